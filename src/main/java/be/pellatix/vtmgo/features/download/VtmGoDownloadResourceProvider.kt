/*
 * Supplies the download screens with icon and label resource ids, plus a few texts read from the
 * given Resources. The texts are read once, when the object is built; the generic error is read on
 * each call.
 */
package be.pellatix.vtmgo.features.download

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.download.api.DownloadResourceProvider.DownloadButton
import be.pellatix.lfvp.vtmgo.design.R.drawable
import be.pellatix.vtmgo.copy.R.string

class VtmGoDownloadResourceProvider(val resources: Resources) {
    @DrawableRes
    val playDrawableResId: Int = drawable.ic_vtmgo_play

    @DrawableRes
    val refreshDrawableResId: Int = drawable.ic_vtmgo_refresh

    @DrawableRes
    val deleteDrawableResId: Int = drawable.ic_vtmgo_bin

    @StringRes
    val deleteLabelResId: Int = string.downloads_delete

    @StringRes
    val playLabelResId: Int = string.play_title
    /**
     * These texts are read once, at construction, so they keep the language and configuration the
     * Resources had at that moment.
     */
    val emptyTitle: String = resources.getString(string.downloads_empty_title)
    val emptySubtitleOffline: String =
        resources.getString(string.downloads_list_empty_message_offline)
    val emptySubtitleOnline: String = resources.getString(string.empty_list)
    /**
     * Unlike its neighbours, this is a string resource id, not read text, so the caller must
     * resolve it.
     */
    val reconnectLabel: Int = string.reconnect

    init {
        // Both confirmation texts are loaded up front, their values are not kept
        resources.getString(string.downloads_delete_group_confirm)
        resources.getString(string.downloads_upsell_delete_confirmation)
    }

    /**
     * Read again on every call rather than stored, unlike the empty-state texts.
     */
    fun provideGenericError(): String {
        return resources.getString(string.downloads_generic_error)
    }

    /**
     * A new DownloadButton is built on each access. Its four string ids are passed by position, so
     * their order decides which button state each text is bound to.
     */
    val downloadBtn: DownloadButton
        get() = DownloadButton(
            string.download_a11y_state_stop,
            string.download_button_accessibility_downloaded,
            string.download_a11y_state_start,
            string.download_failed,
        )
}
