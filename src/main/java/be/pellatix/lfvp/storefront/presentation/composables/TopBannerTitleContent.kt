/*
 * Renders the fallback title text as the error content of an async title image, so the banner
 * title still shows when the image fails to load.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

import kotlin.math.`TopBannerTitle_qd_pcsU$Title`

// Error content of the title art image: shows the fallback title text instead.
class TopBannerTitleContent(
    private val title: Swimlane.Banner.TopBanner.Title,
    private val textAlign: Int,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Error,
        composer: Composer,
        changed: Int
    ) {
        // Skipped when the changed flags report no difference and the composer can skip. changed =
        // 128 masks to 128 and skips, while 129 masks to 129 and renders.
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.storefront.presentation.composables.TopBannerTitle.<anonymous> (banners.kt:287)"
                )
            }
            // The title must be the Art variant; any other variant fails this cast.
            val art = title as Swimlane.Banner.TopBanner.Title.Art
            `TopBannerTitle_qd_pcsU$Title`(textAlign, composer, art.fallbackTitle)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
