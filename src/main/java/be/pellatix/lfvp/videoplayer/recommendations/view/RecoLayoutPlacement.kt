/*
 * Places the main content at the origin and the recommendations column at a precomputed x offset
 * relative to the content's height.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.ui.layout.Placeable

internal class RecoLayoutPlacement(
    val content: Placeable,
    val recommendationsPlaceable: Placeable,
    val recommendationsX: Int,
    val contentHeight: Int,
    val recommendationsHeight: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementsScope: Placeable.PlacementScope) {
        // With content 720px tall and recommendations 200px, y is 520. A taller column gets a
        // negative y and extends above the top.
        with(placementsScope) {
            content.place(0, 0)
            // Recommendations are aligned to the bottom of the content
            recommendationsPlaceable.place(
                recommendationsX,
                contentHeight - recommendationsHeight
            )
        }
    }
}
