/*
 * Renders the TV guide teaser's label as bold small text, using the style dictionary read from the
 * composer. It is a composable lambda object that takes a composer and change flags. Like the pill
 * variant, each call either emits the text between optional trace events or skips its group.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.impl.Api21Impl

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

class TvGuideTeaserText(
    val teaser: TeaserViewState.TvGuide,
): Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int,
    ) {
        // Skips only when the low two bits of changed are 2 and the composer is skipping.
        // Otherwise the text is emitted again.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.TvGuideTeaser.<anonymous>.<anonymous>.<anonymous> (TvGuideTeaser.kt:85)")
            }
            // Composer, changed flags and default mask are passed explicitly
            Text(
                Text.Str(teaser.label),
                Api21Impl.focusableSemantics(Modifier, null, null, composer, 6, 7),
                0L,
                0L,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                getLfvpStyleDictionary(composer).baseTypographyTextBoldSmall,
                composer,
                0,
                0,
                65532,
            )
            // The end event is guarded by the same check as the start event.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
