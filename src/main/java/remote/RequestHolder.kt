package remote

/**
 * Holds the fields that RemoteApiClient adds to the JSON body of every request.
 */
class RequestHolder {
    val requiredRequestBody = RequiredRequestBody()
}

class RequiredRequestBody {
    /** The installation uuid. */
    var uuid: String? = null
}
