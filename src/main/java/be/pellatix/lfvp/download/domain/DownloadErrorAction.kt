/*
 * Actions offered for a failed download: delete or retry by download id, or close. Moshi reads and
 * writes them as polymorphic JSON keyed by a type label.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonClass

sealed class DownloadErrorAction {

    @JsonClass(generateAdapter = true)
    data class Delete(val downloadId: String) : DownloadErrorAction()

    @JsonClass(generateAdapter = true)
    data class Retry(val downloadId: String) : DownloadErrorAction()

    /**
     * This is a plain class with no fields, so equals compares identity and two Close instances
     * are never equal, unlike the data subtypes.
     */
    class Close : DownloadErrorAction()

    companion object {
        /**
         * The subtype travels under "type", labelled with its class name.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<DownloadErrorAction> =
            PolymorphicJsonAdapterFactory.of(DownloadErrorAction::class.java, "type")
                .withSubtype(Delete::class.java, "Delete")
                .withSubtype(Retry::class.java, "Retry")
                .withSubtype(Close::class.java, "Close")
    }
}
