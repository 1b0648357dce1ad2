/*
 * Each DiscoveryApi call becomes one blocking RemoteApiClient request, run inside
 * withContext(Dispatchers.IO) so that suspending callers are not blocked. Each POST goes through
 * post, which hands apiClient a path, a body and a Gson Type. That Type is either the reply class
 * itself or an ApiResponse envelope built by envelope. Calls that return bare data pass the
 * envelope through dataOf, which throws rather than return an error reply; the other calls return
 * the envelope and leave its error fields to the caller. requestHolder and apiClient live as long
 * as this object, so fields set on the holder reach every later POST.
 */
package remote

import android.content.Context
import android.location.Location
import api.DiscoveryApi
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.discover.GetAllDiscoverApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.login.ThirdPartyLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.logout.LogoutRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.note.GetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetBirthdayApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.AddOrUpdateUserOrderIdRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.DeleteAllUserPurchaseRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.StoreAccountSettingsRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The app's backend client: JSON over HTTP with OkHttp to the base URL of the setting
 * (the system property api.base.url, else the string resource api_base_url).
 */
class DiscoveryApiImpl(baseUrl: String) : DiscoveryApi {

    /**
     * A non-null api.base.url system property wins over the api_base_url resource. The value is
     * only parsed by HttpUrl.get on the first request, so a malformed one fails there, not here.
     */
    constructor(context: Context) : this(System.getProperty("api.base.url") ?: context.getString(R.string.api_base_url))

    /**
     * The same holder is passed to apiClient, so setting requiredRequestBody.uuid changes the body
     * of every later POST. GET requests and the ping carry no body and so none of these fields.
     */
    override val requestHolder = RequestHolder()

    /**
     * Holds the API token that newRequest puts on each request, and its gson also builds the
     * notes-and-birthdays body below.
     */
    override val apiClient = RemoteApiClient(baseUrl, requestHolder)

    /**
     * Used only for AccountSettings: keys the server adds are skipped instead of failing, and with
     * explicitNulls off an absent nullable field decodes as null.
     */
    private val settingsJson = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /**
     * T is not checked against type, so the declared result and the Type passed must agree, or the
     * caller can fail later with a ClassCastException.
     */
    private fun <T> post(path: String, body: Any, type: Type): T = apiClient.post(path, body, type)

    /**
     * Gson cannot see ApiResponse's type argument at runtime, so this builds it.
     * envelope(UserProfile::class.java) makes data parse as UserProfile, while
     * envelope(Any::class.java) leaves data as Gson's generic maps, lists, strings, numbers or
     * booleans.
     */
    private fun envelope(data: Type): Type = TypeToken.getParameterized(ApiResponse::class.java, data).type

    /** The data of a reply whose callers want the data itself; an error reply throws. */
    private fun <T> dataOf(response: ApiResponse<T>?): T {
        // Nothing parsed from the body counts as a server failure, not as empty data.
        if (response == null) throw ServerConnectionException("Empty reply")
        // Only 2xx replies get past RemoteApiClient's status checks, so this catches errors the
        // server reports inside a successful body.
        if (response.hasError()) throw MyClientRequestException(response.errorCode, response.message)
        // An envelope without data also throws, so callers of dataOf never receive null.
        return response.data ?: throw ServerConnectionException("Reply without data")
    }

    /**
     * Parsed as LoginApiResponse directly, not through envelope or dataOf, so the caller inspects
     * the reply itself.
     */
    override suspend fun loginWithEmailPassword(request: EmailPasswordLoginRequest): LoginApiResponse =
        withContext(Dispatchers.IO) { post("api/user/login/email", request, LoginApiResponse::class.java) }

    override suspend fun loginWithThirdParty(request: ThirdPartyLoginRequest): LoginApiResponse =
        withContext(Dispatchers.IO) { post("api/user/login/third-party", request, LoginApiResponse::class.java) }

