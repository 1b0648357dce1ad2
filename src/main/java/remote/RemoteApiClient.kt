/*
 * post and get build a request through newRequest, run it synchronously on the calling thread in
 * call, and parse the body with gson into the given Type. Along the way, call turns network
 * failures and HTTP error statuses into the app's exceptions. newRequest reads token each time, so
 * setApiToken affects only requests built after it. isReachable sends the same kind of GET but
 * reports any failure as false.
 */
package remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import java.io.IOException
import java.lang.reflect.Type
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Blocking JSON calls to the backend at baseUrl. Request bodies are the request objects as JSON
 * plus the fields of requestHolder.requiredRequestBody; the signed-in user's token goes in the
 * Authorization header. Dates travel as yyyy-MM-dd.
 */
class RemoteApiClient(
    val baseUrl: String,
    private val requestHolder: RequestHolder,
) {
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()

    private val httpClient = OkHttpClient()

    /**
     * Volatile, so a token set on one thread is seen by requests built on another; while empty,
     * requests carry no Authorization header.
     */
    @Volatile
    private var token: String = ""

    fun setApiToken(apiToken: String) {
        token = apiToken
    }

    fun getApiToken(): String = token

    fun url(path: String): HttpUrl {
        return HttpUrl.get(baseUrl).resolve(path)
            ?: throw IllegalArgumentException("Bad path $path for base URL $baseUrl")
    }

    fun <T> post(path: String, body: Any, type: Type): T {
        // body must serialize to a JSON object, or asJsonObject throws; fields holding null are
        // left out, since this Gson does not serialize nulls.
        val json = gson.toJsonTree(body).asJsonObject
        val required = gson.toJsonTree(requestHolder.requiredRequestBody).asJsonObject
        // JsonObject.add replaces an existing member, so a required field overwrites a body field
        // of the same name.
        for ((key, value) in required.entrySet()) {
            json.add(key, value)
        }
        val request = newRequest(url(path))
            .post(RequestBody.create(JSON, gson.toJson(json)))
            .build()
        return call(request, type)
    }

    fun <T> get(url: HttpUrl, type: Type): T {
        return call(newRequest(url).get().build(), type)
    }

    fun isReachable(url: HttpUrl): Boolean {
        return try {
            httpClient.newCall(newRequest(url).get().build()).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
    }

    private fun newRequest(url: HttpUrl): Request.Builder {
        val builder = Request.Builder().url(url)
        if (token.isNotEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        return builder
    }

    private fun <T> call(request: Request, type: Type): T {
        val response: Response = try {
            httpClient.newCall(request).execute()
        } catch (e: UnknownHostException) {
            // No name resolution: the device has no usable network. The handlers show their own
            // no-connection text for an empty message.
            throw NetworkConnectionException(null as String?)
        } catch (e: NoRouteToHostException) {
            throw NetworkConnectionException(null as String?)
        } catch (e: IOException) {
            throw ServerConnectionException(e.message)
        }
        response.use {
            val text = try {
                it.body()?.string() ?: ""
            } catch (e: IOException) {
                throw ServerConnectionException(e.message)
            }
            val status = it.code()
            // A 4xx keeps the server's errorCode when the body has a non-zero one, else the
            // status. A 404 with an unreadable body becomes code 404 with message "HTTP 404".
            if (status in 400..499) {
                val error = errorOf(text)
                throw MyClientRequestException(
                    if (error != null && error.errorCode != 0) error.errorCode else status,
                    error?.message ?: "HTTP $status",
                )
            }
            if (!it.isSuccessful) {
                throw ServerConnectionException(errorOf(text)?.message ?: "HTTP $status")
            }
            return gson.fromJson(text, type)
        }
    }

    /**
     * Yields null for bodies Gson cannot read as an ApiResponse, so error mapping falls back to
     * the HTTP status text.
     */
    private fun errorOf(text: String): ApiResponse<*>? {
        return try {
            gson.fromJson(text, ApiResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    companion object {
        private val JSON: MediaType = MediaType.get("application/json; charset=utf-8")
    }
}
