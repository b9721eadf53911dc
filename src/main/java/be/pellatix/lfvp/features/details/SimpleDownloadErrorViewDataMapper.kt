/*
 * Turns a download id and a tag into an ErrorViewData with a retry and a cancel button, choosing
 * among three cases by the variant fixed at construction. Each case encodes both actions to JSON
 * through the shared adapter, labels them from the resource provider and adds the profile's
 * account id line when one exists. No error value is passed in, so nothing is cast.
 */
package be.pellatix.lfvp.features.details

import arrow.core.raise.nullable
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.vtmgo.design.R.drawable
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import com.squareup.moshi.JsonAdapter

/**
 * Builds the [ErrorViewData] for a download error that offers retry and cancel;
 * [variant] selects the kind of error.
 */
internal class SimpleDownloadErrorViewDataMapper(
    val resourceProvider: VtmGoErrorResourceProvider,
    val jsonAdapter: JsonAdapter<Any>,
    val authenticationManager: ProfileAuthenticationManager,
    val variant: Int,
) : Function2<String, String, ErrorViewData> {

    /**
     * Variants 0 and 1 encode the details-screen actions RetryDownload and DeleteDownload, while
     * every other variant encodes the download actions Retry and Delete; variant 0 and the else
     * branch share the unknown-error title and pass null as the fourth argument.
     */
    override fun invoke(downloadId: String, tag: String): ErrorViewData {
        return when (variant) {
            0 -> {
                // Every button in this class is Secondary, so neither action is styled above the
                // other.
                val type = ErrorViewData.Button.Type.Secondary
                val retryJson = jsonAdapter.toJson(DetailsErrorAction.RetryDownload(downloadId))
                val deleteJson = jsonAdapter.toJson(DetailsErrorAction.DeleteDownload(downloadId))
                // Retry comes first and cancel second; the cancel label sends a delete action for
                // the same id.
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.retryDownload, type, retryJson),
                    ErrorViewData.Button(resourceProvider.cancelDownload, type, deleteJson),
                )
                // The account id line is only shown when the profile has an account id.
                val accountIdTexts = nullable {
                    // bind on a null account id ends the nullable block with null, which gives an
                    // empty list instead of an account line; the profile is read on each call.
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                ErrorViewData(resourceProvider.unkownDownloadsTitle, tag, drawable.ic_vtmgo_info, null, buttons, accountIdTexts)
            }
            1 -> {
                val type = ErrorViewData.Button.Type.Secondary
                val retryJson = jsonAdapter.toJson(DetailsErrorAction.RetryDownload(downloadId))
                val deleteJson = jsonAdapter.toJson(DetailsErrorAction.DeleteDownload(downloadId))
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.retryDownload, type, retryJson),
                    ErrorViewData.Button(resourceProvider.cancelDownload, type, deleteJson),
                )
                val accountIdTexts = nullable {
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                // Only variant 1 passes a subtitle, the insufficient-storage text that goes with
                // its title.
                ErrorViewData(
                    resourceProvider.insufficientStorageDownloadsTitle,
                    tag,
                    drawable.ic_vtmgo_info,
                    resourceProvider.insufficientStorageDownloadsSubtitle,
                    buttons,
                    accountIdTexts,
                )
            }
            else -> {
                // Any variant other than 0 or 1, for example 2, lands here; it looks like variant
                // 0, but its buttons carry Retry and Delete instead of RetryDownload and
                // DeleteDownload.
                val type = ErrorViewData.Button.Type.Secondary
                val retryJson = jsonAdapter.toJson(DownloadErrorAction.Retry(downloadId))
                val deleteJson = jsonAdapter.toJson(DownloadErrorAction.Delete(downloadId))
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.retryDownload, type, retryJson),
                    ErrorViewData.Button(resourceProvider.cancelDownload, type, deleteJson),
                )
                val accountIdTexts = nullable {
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                ErrorViewData(resourceProvider.unkownDownloadsTitle, tag, drawable.ic_vtmgo_info, null, buttons, accountIdTexts)
            }
        }
    }
}
