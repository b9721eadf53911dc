/*
 * Turns a download id, an error value and a tag into an ErrorViewData for one of five limit or
 * storage cases; the variant fixed at construction picks the case on every call. Each case builds
 * a title from resource strings and encodes each button's action to JSON through the shared
 * adapter, so a button carries its action as text. It then appends an account id line read from
 * the profile at call time. What type the error argument must have depends on the variant, and a
 * mismatch throws a ClassCastException.
 */
package be.pellatix.lfvp.features.details

import arrow.core.raise.nullable
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.vtmgo.design.R.drawable
import be.pellatix.vtmgo.copy.R.string
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import com.squareup.moshi.JsonAdapter

/**
 * Builds the [ErrorViewData] for a download error that carries extra data
 * (a download count or the error itself); [variant] selects the kind of error.
 */
internal class DetailedDownloadErrorViewDataMapper(
    val resourceProvider: VtmGoErrorResourceProvider,
    val jsonAdapter: JsonAdapter<Any>,
    val authenticationManager: ProfileAuthenticationManager,
    val variant: Int,
) : Function3<String, Any, String, ErrorViewData> {

    /**
     * Branches differ in the expected type of error, in the action family behind the payloads
     * (details-screen actions for variants 0 and 1, download actions for the rest), in the
     * buttons, and in whether a fourth argument is passed; tag and icon are the same in all of
     * them.
     */
    override fun invoke(downloadId: String, error: Any, tag: String): ErrorViewData {
        return when (variant) {
            0 -> {
                // Variants 0 and 1 take the limit as a bare Int, so passing a DownloadError here
                // throws; for example, error 5 gives the max-downloads title formatted with 5.
                val max = error as Int
                val title = resourceProvider.context.getString(string.error_max_downloads_title, max)
                // The button holds the action as the JSON text the shared adapter produces, not as
                // an object.
                val deleteJson = jsonAdapter.toJson(DetailsErrorAction.DeleteDownload(downloadId))
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.cancelDownload, ErrorViewData.Button.Type.Secondary, deleteJson)
                )
                // The account id line is only shown when the profile has an account id.
                val accountIdTexts = nullable {
                    // In Arrow's nullable block, bind on a null account id ends the block with
                    // null, which the elvis turns into an empty list; the profile is read on each
                    // call, so the result follows the profile as it is when invoke runs.
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                // The fourth argument is null here, whereas variant 1 passes the account subtitle.
                ErrorViewData(title, tag, drawable.ic_vtmgo_info, null, buttons, accountIdTexts)
            }
            1 -> {
                val max = error as Int
                val context = resourceProvider.context
                val goToDownloadsLabel = context.getString(string.downloads_go_to)
                val goToDownloadsJson = jsonAdapter.toJson(DetailsErrorAction.GoToDownloads())
                val deleteJson = jsonAdapter.toJson(DetailsErrorAction.DeleteDownload(downloadId))
                val title = context.getString(string.error_max_downloads_account, max)
                val type = ErrorViewData.Button.Type.Secondary
                // listOf keeps the order go-to-downloads then delete, both Secondary;
                // GoToDownloads carries no download id.
                val buttons = listOf(
                    ErrorViewData.Button(goToDownloadsLabel, type, goToDownloadsJson),
                    ErrorViewData.Button(resourceProvider.deleteDownload, type, deleteJson),
                )
                val accountIdTexts = nullable {
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                ErrorViewData(
                    title,
                    tag,
                    drawable.ic_vtmgo_info,
                    resourceProvider.maxAmountDownloadsAccountSubtitle,
                    buttons,
                    accountIdTexts,
                )
            }
            2 -> {
                // The cast checks that error is the insufficient-space error, and any other type
                // throws a ClassCastException; title and subtitle come from fixed resources.
                error as DownloadError.InsufficientSpaceRemaining
                val retryJson = jsonAdapter.toJson(DownloadErrorAction.Retry(downloadId))
                val deleteJson = jsonAdapter.toJson(DownloadErrorAction.Delete(downloadId))
                // Retry is the only Primary button in this class, and cancel sends a Delete action
                // for the same id.
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.retryDownload, ErrorViewData.Button.Type.Primary, retryJson),
                    ErrorViewData.Button(resourceProvider.cancelDownload, ErrorViewData.Button.Type.Secondary, deleteJson),
                )
                val accountIdTexts = nullable {
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                ErrorViewData(
                    resourceProvider.insufficientStorageDownloadsTitle,
                    tag,
                    drawable.ic_vtmgo_info,
                    resourceProvider.insufficientStorageDownloadsSubtitle,
                    buttons,
                    accountIdTexts,
                )
            }
            3 -> {
                // This case uses the same title as variant 0, but the limit is read from the
                // error's max field instead of a bare Int, and delete goes through the download
                // action family.
                val downloadError = error as DownloadError.MaxAmountDownloadsVideo
                val max = downloadError.max
                val title = resourceProvider.context.getString(string.error_max_downloads_title, max)
                val deleteJson = jsonAdapter.toJson(DownloadErrorAction.Delete(downloadId))
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.cancelDownload, ErrorViewData.Button.Type.Secondary, deleteJson)
                )
                val accountIdTexts = nullable {
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                ErrorViewData(title, tag, drawable.ic_vtmgo_info, null, buttons, accountIdTexts)
            }
            else -> {
                // Any variant other than 0 to 3, such as 4 or -1, lands here and expects a
                // MaxAmountDownloadsAccount error; it mirrors variant 1 but swaps go-to-downloads
                // for a close button.
                val downloadError = error as DownloadError.MaxAmountDownloadsAccount
                val deleteJson = jsonAdapter.toJson(DownloadErrorAction.Delete(downloadId))
                val max = downloadError.max
                val context = resourceProvider.context
                val title = context.getString(string.error_max_downloads_account, max)
                val type = ErrorViewData.Button.Type.Secondary
                val closeLabel = context.getString(string.close)
                val closeJson = jsonAdapter.toJson(DownloadErrorAction.Close())
                val buttons = listOf(
                    ErrorViewData.Button(resourceProvider.deleteDownload, type, deleteJson),
                    ErrorViewData.Button(closeLabel, type, closeJson),
                )
                val accountIdTexts = nullable {
                    val accountId = authenticationManager.profileInformation.accountId.bind()
                    listOf(resourceProvider.provideAccountIdText(accountId))
                } ?: emptyList()
                ErrorViewData(
                    title,
                    tag,
                    drawable.ic_vtmgo_info,
                    resourceProvider.maxAmountDownloadsAccountSubtitle,
                    buttons,
                    accountIdTexts,
                )
            }
        }
    }
}
