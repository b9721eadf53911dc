/*
 * Shows a download button for one asset by passing the asset id from the view's state, the
 * modifier and the click callback to a renderer supplied from outside.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import timber.log.Timber

class DownloadButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LfvpStateComposeView<DownloadAssetId>(context, attrs, defStyleAttr) {
    internal var downloadButtonRenderer: DownloadButtonRenderer? = null
    internal var onClick: () -> Unit = {}


    @Composable
    override fun Content(
        state: DownloadAssetId,
        modifier: Modifier,
    ) {
        renderButton(state.assetId, modifier)
    }

    @Composable
    fun renderButton(
        state: String,
        modifier: Modifier,
    ) {
        // If no renderer has been assigned, nothing is drawn and an exception is only logged, so
        // the renderer must be set before this composes.
        downloadButtonRenderer?.run {
            Render(state, modifier, onClick)
        } ?: Timber.e(
            Exception(
                "Could not render DownloadButton. Make sure you set the DownloadButtonRenderer"
            )
        )
    }

}
