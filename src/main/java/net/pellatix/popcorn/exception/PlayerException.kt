/*
 * Models playback failures as a closed set of runtime exceptions, each carrying a numeric category
 * `code` and an optional `detailCode`. Most subclasses fix the code (200, 201 and 203 through
 * 207), while ButterError takes it from the Butter response body. Every companion numbers its
 * detail codes from 31, so a detail value means something only together with its class or code.
 * Messages and `toString()` present the pair as "code.detail".
 */
package net.pellatix.popcorn.exception

/**
 * `cause` may be null; the message is built by each subclass, and `detailCode` is kept as given,
 * including null.
 */
sealed class PlayerException(cause: Throwable? = null, val code: Int, message: String, val detailCode: Int? = null) :
    RuntimeException(message, cause) {

    override fun toString(): String {
        // For Network(detailCode = 32) this appends " (206.32)" after the class name and message;
        // a null detail code prints as "206.null".
        return "${super.toString()} ($code.$detailCode)"
    }

    /**
     * Signals a thrown error that could not be expected beforehand.
     */
    class Unknown(cause: Throwable? = null, detailCode: Int? = null) :
        PlayerException(
            cause,
            200,
            "Playback failed for an unknown / as of yet unhandled reason (200.$detailCode)",
            detailCode
        ) {

        /**
         * Detail codes for Unknown (code 200), passed in as `detailCode`.
         */
        companion object {
            const val PLAYER_CLOSE_FAILED = 31
            const val INIT_JALVILIX_FAILED = 32
            const val JALVILIX_ACTUALLOAD_BG_FAILED = 33
            const val JALVILIX_VIDEOAPI_INITPLAYER_FAILED = 34
            const val EXOPLAYER_INIT = 35
            const val UNKNOWN_EXCEPTION_IN_VIDEOPLAYERVIEW_LOADCONFIGURATION = 36
            const val UNKNOWN_EXCEPTION_IN_VIDEOPLAYERVIEW_PLAYOFFLINE = 37
        }
    }

    /**
     * Our request to the Butter API could not be performed.
     */
    class ButterNotReachable(override val cause: RequestException.Network, detailCode: Int? = null) :
        PlayerException(
            cause,
            201,
            "Butter could not be reached (201.$detailCode)",
            detailCode
        )

    /**
     * Our request to the Butter API has succeeded, but yielded an error.
     */
    class ButterError(override val cause: RequestException.Butter, detailCode: Int? = null) :
        PlayerException(
            cause,
            cause.body.code,
            "A valid error (${cause.body.code}) was returned by Butter (${cause.body.code}.$detailCode)",
            detailCode
        ) {

        /**
         * These detail values go with a code read from the Butter response body, not a fixed one,
         * so the same detail value can show up under any code the body carries.
         */
        companion object {
            const val ERROR_LOADING_VIDEO = 31
            const val ERROR_LOADING_BROADCAST = 32
        }
    }

    /**
     * The device does not support something.
     */
    class UnsupportedEnvironment(cause: Throwable? = null, detailCode: Int? = null) :
        PlayerException(
            cause,
            203,
            "The device is too old to play this video (203.$detailCode)",
            detailCode
        ) {
        /**
         * Detail codes for UnsupportedEnvironment (code 203).
         */
        companion object {
            const val UNHANDLED_AUDIO_FORMAT = 31
            const val DECODER_EXCEPTION = 32
            const val UNHANDLED_RENDERER_ERROR = 33
        }
    }

    /**
     * `cryptoOrDrmDetailCode` is stored as a field only; it appears in neither the message nor
     * `toString()`.
     */
    class InsufficientProtection(cause: Throwable? = null, detailCode: Int? = null, val cryptoOrDrmDetailCode: Int? = null) :
        PlayerException(
            cause,
            204,
            "The required DRM protection level is not available on this device (204.$detailCode)",
            detailCode
        ) {
        /**
         * Detail codes for InsufficientProtection (code 204).
         */
        companion object {
            const val UNSUPPORTED_DRM_EXCEPTION = 31
            const val CRYPTO_EXCEPTION = 32
            const val DRM_SESSION_EXCEPTION = 33
        }
    }

    /**
     * The message has no code suffix, so here "205.detail" appears only through `toString()`.
     */
    class GeoBlocked(cause: Throwable? = null, detailCode: Int? = null) :
        PlayerException(
            cause,
            205,
            "Video cannot be played due to geo restrictions",
            detailCode
        ) {
        /**
         * Detail code for GeoBlocked (code 205).
         */
        companion object {
            const val ANVATOPLAYER_TO_ERROR = 31
        }
    }

    class Network(cause: Throwable? = null, detailCode: Int? = null) :
        PlayerException(
            cause,
            206,
            "Video cannot be played because of a network error (206.$detailCode)",
            detailCode
        ) {
        /**
         * Detail codes for Network (code 206).
         */
        companion object {
            const val SOURCE_ERROR = 31
            const val ERROR_READ_HTTP = 32
            const val ERROR_READ_CONTENT = 33
        }
    }

    class Playback(cause: Throwable? = null, detailCode: Int? = null) :
        PlayerException(
            cause,
            207,
            "Video cannot be played because of a playback error (207.$detailCode)",
            detailCode
        ) {
        /**
         * Detail codes for Playback (code 207).
         */
        companion object {
            const val OFFLINE_PLAYBACK_WITHOUT_DOWNLOAD = 31
            const val ANVATOPLAYER_ONERROR = 32
            const val JALVILIX_SDK_ERRORCODE_PARSE_FAILED = 33
            const val INVALID_RESPONSE_CODE = 34
        }
    }
}
