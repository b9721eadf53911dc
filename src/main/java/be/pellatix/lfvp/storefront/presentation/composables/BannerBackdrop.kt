package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

class BannerBackdrop(
    private val isTopBanner: Boolean,
    private val bannerType: BannerType,
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(
        scope: CacheDrawScope,
    ): DrawResult {
        val verticalGradient =
            Brush.verticalGradient(
                0.0f to Color.White,
                1.0f to Color.Transparent,
                endY = scope.size.height
            )
        // Top banners additionally fade out horizontally.
        val horizontalGradient =
            if (isTopBanner && bannerType == BannerType.TOP)
                // Only drawn when the banner is flagged as top and is of type TOP. The stops run
                // from 0.0 transparent to 1.0 white across the full width.
                Brush.horizontalGradient(
                    0.0f to Color.Transparent,
                    1.0f to Color.White,
                    endX = scope.size.width
                )
            else null
        // Content is drawn first so both gradients paint over it. The vertical one fades from
        // white at the top to transparent at the bottom edge.
        return scope.onDrawWithContent {
            drawContent()
            drawRect(verticalGradient)
            horizontalGradient?.let { drawRect(it) }
        }
    }
}
