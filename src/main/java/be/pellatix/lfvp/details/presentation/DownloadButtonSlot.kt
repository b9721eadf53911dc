package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import downloads.DownloadButtonProvider

/**
 * Slot for the download button. The button is added as a child view and receives the asset id.
 */
class DownloadButtonSlot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only by setDownloadButton. Calling loadAsset before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadButton: DownloadButtonProvider.DownloadButton

    /**
     * Sets the new download button by adding a view and storing a reference.
     */
    fun setDownloadButton(downloadButton: DownloadButtonProvider.DownloadButton) {
        // Each call adds another child view. Views of earlier buttons are not removed.
        this.downloadButton = downloadButton
        addView(downloadButton.view)
    }

    /**
     * Passes the asset id to the download button.
     */
    fun loadAsset(assetId: String) {
        downloadButton.bind(assetId)
    }
}
