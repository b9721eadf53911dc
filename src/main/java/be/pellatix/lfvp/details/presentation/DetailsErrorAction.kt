package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonClass

/**
 * Defines additional actions that can be handled in response to DetailsError.
 */
@JsonClass(generateAdapter = false, generator = "sealed:type")
sealed class DetailsErrorAction {

    /**
     * GoToSettings, DoNotQueue and GoToDownloads carry no state. Their adapters accept any object
     * and ignore its members.
     */
    class GoToSettings : DetailsErrorAction()

    class DoNotQueue : DetailsErrorAction()

    /**
     * episodeId may be null. A missing or null value both read back as null.
     */
    data class AddToQueue(val episodeId: String?) : DetailsErrorAction()


    /** Retry downloading asset (the [downloadId]) */
    @JsonClass(generateAdapter = true)
    data class RetryDownload(val downloadId: String) : DetailsErrorAction()

    /** Remove download (the [downloadId]) */
    @JsonClass(generateAdapter = true)
    data class DeleteDownload(val downloadId: String) : DetailsErrorAction()

    /** Navigate to downloads */
    class GoToDownloads : DetailsErrorAction()

    companion object {
        /**
         * The subtype travels under "type", labelled with its class name.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<DetailsErrorAction> =
            PolymorphicJsonAdapterFactory.of(DetailsErrorAction::class.java, "type")
                .withSubtype(GoToSettings::class.java, "GoToSettings")
                .withSubtype(DoNotQueue::class.java, "DoNotQueue")
                .withSubtype(AddToQueue::class.java, "AddToQueue")
                .withSubtype(RetryDownload::class.java, "RetryDownload")
                .withSubtype(DeleteDownload::class.java, "DeleteDownload")
                .withSubtype(GoToDownloads::class.java, "GoToDownloads")
    }
}
