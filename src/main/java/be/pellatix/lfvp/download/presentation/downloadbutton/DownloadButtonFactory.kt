package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory

/**
 * The download button of one asset, showing the state of its download in the downloads database.
 */
class DefaultDownloadButtonFactory(private val downloadFeatureModuleFactory: DownloadFeatureModuleFactory) {

    /**
     * A new view model only when the asset changes; its observation ends when the button leaves
     * the composition.
     */
    @Composable
    fun DownloadVerticalButton(assetId: String, modifier: Modifier, onClick: () -> Unit) {
        val model = remember(assetId) {
            DefaultDownloadButtonViewModel(
                assetId,
                downloadFeatureModuleFactory.createLfvpDownloadRepository(),
                DownloadViewStateMaker(downloadFeatureModuleFactory.resourceProvider!!),
            )
        }
        DownloadVerticalButton(model._viewState.collectAsStateWithLifecycle().value, modifier, onClick)
        DisposableEffect(model, DownloadButtonEffectLambda(model))
    }
}
