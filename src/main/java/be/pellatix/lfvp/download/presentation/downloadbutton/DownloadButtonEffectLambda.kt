/*
 * Acts as the body of a Compose DisposableEffect: running it sets nothing up and only returns a
 * disposer bound to the view model.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DownloadButtonEffectLambda(
        private val viewModel: DefaultDownloadButtonViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return DownloadIconButtonOnDispose(viewModel)
    }

}
