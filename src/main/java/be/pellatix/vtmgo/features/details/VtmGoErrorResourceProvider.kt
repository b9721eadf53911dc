/*
 * Builds the error texts and error-screen configurations for the details feature from a Context.
 * Plain strings, such as the general message and the download dialog texts, are read once at
 * construction. Each ErrorConfig property is a getter that creates a new object and reads its
 * strings again on every access. The age-blocked, kids-blocked and not-found configs share
 * genericSecondaryButton, so a change to it alters the second button of all three.
 */
package be.pellatix.vtmgo.features.details

import android.content.Context

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.AgeBlocked
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.ForceUpdate
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.Generic
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.KidsBlocked
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.NoNetwork
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.NotFound
import be.pellatix.lfvp.errorhandling.api.LfvpErrorResourceProvider.ErrorConfig.Unauthorized
import be.pellatix.lfvp.vtmgo.design.R.drawable
import be.pellatix.vtmgo.copy.R.string

internal class VtmGoErrorResourceProvider(val context: Context) {

    private val errorGeoBlockingMessage = context.getString(string.geoblocking_error_message)
    val generalErrorMessage = context.getString(string.something_went_wrong_try_again)
    val idTokenOutOfSync = context.getString(string.failure_id_token_out_of_sync)

    /**
     * The details screen's errors all show the general message.
     */
    fun getErrorMessage(error: DetailError): String = generalErrorMessage

    /**
     * Formats accountId into the error_id string. The result is not cached, so each call reads the
     * resource again.
     */
    fun provideAccountIdText(
        accountId: String
    ) = context.getString(string.error_id, accountId)

    /**
     * Kept as a string resource id rather than a String. It is passed unresolved into ForceUpdate
     * as currentAppVersion, so whatever consumes that config resolves the text.
     */
    val forceUpdateCurrentAppVersion = string.current_version

    /**
     * Sets no primary button or subtitle here. Its only button is the shared home-page label from
     * genericSecondaryButton.
     */
    val ageBlocked
        get() = AgeBlocked(
            icon = drawable.ic_vtmgo_hide,
            title = context.getString(string.sorry),
            secondaryButton = genericSecondaryButton
        )

    val forcedUpdate
        get() = ForceUpdate(
            icon = be.pellatix.vtmgo.R.drawable.ic_info_legacy,
            currentAppVersion = forceUpdateCurrentAppVersion,
            title = context.getString(string.forced_update_title),
            subtitle = context.getString(string.forced_update_description),
            primaryButton = context.getString(string.update_app)
        )

    val generic
        get() = Generic(
            icon = be.pellatix.vtmgo.R.drawable.ic_info_legacy,
            title = context.getString(string.error_generic_title),
            primaryButton = context.getString(string.try_again)
        )

    /**
     * Read again on each access. The ageBlocked, kidsBlocked and notFound configs all take their
     * secondary button from it, so it must stay a valid string resource for all three.
     */
    internal val genericSecondaryButton
        get() = context.getString(string.to_homepage)

    val kidsBlocked
        get() = KidsBlocked(
            title = context.getString(string.attention),
            primaryButton = context.getString(string.profile_pick_another),
            secondaryButton = genericSecondaryButton,
            icon = drawable.ic_vtmgo_kids
        )

    /**
     * These download dialog texts are read once, when the provider is constructed. The same
     * try_again string also backs the primary buttons of generic and noNetwork, and those getters
     * read it again on every access.
     */
    val retryDownload = context.getString(string.try_again)
    val cancelDownload = context.getString(string.downloads_cancel)
    val deleteDownload = context.getString(string.downloads_delete)
    val unkownDownloadsTitle = context.getString(string.error_download_generic)
    val insufficientStorageDownloadsTitle = context.getString(string.download_storage_full_title)
    val insufficientStorageDownloadsSubtitle = context.getString(string.download_storage_full)
    val maxAmountDownloadsAccountSubtitle = context.getString(string.download_dialog_max_downloads_error)

    /**
     * This is the only config with an explicit type. It pairs a retry primary button with a
     * secondary button whose label points to downloads.
     */
    val noNetwork: NoNetwork
        get() = NoNetwork(
            icon = drawable.ic_vtmgo_no_wifi,
            title = context.getString(string.error_no_network),
            subtitle = context.getString(string.error_no_network_description),
            primaryButton = context.getString(string.try_again),
            secondaryButton = context.getString(string.downloads_go_to)
        )

    val notFound
        get() = NotFound(
            title = context.getString(string.woops),
            subtitle = context.getString(string.error_notfound_message),
            secondaryButton = genericSecondaryButton,
            icon = be.pellatix.vtmgo.R.drawable.ic_info_legacy
        )

    /**
     * Its title and message come from the logged-out strings, and its single primary button
     * carries the sign-in label.
     */
    val unauthorized
        get() = Unauthorized(
            title = context.getString(string.error_user_logged_out_title),
            subtitle = context.getString(string.error_user_logged_out_msg),
            primaryButton = context.getString(string.signin),
            icon = be.pellatix.vtmgo.R.drawable.ic_info_legacy
        )
}
