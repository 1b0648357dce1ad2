package com.velrobex.yunocalendar.revamp.data.remote

/**
 * A request the server refused (HTTP 4xx). code is the server's error code from the response
 * body (7 and 12: session no longer valid); errorCode and statusCode are the names other callers
 * read it under.
 */
class MyClientRequestException(val code: Int, message: String?) : Exception(message) {
    val errorCode: Int
        get() = code

    val statusCode: Int
        get() = code
}
