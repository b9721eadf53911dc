package be.pellatix.lfvp.download.domain

class DownloadRedirectionInteractor {

    /**
     * Sealed, so a when over a result must handle upsell, login and downloads.
     */
    sealed class RedirectionResult {
        data class Upsell(val upsell: DownloadsUpsell) : RedirectionResult()

        data object ShouldLogin : RedirectionResult() {
            private fun readResolve(): Any = ShouldLogin
        }

        data object Downloads : RedirectionResult() {
            private fun readResolve(): Any = Downloads
        }
    }
}
