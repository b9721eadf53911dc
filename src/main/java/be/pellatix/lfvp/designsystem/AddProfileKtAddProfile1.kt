/*
 * Draws the add-profile tile as a centred column holding a square, circle-clipped, focusable box
 * with the add icon, a 16 gap, and the label below it. The two AddProfileSize values choose the
 * width limits, the padding, the icon size and the text style. One interaction source is passed to
 * the scale indication, the outer clickable, the focusable, the focus border and the inner
 * clickable, so they all react to the same press and focus state. Each layout node is opened with
 * startReusableNode, configured, filled with its children and then closed with end(true), in that
 * order.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.FocusableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.StringUtil
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import kotlin.text.UStringsKt

/**
 * Content of the add-profile tile: a circular, focusable "add" button with the label below it.
 */
class `AddProfileKt$AddProfile$1`(
    @JvmField val modifier: Modifier,
    @JvmField val size: AddProfileSize,
    @JvmField val interactionSource: MutableInteractionSourceImpl,
    @JvmField val onClick: Function0<*>,
    @JvmField val label: String,
    @JvmField val background: Long,
) : Function2<Any?, Any?, Any?> {

    /**
     * Receives the composer and the changed bitmask as untyped arguments, emits the tile into the
     * composer and always returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as ComposerImpl
        // This is the usual Compose skip test: when the low two bits of the mask equal 2 and the
        // composer reports that it may skip, the whole body is skipped and the earlier output is
        // kept.
        if (((o1 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing starts only while a trace is running, and the same check guards
            // traceEventEnd at the end, so the start and end calls stay paired.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.AddProfile.<anonymous> (AddProfile.kt:62)")
            }
            // The Empty sentinel marks a slot that has never been written. The option is built
            // once on the first composition and stored, and every later recomposition reads back
            // the same instance instead of allocating a new one.
            composer.startReplaceGroup(-2120266216)
            var firstWidthRemembered = composer.rememberedValue()
            val empty = Composer.Companion.Empty
            if (firstWidthRemembered === empty) {
                firstWidthRemembered = `ToolbarKt$$ExternalSyntheticLambda0`(7)
                composer.updateRememberedValue(firstWidthRemembered)
            }
            val firstWidthOption = firstWidthRemembered as Function0<*>
            var lastWidthRemembered = `CursorUtil$$ExternalSyntheticOutline0`.m(-2120265673, composer, false)
            if (lastWidthRemembered === empty) {
                lastWidthRemembered = `ToolbarKt$$ExternalSyntheticLambda0`(8)
                composer.updateRememberedValue(lastWidthRemembered)
            }
            val lastWidthOption = lastWidthRemembered as Function0<*>
            composer.end(false)
            // tileWidth comes from the two remembered options. For LARGE it is both the column's
            // maximum width and the tile width, because only the SMALL branch below replaces it.
            var tileWidth = (GapKt.resolve(firstWidthOption, null, null, lastWidthOption, composer, 6) as Dp).value
            composer.startReplaceGroup(-2120261969)
            val small = AddProfileSize.SMALL
            val currentSize = size
            val maxWidth: Float
            // SMALL resolves its own maximum width from a third remembered option, and LARGE
            // reuses tileWidth. Any other value throws; the exhaustive when further down shows
            // that these two values are the only ones.
            if (currentSize == small) {
                composer.startReplaceGroup(-2120259689)
                var smallWidthRemembered = composer.rememberedValue()
                if (smallWidthRemembered === empty) {
                    smallWidthRemembered = `ToolbarKt$$ExternalSyntheticLambda0`(9)
                    composer.updateRememberedValue(smallWidthRemembered)
                }
                val smallWidthOption = smallWidthRemembered as Function0<*>
                composer.end(false)
                maxWidth = (GapKt.resolve(smallWidthOption, null, null, null, composer, 14) as Dp).value
            } else {
                if (currentSize != AddProfileSize.LARGE) {
                    throw NoWhenBranchMatchedException()
                }
                maxWidth = tileWidth
            }
            composer.end(false)
            // Caps the column's width at maxWidth with a minimum of 0, so a narrower parent can
            // still shrink it.
            val widthLimited = SizeKt.`widthIn_VpY3zN4$default`(modifier, 0.0f, maxWidth, 1)
            val source = interactionSource
            // Wraps the width-limited modifier so it reacts to the shared interaction source,
            // passing 1.1f to the InteractionStateHolder defaults.
            val scaled = StringUtil.scaleIndication(
                widthLimited,
                source,
                InteractionStateHolder.Companion.`defaults$default`(1.1f, 13)
            )
            val role = Role(0)
            // The outer clickable uses the same onClick as the inner box, so activating either the
            // column or the circle triggers the same action.
            val clickable = ImageKt.`clickable_O2vRcR0$default`(scaled, interactionSource, null, false, role, onClick, 12)
            composer.startReplaceGroup(-2120245837)
            val currentLabel = label
            // The semantics lambda captures the label. It is rebuilt only when composer.changed
            // reports a new label or the slot is empty; otherwise the stored lambda is reused.
            val labelChanged = composer.changed(currentLabel)
            var semanticsRemembered = composer.rememberedValue()
            if (labelChanged || semanticsRemembered === empty) {
                semanticsRemembered = `ToolbarKt$$ExternalSyntheticLambda2`(currentLabel, 1)
                composer.updateRememberedValue(semanticsRemembered)
            }
            val semantics = semanticsRemembered as Function1<*, *>
            composer.end(false)
            // clearAndSetSemantics drops the semantics of every descendant, including the icon's
            // description and the Text, and replaces them with what the lambda sets. Accessibility
            // services therefore see one node for the whole tile.
            val columnModifier = SemanticsModifierKt.clearAndSetSemantics(clickable, semantics)
            val horizontal = Alignment.Companion.CenterHorizontally
            // Children stack from the top and are centred horizontally.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, horizontal, composer, 48)
            val columnKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val columnLocals = composer.currentCompositionLocalScope()
            val columnMaterialized = Actual_jvmKt.materializeModifier(composer, columnModifier)
            val nodeFactory = ComposeUiNode.Companion.Constructor_2
            // On the first composition a new node is created; on later ones the existing node is
            // reused. The node then receives its measure policy, composition locals and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setResolvedLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(composer, columnLocals, setResolvedLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The composite key hash is written only when the node is being inserted or when the
            // stored hash differs from the current one, which avoids redundant updates.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(composer, columnMaterialized, setModifier)
            val columnScope = ColumnScopeInstance
            val shape = RoundedCornerShapeKt.CircleShape
            val companion = Modifier.Companion
            // Only SMALL gets horizontal padding (4 on each side) around the circle; LARGE has
            // none.
            val horizontalPadding = when (currentSize) {
                AddProfileSize.SMALL -> 4f
                AddProfileSize.LARGE -> 0f
            }
            val padded = OffsetKt.`padding_VpY3zN4$default`(companion, horizontalPadding, 0.0f, 2)
            composer.startReplaceGroup(893123162)
            // SMALL replaces tileWidth with a separately resolved width. LARGE keeps the value
            // from the first resolution, so a LARGE circle is as wide as the column's maximum.
            if (currentSize == small) {
                composer.startReplaceGroup(893125558)
                var smallTileRemembered = composer.rememberedValue()
                if (smallTileRemembered === empty) {
                    smallTileRemembered = `ToolbarKt$$ExternalSyntheticLambda0`(10)
                    composer.updateRememberedValue(smallTileRemembered)
                }
                val smallTileOption = smallTileRemembered as Function0<*>
                composer.end(false)
                tileWidth = (GapKt.resolve(smallTileOption, null, null, null, composer, 14) as Dp).value
            } else if (currentSize != AddProfileSize.LARGE) {
                throw NoWhenBranchMatchedException()
            }
            composer.end(false)
            // Read from the inside out: a fixed width with aspect ratio 1 makes the tile square,
            // then it becomes focusable, gets a focus border of width 4 in CircleShape, and is
            // clipped to a circle before the clickable with the ambient LocalIndication is added.
            val tileModifier = ImageKt.`clickable_O2vRcR0$default`(
                ClipKt.clip(
                    GapKt.focusBorder_6a0pyJM(
                        FocusableKt.focusable(
                            SizeKt.fillMaxWidth(
                                OffsetKt.`aspectRatio$default`(SizeKt.width_3ABfNKs(padded, tileWidth), 1.0f),
                                1.0f
                            ),
                            true,
                            source
                        ),
                        source,
                        4f,
                        shape,
                        composer
                    ),
                    shape
                ),
                source,
                composer.consume(IndicationKt.LocalIndication) as Indication,
                false,
                null,
                onClick,
                28
            )
            val rectangle = ColorKt.RectangleShape
            // The background is drawn with RectangleShape, but because clip comes earlier in the
            // chain it still appears as a filled circle.
            val boxModifier = ImageKt.background_bw27NRU(tileModifier, background, rectangle)
            // The box centres its single child, the icon.
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
            val boxKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val boxLocals = composer.currentCompositionLocalScope()
            val boxMaterialized = Actual_jvmKt.materializeModifier(composer, boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            Updater.set_impl(composer, boxLocals, setResolvedLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl(composer, boxMaterialized, setModifier)
            // The icon is 32 for SMALL and 40 for LARGE.
            val iconSize = when (currentSize) {
                AddProfileSize.SMALL -> 32f
                AddProfileSize.LARGE -> 40f
            }
            val iconModifier = SizeKt.size_3ABfNKs(companion, iconSize)
            // The icon's resource comes from the design-system resource provider. Its "Add
            // profile" description is hidden by the column's clearAndSetSemantics.
            ImageKt.Image(
                UStringsKt.painterResource(
                    LocalLfvpResProviderKt.getDesignSystemResProvider(composer).addIcon.resId,
                    composer,
                    0
                ),
                "Add profile",
                iconModifier,
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120
            )
            // Closes the box node opened by the startReusableNode above; the Gap and the Text that
            // follow go into the column.
            composer.end(true)
            // Places a gap of 16 between the circle and the label inside the column scope.
            GapKt.Gap_uFdPcIQ_2(columnScope, 16f, null, composer, 54)
            val textModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // SMALL uses the meta bold typography and LARGE uses the content label typography.
            // Each read sits in its own replace group so the slot table stays consistent when the
            // size changes.
            val textStyle: TextStyle = when (currentSize) {
                AddProfileSize.SMALL -> {
                    composer.startReplaceGroup(893169251)
                    val style = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyMetaBold
                    composer.end(false)
                    style
                }
                AddProfileSize.LARGE -> {
                    composer.startReplaceGroup(893171559)
                    val style = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyContentLabel
                    composer.end(false)
                    style
                }
                else -> throw `CursorUtil$$ExternalSyntheticOutline0`.m_4(893167392, composer, false)
            }
            val align = TextAlign(3)
            // The label fills the column's width, so the alignment value applies across the full
            // tile width.
            androidx.compose.material.TextKt.Text__4IGK_g(
                label,
                textModifier,
                0L,
                0L,
                0L,
                align,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                48,
                0,
                65020
            )
            // Closes the column node, which must match the startReusableNode call made for the
            // column.
            composer.end(true)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }
}
