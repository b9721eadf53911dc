/*
 * Adapts the download module's button factory to the details page's renderer interface.
 */
package be.pellatix.vtmgo.features.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.presentation.downloadbutton.DefaultDownloadButtonFactory

/**
 * The details page's download button: the download module's vertical button for the asset.
 */
class VtmGoDownloadButtonRenderer(downloadFeatureModuleFactory: DownloadFeatureModuleFactory) : DownloadButtonRenderer {
    /**
     * Built once per renderer and used by every call to Render.
     */
    private val downloadButtonFactory = DefaultDownloadButtonFactory(downloadFeatureModuleFactory)

    @Composable
    override fun Render(assetId: String, modifier: Modifier, onClick: () -> Unit) {
        // Passes the asset id, modifier and click handler through unchanged.
        downloadButtonFactory.DownloadVerticalButton(assetId, modifier, onClick)
    }
}
