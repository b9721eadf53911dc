/*
 * A Compose renderer that draws one asset's download button and reports its clicks.
 */
package be.pellatix.lfvp.details.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface DownloadButtonRenderer {

    @Composable
    fun Render(assetId: String, modifier: Modifier, onClick: () -> Unit)
}
