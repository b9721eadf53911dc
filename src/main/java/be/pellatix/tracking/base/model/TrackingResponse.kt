/*
 * Reports from the SDK: failures to read or parse the init config, each carrying a message and an
 * exception, and a notice that the consent changed.
 */
package be.pellatix.tracking.base.model

/**
 * What the SDK reports to its [be.pellatix.tracking.TrackingResponseListener]s.
 */
sealed class TrackingResponse {
    sealed class Failure(val message: String, val exception: Exception) : TrackingResponse() {
        class UnreadableInitConfig(message: String, exception: Exception) : Failure(message, exception)

        class UnparsableInitConfig(message: String, exception: Exception) : Failure(message, exception)
    }

    sealed class Info : TrackingResponse() {
        /**
         * A single object, since this notice carries no data.
         */
        object ConsentChanged : Info()
    }
}
