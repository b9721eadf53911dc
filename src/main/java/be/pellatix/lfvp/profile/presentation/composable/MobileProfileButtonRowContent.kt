/*
 * Draws the inside of a mobile profile button row: an optional leading icon, a column with the
 * title and an optional by-line, and an optional trailing icon. The enclosing row calls this class
 * as its content and passes the RowScope, the composer and the change bits on each composition.
 * Each replace group or reusable node started here is closed by a matching end call in the same
 * order. Both icons are sized by iconSize, and the text styles come from the style dictionary.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.storefront.domain.`DefaultDomainMapper$$ExternalSyntheticLambda0`

import kotlin.Unit
import kotlin.jvm.JvmClassMappingKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.text.UStringsKt

class MobileProfileButtonRowContent(
    val viewState: ProfileButtonViewState,
    val iconSize: Float,
    val dictionary: StyleDictionary
) : Function3<RowScope, ComposerImpl, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: RowScope,
        composer: ComposerImpl,
        changed: Int
    ) {
        // When the caller left bits 2 and 4 unset, this adds the scope's state: 4 if the composer
        // reports that the scope changed, 2 if it did not. For example, changed 16 with an
        // unchanged scope gives dirty 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The masked bits must equal 18 and the composer must allow skipping. Dirty 18 skips,
        // while dirty 20 from a changed scope masks to 16 and recomposes.
        if ((dirty and 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.profile.presentation.composable.MobileProfileButton.<anonymous>.<anonymous> (ProfileButton.kt:69)"
                )
            }
            // This group wraps the optional leading icon so the slot layout matches whether or not
            // startIcon is null. The end call after the block closes it on both paths.
            composer.startReplaceGroup(-51244335)
            val empty = `Composer$Companion`.Empty
            val companion = `Modifier$Companion`.`$$INSTANCE`
            viewState.startIcon?.let { icon ->
                val painter = UStringsKt.painterResource(icon, composer, 0)
                val modifier = SizeKt.size_3ABfNKs(companion, iconSize)
                // On the first composition the slot still holds Empty, so the lambda is stored.
                // Later compositions read back the same instance, so the semantics modifier gets
                // an equal argument.
                composer.startReplaceGroup(995678719)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = `DefaultDomainMapper$$ExternalSyntheticLambda0`(4)
                    composer.updateRememberedValue(remembered)
                }
                val semantics = remembered as Function1<SemanticsPropertyReceiver, Unit>
                composer.end(false)
                ImageKt.Image(
                    painter, null, SemanticsModifierKt.semantics(modifier, false, semantics), null, null, 0.0f,
                    null, composer, 48, 120
                )
                // The 8 gap is placed only when the leading icon exists. It forwards the scope
                // bits of dirty (mask 0xe) together with 0x30, so dirty 18 sends 50.
                GapKt.Gap_uFdPcIQ(scope, 8f, null, composer, (dirty and 0xe) or 0x30)
            }
            composer.end(false)
            // Weight 1 gives the column the width that the icons and gaps leave free.
            val columnModifier = scope.weight(companion, 1.0f)
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Center, `Alignment$Companion`.Start, composer, 6)
            val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = Actual_jvmKt.materializeModifier(composer, columnModifier)
            // Emits the column layout node holding the title and by-line
            val constructor = `ComposeUiNode$Companion`.Constructor_2
            // The node is created from the constructor on first insertion. On recomposition the
            // existing node is reused, and only the setters below update it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            // The hash is written only on insertion or when the stored value differs from the
            // current hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
            TextKt.Text__4IGK_g(
                JvmClassMappingKt.stringResource(viewState.title, composer), null, 0L, 0L, 0L, null, 0L, 0, false,
                1, 0, null, dictionary.baseTypographyTitleLevel11, composer, 0, 3072, 57342
            )
            composer.startReplaceGroup(995691538)
            // When present, the by-line is a ready string drawn at 0.8 alpha, while the title
            // above is a resource id resolved through stringResource.
            viewState.byLine?.let { byLine ->
                TextKt.Text__4IGK_g(
                    byLine, ClipKt.alpha(companion, 0.8f), 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null,
                    dictionary.baseTypographyTextRegularSmall, composer, 48, 3072, 57340
                )
            }
            composer.end(false)
            // This closes the column node, so the title and by-line must be emitted before it to
            // end up inside the column.
            composer.end(true)
            // The trailing icon puts its 8 gap before the image, opposite to the leading icon, and
            // keeps its own remembered semantics lambda.
            viewState.endIcon?.let { icon ->
                GapKt.Gap_uFdPcIQ(scope, 8f, null, composer, (dirty and 0xe) or 0x30)
                val painter = UStringsKt.painterResource(icon, composer, 0)
                val modifier = SizeKt.size_3ABfNKs(companion, iconSize)
                composer.startReplaceGroup(995709951)
                var remembered = composer.rememberedValue()
                if (remembered === empty) {
                    remembered = `DefaultDomainMapper$$ExternalSyntheticLambda0`(5)
                    composer.updateRememberedValue(remembered)
                }
                val semantics = remembered as Function1<SemanticsPropertyReceiver, Unit>
                composer.end(false)
                ImageKt.Image(
                    painter, null, SemanticsModifierKt.semantics(modifier, false, semantics), null, null, 0.0f,
                    null, composer, 48, 120
                )
            }
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
