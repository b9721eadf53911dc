package be.pellatix.lfvp.errorhandling.models

/**
 * A failure of an LFVP backend call (or of the app around it), as the error screens show it.
 * Errors that came back from the server carry the akamai request id of that response, when it had one.
 */
sealed interface LfvpError {
    interface WithAkamaiRequestId {
        val akamaiRequestId: String?
    }

    /** HTTP 426: the app version is below the minimum the backend accepts. */
    data class ForcedUpdate(override val akamaiRequestId: String?) : LfvpError, WithAkamaiRequestId

    data class Generic(val msg: String?) : LfvpError

    data class GenericHttp(
        val requestUrl: String?,
        val errorBody: String?,
        override val akamaiRequestId: String?,
        val httpStatusCode: Int,
    ) : LfvpError, WithAkamaiRequestId

    data object NoNetwork : LfvpError

    /** HTTP 404, with the age and kids-profile restrictions the backend reports as 404 too. */
    sealed interface NotFound : LfvpError, WithAkamaiRequestId {
        data class Age(val message: String?, override val akamaiRequestId: String?) : NotFound

        data class Generic(val requestUrl: String?, override val akamaiRequestId: String?) : NotFound

        data class Kids(val message: String?, override val akamaiRequestId: String?) : NotFound
    }

    /** HTTP 488: the selected profile can't be used. */
    data class ProfileIssue(override val akamaiRequestId: String?) : LfvpError, WithAkamaiRequestId

    /** HTTP 401. */
    data class Unauthorized(val requestUrl: String?, override val akamaiRequestId: String?) : LfvpError, WithAkamaiRequestId
}
