/*
 * Disposing cancels the view model's job, which stops its download-status collection once Compose
 * disposes the effect.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.runtime.DisposableEffectResult

internal class DownloadIconButtonOnDispose(
        private val viewModel: DefaultDownloadButtonViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.job.cancel()
    }
}
