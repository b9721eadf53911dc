/*
 * Describes how download redirection can fail: a remote error passed through as is, or one parsing
 * failure whose text states the eligibility rule that was broken.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class DownloadRedirectionError {
    data class Remote(val error: LfvpError) : DownloadRedirectionError()
    data object Parsing : DownloadRedirectionError() {
        override fun toString(): String =
            "Parsing(cause=Eligibility parsing failed: upsell should not be null when download is not allowed)"

        private fun readResolve(): Any = Parsing
    }
}
