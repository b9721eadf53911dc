/*
 * Draws a row box that can be selected, with a border colour that depends on selection and
 * enablement, and toggles through the given callback when enabled. The border colour state is
 * resolved first. The modifier chain is then built in this order: clip, caller modifier, optional
 * toggle behaviour, border, background and padding. Finally a row node is emitted with the
 * caller's arrangement and vertically centred children. The same interaction source goes both to
 * the colour resolution and to the toggle modifier.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.selection.SelectableKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role

class SmallSelectableBoxLambda(
    @JvmField val styleDictionary: StyleDictionary,
    @JvmField val isSelected: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val interactionSource: MutableInteractionSourceImpl,
    @JvmField val modifier: Modifier,
    @JvmField val backgroundColor: Long,
    @JvmField val horizontalArrangement: Arrangement.Horizontal,
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val onSelectionChanged: (Boolean) -> Unit,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // When the low two bits of the flags equal 2 and the composer is skipping, the whole box
        // is left untouched. For example, flags 6 skip and flags 7 recompose.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.SmallSelectableBox.<anonymous>.<anonymous> (SmallBox.kt:60)")
            }
            val dictionary = styleDictionary
            val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dictionary.boxDefaultBorderRadius.toFloat())
            val borderColor: State<*>
            // Checked colours are used only when the box is both selected and enabled. A selected
            // but disabled box falls back to the unchecked border and the default focus colour.
            if (isSelected && enabled) {
                composer.startReplaceGroup(-2103705326)
                val checkedNormalBorderColor = dictionary.selectableBoxCheckedNormalBorderColor
                val checkedFocusBorderColor = dictionary.selectableBoxCheckedFocusBorderColor
                // This returns a State rather than a colour, and its value is read only when the
                // border is built further down.
                borderColor = GapKt.resolveColorVariant(
                    interactionSource,
                    checkedNormalBorderColor,
                    checkedFocusBorderColor,
                    null,
                    null,
                    composer,
                    0,
                    12,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-2103480266)
                val uncheckedNormalBorderColor = dictionary.selectableBoxUncheckedNormalBorderColor
                val defaultFocusColor = dictionary.selectableBoxDefaultFocusColor
                borderColor = GapKt.resolveColorVariant(
                    interactionSource,
                    uncheckedNormalBorderColor,
                    defaultFocusColor,
                    null,
                    null,
                    composer,
                    0,
                    12,
                )
                composer.end(false)
            }
            val verticalAlignment = Alignment.CenterVertically
            // Clipping before the caller's modifier keeps everything that follows, including
            // toggle indication, border and background, inside the rounded shape.
            var boxModifier = ClipKt.clip(Modifier, shape).then(modifier)
            // This outer group is opened whether or not the box is enabled and closed by the
            // end(false) after the enabled block, so the group structure stays the same in both
            // cases.
            composer.startReplaceGroup(1725382887)
            // A disabled box gets no toggleable modifier from this code, so the handler is never
            // built for it.
            if (enabled) {
                composer.startReplaceGroup(-322531916)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.SmallSelectableBox.<anonymous>.<anonymous>.<anonymous> (SmallBox.kt:79)")
                }
                composer.startReplaceGroup(-599618527)
                // No click indication on TV
                val indication = if (composer.consume(FormFactorAwareKt.LocalFormFactor) == FormFactor.Tv) {
                    null
                } else {
                    composer.consume(IndicationKt.LocalIndication) as Indication?
                }
                composer.end(false)
                val role = Role.Checkbox
                composer.startReplaceGroup(-599615147)
                val onChange = onSelectionChanged
                val onChangeChanged = composer.changed(onChange)
                val selected = isSelected
                // Both the callback and the selected flag are captured in the toggle handler, so a
                // change in either rebuilds it. Otherwise the remembered instance is reused.
                val invalid = onChangeChanged or composer.changed(selected)
                var onValueChange = composer.rememberedValue()
                if (invalid || onValueChange === Composer.Empty) {
                    onValueChange = `SmallBoxKt$SmallSelectableBox$2$1$1$1$1`(onChange, selected)
                    composer.updateRememberedValue(onValueChange)
                }
                val toggleHandler = onValueChange as Function1<*, *>
                composer.end(false)
                // This reports the box as a checkbox, always enabled at this point, and passes the
                // shared interaction source together with the indication chosen above.
                boxModifier = SelectableKt.toggleable_O2vRcR0(
                    boxModifier,
                    selected,
                    interactionSource,
                    indication,
                    true,
                    role,
                    toggleHandler,
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                composer.end(false)
            }
            composer.end(false)
            // The border width comes from the dictionary read through the composer here, not from
            // the captured styleDictionary. The colour is the current value of the state resolved
            // above.
            val borderedModifier = ImageKt.border_xT4_qwU(
                LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getInputDefaultBorderWidth_D9Ej5fM(),
                (borderColor.value as Color).value,
                boxModifier,
                shape,
            )
            val rectangleShape = ColorKt.RectangleShape
            // The background follows the border in the chain and the padding follows the
            // background, so the children sit inside both.
            val backgroundModifier = ImageKt.background_bw27NRU(borderedModifier, backgroundColor, rectangleShape)
            val verticalPadding = dictionary.boxSmallVerticalPadding.toFloat()
            val paddedModifier = OffsetKt.padding_VpY3zN4(
                backgroundModifier,
                dictionary.boxSmallHorizontalPadding.toFloat(),
                verticalPadding,
            )
            // Children use the caller's horizontal arrangement and are centred vertically.
            val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
            val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = Actual_jvmKt.materializeModifier(composer, paddedModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // The node is created on first composition and reused afterwards. Its policy, locals,
            // key hash (only when new or different) and modifier are set before the content runs,
            // and end(true) closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
            // The content receives the row scope, the same composer and a fixed changed value of
            // 6.
            content.invoke(RowScopeInstance, composer, 6)
            composer.end(true)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }
}