    /**
     * With envelope(Any), any data comes back untyped, and the caller checks the envelope's error
     * fields itself.
     */
    override suspend fun logout(request: LogoutRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/logout", request, envelope(Any::class.java)) }

    override suspend fun registerAccountRequest(request: RegisterRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/register", request, envelope(Any::class.java)) }

    override suspend fun resetPasswordRequest(request: RequestResetPasswordRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/password/reset", request, envelope(Any::class.java)) }

    override suspend fun sendVerificationEmail(request: RequestResetPasswordRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/email/verification/send", request, envelope(Any::class.java)) }

    /**
     * Sends an empty object; after RemoteApiClient merges requiredRequestBody it holds just uuid,
     * or stays {} while uuid is null, since this Gson leaves nulls out.
     */
    override suspend fun checkAccountStatus(): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/account/status", JsonObject(), envelope(Any::class.java)) }

    override suspend fun getUserProfile(request: GetUserProfileRequest): ApiResponse<UserProfile> =
        withContext(Dispatchers.IO) { post("api/user/profile/get", request, envelope(UserProfile::class.java)) }

    override suspend fun updateUserProfile(request: UpdateUserProfileRequest): ApiResponse<UserProfile> =
        withContext(Dispatchers.IO) { post("api/user/profile/update", request, envelope(UserProfile::class.java)) }

    override suspend fun storeSettings(request: StoreAccountSettingsRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/settings/store", request, envelope(Any::class.java)) }

    /** The backend keeps the settings as AccountSettings JSON; they are decoded with its serializer. */
    override suspend fun getAccountSettings(): GetAccountSettingsApiResponse = withContext(Dispatchers.IO) {
        // data is taken as an untyped JsonElement tree first, because AccountSettings is decoded
        // with kotlinx.serialization rather than Gson.
        val response: ApiResponse<JsonElement> =
            post("api/user/settings/get", JsonObject(), envelope(JsonElement::class.java))
        val stored = response.data
        // A missing data field and an explicit JSON null both give null settings; the error code
        // and message are still copied into the result.
        val settings = if (stored == null || stored.isJsonNull) {
            null
        } else {
            // The tree is written back to text and decoded again, so data
            // {"calendarStyle":2,"extra":1} decodes with extra ignored. A field of the wrong type
            // makes this call throw.
            settingsJson.decodeFromString(AccountSettings.serializer(), stored.toString())
        }
        GetAccountSettingsApiResponse(settings, response.errorCode, response.message)
    }

    override suspend fun setNotesAndBirthdays(
        notes: SetUserAccountNoteApiRequestData,
        birthdays: SetBirthdayApiRequestData,
        languageCode: String,
        callbackResponseType: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData> = withContext(Dispatchers.IO) {
        // The two request objects are not sent as they are; notesAndBirthdaysBody flattens them
        // into one body.
        post(
            "api/user/notes-birthdays/set",
            notesAndBirthdaysBody(notes, birthdays, languageCode, callbackResponseType),
            envelope(SetUserAccountNoteAndBirthdayApiResponseData::class.java),
        )
    }

    /**
     * Same body as setNotesAndBirthdays; only the endpoint path differs.
     */
    override suspend fun setLargeNotesAndBirthdays(
        notes: SetUserAccountNoteApiRequestData,
        birthdays: SetBirthdayApiRequestData,
        languageCode: String,
        callbackResponseType: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData> = withContext(Dispatchers.IO) {
        post(
            "api/user/notes-birthdays/set-large",
            notesAndBirthdaysBody(notes, birthdays, languageCode, callbackResponseType),
            envelope(SetUserAccountNoteAndBirthdayApiResponseData::class.java),
        )
    }

    /**
     * Builds {userAccountNotes, birthdays, languageCode, callbackResponseType}. The lists go
     * through apiClient.gson, so any Date inside them uses yyyy-MM-dd, and post later adds the
     * requiredRequestBody fields to this object.
     */
    private fun notesAndBirthdaysBody(
        notes: SetUserAccountNoteApiRequestData,
        birthdays: SetBirthdayApiRequestData,
        languageCode: String,
        callbackResponseType: Long,
    ): JsonObject {
        val body = JsonObject()
        body.add("userAccountNotes", apiClient.gson.toJsonTree(notes.userAccountNotes))
        body.add("birthdays", apiClient.gson.toJsonTree(birthdays.birthdays))
        body.addProperty("languageCode", languageCode)
        body.addProperty("callbackResponseType", callbackResponseType)
        return body
    }

    /**
     * The reply is parsed with its real data type and then cast. Generics are erased, so the cast
     * checks nothing, and callers find a GetUserAccountNoteAndBirthdayApiResponseData behind
     * ApiResponse<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getRemoteCalendarData(): ApiResponse<Any> = withContext(Dispatchers.IO) {
        post<ApiResponse<GetUserAccountNoteAndBirthdayApiResponseData>>(
            "api/user/notes-birthdays/get",
            JsonObject(),
            envelope(GetUserAccountNoteAndBirthdayApiResponseData::class.java),
        ) as ApiResponse<Any>
    }

    override suspend fun fetchAllDiscoveries(countryCode: String, languageCode: String): GetAllDiscoverApiResponseData =
        withContext(Dispatchers.IO) {
            val body = JsonObject()
            body.addProperty("countryCode", countryCode)
            body.addProperty("languageCode", languageCode)
            // Through dataOf this either returns the data or throws: MyClientRequestException for
            // an error envelope, ServerConnectionException for a missing envelope or missing data.
            dataOf(post<ApiResponse<GetAllDiscoverApiResponseData>>(
                "api/discover/all", body, envelope(GetAllDiscoverApiResponseData::class.java)))
        }

    /**
     * The id travels in the JSON body as a number, not in the path; errors are handled as in
     * fetchAllDiscoveries.
     */
    override suspend fun getDiscovery(id: Int, languageCode: String): Discovery = withContext(Dispatchers.IO) {
        val body = JsonObject()
        body.addProperty("id", id)
        body.addProperty("languageCode", languageCode)
        dataOf(post<ApiResponse<Discovery>>("api/discover/detail", body, envelope(Discovery::class.java)))
    }

    override suspend fun applyReferralCode(request: ApplyReferralCodeRequest): ApplyReferralCodeApiResponse =
        withContext(Dispatchers.IO) { post("api/user/referral/apply", request, ApplyReferralCodeApiResponse::class.java) }

    override suspend fun getReferral(): ApiResponse<Referral> =
        withContext(Dispatchers.IO) { post("api/user/referral/get", JsonObject(), envelope(Referral::class.java)) }

    /**
     * Uses the prebuilt airportList Type; an error reply throws through dataOf instead of yielding
     * an empty list.
     */
    override suspend fun searchAirports(searchText: String): List<Airport> = withContext(Dispatchers.IO) {
        val body = JsonObject()
        body.addProperty("searchText", searchText)
        dataOf(post<ApiResponse<List<Airport>>>("api/airports/search", body, airportList))
    }

    override suspend fun fetchLocation(location: Location): List<Airport> = withContext(Dispatchers.IO) {
        val body = JsonObject()
        body.addProperty("latitude", location.latitude)
        body.addProperty("longitude", location.longitude)
        dataOf(post<ApiResponse<List<Airport>>>("api/airports/nearby", body, airportList))
    }

    override suspend fun deleteAccountRequest(request: RequestAccountDeletionRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/account/deletion-request", request, envelope(Any::class.java)) }

    override suspend fun deleteAccount(request: DeleteAccountRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/user/account/delete", request, envelope(Any::class.java)) }

    override suspend fun addOrUpdateUserOrderId(request: AddOrUpdateUserOrderIdRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/purchase/order-id", request, envelope(Any::class.java)) }

    override suspend fun deleteAllUserPurchase(request: DeleteAllUserPurchaseRequest): ApiResponse<Any> =
        withContext(Dispatchers.IO) { post("api/purchase/delete-all", request, envelope(Any::class.java)) }

    /**
     * A GET request: countryCode JP gives …/api/calendar-data/version?countryCode=JP. No
     * requiredRequestBody fields are sent, because only post adds them.
     */
    override suspend fun getCalendarDataVersion(countryCode: String): String = withContext(Dispatchers.IO) {
        val url = apiClient.url("api/calendar-data/version").newBuilder()
            .addQueryParameter("countryCode", countryCode)
            .build()
        dataOf(apiClient.get<ApiResponse<String>>(url, envelope(String::class.java)))
    }

    /**
     * Only builds an address and makes no network call, so it need not suspend. For JP it resolves
     * calendar-data/JP/JP_android.zip against the base URL, under the trailing-slash rule of
     * RemoteApiClient.url.
     */
    override fun getCalendarDataUrl(countryCode: String): String {
        return apiClient.url("calendar-data/$countryCode/${countryCode}_android.zip").toString()
    }

    /**
     * An IOException or a non-2xx answer from api/ping yields false, not an exception.
     */
    override suspend fun isServerReachable(): Boolean =
        withContext(Dispatchers.IO) { apiClient.isReachable(apiClient.url("api/ping")) }

    companion object {
        /**
         * Built once as ApiResponse<List<Airport>>; nesting two parameterizations makes Gson parse
         * each list element as an Airport.
         */
        private val airportList: Type =
            TypeToken.getParameterized(ApiResponse::class.java, TypeToken.getParameterized(List::class.java, Airport::class.java).type).type
    }
}
