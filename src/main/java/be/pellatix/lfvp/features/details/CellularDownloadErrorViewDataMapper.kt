/*
 * Builds the error screen for a download that needs confirmation because there is no Wi-Fi. The
 * class is itself a function from the error and a tag to ErrorViewData. Each button's tag holds
 * the DetailsErrorAction it stands for, written as JSON by the injected adapter.
 */
package be.pellatix.lfvp.features.details

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import com.squareup.moshi.JsonAdapter

/**
 * The error screen that asks what to do with a download while there is no Wi-Fi: queue it, open
 * the settings or cancel.
 */
internal class CellularDownloadErrorViewDataMapper(
    private val provider: VtmGoErrorResourceProvider,
    private val moshi: JsonAdapter<DetailsErrorAction>,
) : (DetailError.ConfirmCellularDownload, String) -> ErrorViewData {

    /**
     * The tag argument is passed through unchanged as the screen's tag. Only the queue action
     * carries data from the error, the episode id. The settings and do-not-queue actions are built
     * fresh on each call.
     */
    override fun invoke(confirm: DetailError.ConfirmCellularDownload, tag: String): ErrorViewData {
        // Titles and button texts are looked up through the provider's context on each call. The
        // cancel label is the exception: the provider supplies it directly.
        val context = provider.context
        // The buttons are listed as queue, settings, cancel, and all three are Secondary. The icon
        // comes from the design module's resources, while the texts come from the copy module's R.
        return ErrorViewData(
            title = context.getString(R.string.wifi_required),
            tag = tag,
            icon = be.pellatix.lfvp.vtmgo.design.R.drawable.ic_vtmgo_info,
            subtitle = context.getString(R.string.downloads_wifi_required),
            buttons = listOf(
                ErrorViewData.Button(
                    text = context.getString(R.string.downloads_add_to_queue),
                    type = ErrorViewData.Button.Type.Secondary,
                    tag = moshi.toJson(DetailsErrorAction.AddToQueue(confirm.episodeId))
                ),
                ErrorViewData.Button(
                    text = context.getString(R.string.edit_app_settings),
                    type = ErrorViewData.Button.Type.Secondary,
                    tag = moshi.toJson(DetailsErrorAction.GoToSettings())
                ),
                ErrorViewData.Button(
                    text = provider.cancelDownload,
                    type = ErrorViewData.Button.Type.Secondary,
                    tag = moshi.toJson(DetailsErrorAction.DoNotQueue())
                ),
            )
        )
    }
}
