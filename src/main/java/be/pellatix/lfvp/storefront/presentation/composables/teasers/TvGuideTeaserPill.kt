/*
 * Draws a small primary-style pill that shows the TV guide teaser's label. It is a composable
 * lambda object that Compose invokes with a composer and change flags. Each call either renders
 * the pill between optional trace events or skips the whole group when nothing needs redrawing.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.impl.Api21Impl

import be.pellatix.lfvp.designsystem.Pill
import be.pellatix.lfvp.designsystem.PillSize
import be.pellatix.lfvp.designsystem.PillStyle
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

class TvGuideTeaserPill(
    val teaser: TeaserViewState.TvGuide,
): Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Rendering is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it may skip. Any other combination draws the pill again.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.TvGuideTeaser.<anonymous>.<anonymous>.<anonymous> (TvGuideTeaser.kt:77)")
            }
            // Composer, changed flags and default mask are passed explicitly
            Pill(
                Text.Str(teaser.label),
                PillStyle.PRIMARY,
                PillSize.SMALL,
                Api21Impl.focusableSemantics(Modifier, null, null, composer, 6, 7),
                composer,
                432,
                0,
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
