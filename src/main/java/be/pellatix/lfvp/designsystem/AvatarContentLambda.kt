/*
 * Renders the inner content of an avatar for a given AvatarMode inside a Box-style layout node.
 * The content is either a centred, upper-cased first letter sized from the avatar width, or a
 * darkened circular overlay holding the edit icon. The instance holds only avatarWidth; the mode,
 * composer and change bits arrive with each call. Each drawing branch opens a replace group and
 * then a reusable layout node, and closes them in reverse order to keep the composer's group stack
 * balanced. Skipping, tracing and node set-up all go through the passed ComposerImpl.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import coil3.size.DimensionKt
import coil3.util.UtilsKt
import java.util.Locale
import kotlin.jvm.JvmClassMappingKt
import kotlin.text.UStringsKt

/**
 * avatarWidth is read only in the letter branch, where it is converted to sp to size the text.
 */
class AvatarContentLambda(val avatarWidth: Float) : Function3<AvatarViewState.AvatarMode, ComposerImpl, Int, Unit> {

    override fun invoke(avatarMode: AvatarViewState.AvatarMode, composer: ComposerImpl, changed: Int) {
        var dirty = changed
        // When the bits under mask 6 carry no known state for avatarMode, the composer is asked:
        // bit 8 selects changedInstance instead of changed, and the answer is folded back as 4
        // (changed) or 2 (same).
        if ((dirty and 6) == 0) {
            val modeChanged = if ((dirty and 8) == 0) composer.changed(avatarMode) else composer.changedInstance(avatarMode)
            dirty = dirty or (if (modeChanged) 4 else 2)
        }
        // The body is skipped only when the bits under mask 0x13 read exactly 18 and the composer
        // is skipping. For example, changed = 16 with an unchanged mode gives dirty = 18, and 18
        // and 0x13 is 18, so the earlier output is kept.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.Avatar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Avatar.kt:156)")
            }
            val contentAlignment = Alignment.Companion.Center
            // Each branch uses a distinct group key, so the letter, edit and error content keep
            // separate slots when the mode switches.
            if (avatarMode is AvatarViewState.AvatarMode.WithFirstLetter) {
                composer.startReplaceGroup(-1264336509)
                val firstLetter = avatarMode.firstLetter
                // A null letter leaves the replace group empty, so nothing is drawn in that mode.
                if (firstLetter != null) {
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(composer, fillMaxSize)
                    val factory = ComposeUiNode.Companion.Constructor_2
                    // The node is created only while inserting; on later passes the existing node
                    // is reused and only the setters below update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The hash is written only when inserting or when the remembered value
                    // differs, so an unchanged hash is not re-applied to the node.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // Locale.ROOT keeps the casing the same on every device locale.
                    val text = firstLetter.uppercase(Locale.ROOT)
                    val avatarText = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).avatarText
                    // Density.toSp divides the dp value by the font scale. A 64 dp avatar
                    // therefore gives 64 sp at font scale 1 and a 35.2 sp letter. A larger font
                    // scale lowers the sp value, so the letter keeps the same physical size.
                    val avatarWidthSp = (composer.consume(CompositionLocalsKt.LocalDensity) as Density).toSp_0xMU5do(this.avatarWidth)
                    UtilsKt.checkArithmetic__R2X_6o(avatarWidthSp)
                    // The style copies avatarText and changes only the font size and the shadow.
                    // The size keeps the unit bits of avatarWidthSp through the 0xff00000000 mask
                    // and scales its value by 0.55. The shadow is a small downward one.
                    TextKt.Text__4IGK_g(
                        text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyle.`copy_p1EtxEg$default`(
                            avatarText, 0L,
                            // The letter takes 55% of the avatar width.
                            UtilsKt.pack(0xff00000000L and avatarWidthSp, (TextUnit.getValue_impl(avatarWidthSp) * 0.55).toFloat()),
                            null, null, 0L, null,
                            Shadow(DimensionKt.Offset(0.0f, 1.0f), 1),
                            null, 0, 0L, null, null, 16769021
                        ),
                        composer, 0, 0, 65534
                    )
                    // end(true) closes the node opened by startReusableNode. It sits inside the
                    // null check because the node exists only when a letter is present.
                    composer.end(true)
                }
                // Closes the letter branch's replace group whether or not a letter was drawn.
                composer.end(false)
            } else {
                // A mode other than WithFirstLetter or Edit still opens and closes its own group
                // before throwing, so the group stack stays balanced when the exception
                // propagates.
                if (avatarMode != AvatarViewState.AvatarMode.Edit) {
                    composer.startReplaceGroup(-317883198)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.startReplaceGroup(-1263506329)
                val companion = Modifier.Companion
                // The modifier makes a full-width square, insets it by 12, clips it to a circle
                // and fills it with black at 50% alpha. Padding is applied before the clip, so the
                // overlay circle is smaller than the avatar bounds.
                val editModeModifier = ImageKt.background_bw27NRU(
                    ClipKt.clip(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(OffsetKt.`aspectRatio$default`(companion, 1.0f), 1.0f), 12f),
                        RoundedCornerShapeKt.CircleShape
                    ),
                    Color.`copy_wmQWz5c$default`(Color.Black, 0.5f),
                    ColorKt.RectangleShape
                )
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false)
                val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalScope()
                val materialized = Actual_jvmKt.materializeModifier(composer, editModeModifier)
                val factory = ComposeUiNode.Companion.Constructor_2
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                val iconModifier = SizeKt.size_3ABfNKs(companion, 32f)
                // The resource provider is read twice: once for the painter's resId and once for
                // the icon's optional description. Both reads refer to editIcon.
                val painter = UStringsKt.painterResource(LocalLfvpResProviderKt.getDesignSystemResProvider(composer).editIcon.resId, composer, 0)
                val editIcon: DrawableIcon = LocalLfvpResProviderKt.getDesignSystemResProvider(composer).editIcon
                // This nested group wraps the conditional stringResource call, so a description
                // appearing or disappearing does not shift the slots of the calls after it.
                composer.startReplaceGroup(-173904838)
                val contentDescription: Number? = editIcon.contentDescription
                val description = if (contentDescription == null) null else JvmClassMappingKt.stringResource(contentDescription.toInt(), composer)
                composer.end(false)
                ImageKt.Image(painter, description, iconModifier, null, null, 0.0f, null, composer, 384, 120)
                // end(true) closes the overlay node, then end(false) closes the edit replace
                // group. Swapping them would unbalance the composer.
                composer.end(true)
                composer.end(false)
            }
            // Tracing is ended only if it is still in progress, matching the start at the top of
            // the non-skipped path.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
