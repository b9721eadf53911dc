/*
 * Emits a row variant of the detail buttons in which focus can be restored to the children. The
 * primary and secondary buttons appear when present. After them come a trailer button when present
 * and a my-list button that is always present, both drawn as transparent buttons. Unlike the
 * column variant, this one has no download or share button and no width cap. Each optional button
 * sits in its own replace group, so the slot layout stays the same when it is null.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.leanback.transition.`SlideKitkat$2`
import be.pellatix.lfvp.designsystem.FocusRestoreKt
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import kotlin.jvm.JvmClassMappingKt

class DetailButtonsContent2(
    val buttons: SectionViewState.Buttons,
    val buttonSpacing: Float,
    val myListButtonLabel: String,
    val myListButtonIcon: DrawableIcon,
    val myListContentDescription: String,
    val onMyListButtonClicked: () -> Unit,
    val onUpsellUrlClicked: () -> Unit,
    val onPlayButtonClicked: (Any?) -> Unit,
    val onTvodUpsellClicked: (Any?) -> Unit,
    val trailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
    val modifier: Modifier,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // Skips the body when the low two bits of changed equal 2 and the composer allows
        // skipping, as in the column variant.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.details.presentation.view.DetailButtons.<anonymous>.<anonymous> (DetailButtonsComposeView.kt:201)"
            )
        }
        val companion = Modifier
        // Row that restores focus to the last focused button of this section
        val rowModifier = FocusRestoreKt.focusRestoreParent(companion, "buttons_section_diff_id", null, null, composer, 6)
        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(buttonSpacing), Alignment.Top, composer, 0)
        val keyHash = Updater.getCurrentCompositeKeyHash(composer)
        val locals = composer.currentCompositionLocalScope()
        val materializedRow = Actual_jvmKt.materializeModifier(composer, rowModifier)
        val constructor = ComposeUiNode.Constructor
        // Node setup order: create or reuse the node, set the measure policy and locals, write the
        // key hash if the node is new or the hash changed, then set the modifier. The node is
        // closed by end(true) at the bottom.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setKeyHash)
        }
        Updater.set_impl(composer, materializedRow, ComposeUiNode.SetModifier)

        composer.startReplaceGroup(364925537)
        val primary = buttons.primary
        if (primary != null) {
            // onUpsellUrlClicked fills both no-argument callback slots, for the primary and the
            // secondary button alike.
            `SlideKitkat$2`.Button(
                primary,
                FocusRestoreKt.focusRestoreChild(companion, "PRIMARY", null, composer, 6),
                Style.Primary,
                onUpsellUrlClicked,
                onPlayButtonClicked,
                onTvodUpsellClicked,
                onUpsellUrlClicked,
                composer,
                0
            )
        }
        composer.end(false)
        composer.startReplaceGroup(364943719)
        val secondary = buttons.secondary
        if (secondary != null) {
            `SlideKitkat$2`.Button(
                secondary,
                FocusRestoreKt.focusRestoreChild(companion, "SECONDARY", null, composer, 6),
                Style.Transparent,
                onUpsellUrlClicked,
                onPlayButtonClicked,
                onTvodUpsellClicked,
                onUpsellUrlClicked,
                composer,
                0
            )
        }
        composer.end(false)

        composer.startReplaceGroup(364961759)
        val trailer = buttons.trailer
        if (trailer != null) {
            val trailerLabel = JvmClassMappingKt.stringResource(trailer.label, composer)
            val trailerIcon = trailer.icon
            composer.startReplaceGroup(-1268228595)
            val onTrailer = trailerButtonClicked
            // or, not ||, keeps both changed calls running so each consumes its slot. The lambda
            // is rebuilt when either the callback or the trailer changes.
            val trailerInvalid = composer.changed(onTrailer) or composer.changed(trailer)
            var onTrailerClick = composer.rememberedValue()
            if (trailerInvalid || onTrailerClick === Composer.Empty) {
                // classId 1 marks this lambda as built by the row variant; it makes the same call
                // as classId 0.
                onTrailerClick = DetailButtonsTrailerClickLambda(onTrailer, trailer, 1)
                composer.updateRememberedValue(onTrailerClick)
            }
            composer.end(false)
            // The modifier given to this composable is passed to both transparent buttons, so
            // whatever it sets applies to each of them.
            `SlideKitkat$2`.`_access$DetailButtons$TransparentButton`(
                modifier,
                trailerLabel,
                trailerIcon,
                null,
                onTrailerClick as Function0<*>,
                composer,
                4
            )
        }
        composer.end(false)
        val myListIcon = myListButtonIcon.resId
        // Always emitted, outside any replace group, with its content description; the trailer
        // button passes null instead.
        `SlideKitkat$2`.`_access$DetailButtons$TransparentButton`(
            modifier,
            myListButtonLabel,
            myListIcon,
            myListContentDescription,
            onMyListButtonClicked,
            composer,
            0
        )
        // Closes the row node opened by startReusableNode. The trace end follows so that the start
        // and end calls stay paired.
        composer.end(true)
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }
}
