package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonClass

sealed class DownloadErrorAction {

    @JsonClass(generateAdapter = true)
    data class Delete(val downloadId: String) : DownloadErrorAction()

    @JsonClass(generateAdapter = true)
    data class Retry(val downloadId: String) : DownloadErrorAction()

    /**
     * Close is not a data class, so two instances are never equal.
     */
    class Close : DownloadErrorAction()
}
