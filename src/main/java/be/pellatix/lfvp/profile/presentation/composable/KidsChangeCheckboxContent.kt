/*
 * Lays out a start-arranged, vertically centred row. It holds either an interactive checkbox or a
 * fixed 24 dp icon, then a gap of itemSpacing, then a text label. The row's layout node is created
 * or reused on the composer first, and its measure policy, composition locals, key hash and
 * modifier are set before any child is emitted. canChangeProfileType picks between checkbox and
 * icon, and each branch opens its own replace group, so the two layouts keep separate slot state.
 * The icon and the label both take their resource ids from the provider's kidChangeSwitch entry.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.Checkbox
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import kotlin.jvm.stringResource
import kotlin.text.painterResource
import net.pellatix.popcorn.player.FocusPropertiesLambda

/**
 * Row with the checkbox, or an icon when the profile type can't be changed, followed by the switch label.
 */
class KidsChangeCheckboxContent(
    private val canChangeProfileType: Boolean,
    private val isKid: Boolean,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onCheckedChange: (Boolean) -> Unit,
    private val itemSpacing: Dp
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.KidsChangeCheckbox.<anonymous> (KidChangeSwitch.kt:99)")
            }
            val verticalAlignment = Alignment.CenterVertically
            val emptyModifier = Modifier
            // Arrangement.Start with CenterVertically places the children one after another from
            // the row's start edge, each centred on the row's height.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
            // The key hash, local scope and materialized modifier are read before the node starts,
            // and are written onto the node right after it.
            val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val localMap = composer.currentCompositionLocalScope()
            val rowModifier = materializeModifier(composer, emptyModifier)
            val constructor = ComposeUiNode.Constructor

            // Emit the row's layout node
            composer.startReusableNode()
            // When inserting, a new UI node is built from the constructor; otherwise the node
            // already in place is reused and only its properties are updated below.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when the node is new or the remembered value differs from
            // the current hash, so an unchanged reused node skips this write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl(composer, rowModifier, ComposeUiNode.SetModifier)
            val rowScope = RowScopeInstance

            // This replace group wraps the row's children, and its key must stay fixed so the
            // children line up with their slots across recompositions.
            composer.startReplaceGroup(1366899565)
            // The same resource entry supplies both the icon drawable and the label string below.
            val text = getProfileResourceProvider(composer).kidChangeSwitch
            if (canChangeProfileType) {
                // The outer group scopes the checkbox branch, and the inner group scopes only the
                // remembered focus lambda.
                composer.startReplaceGroup(1017287568)
                composer.startReplaceGroup(-2045386368)
                val canChangeProfileTypeChanged = composer.changed(canChangeProfileType)
                var function = composer.rememberedValue()
                // The focus lambda is rebuilt only when canChangeProfileType changed or nothing is
                // remembered yet; otherwise the stored instance is reused.
                if (canChangeProfileTypeChanged || function == Composer.Empty) {
                    // canChangeProfileType is always true inside this branch, so the lambda built
                    // here always receives true.
                    function = FocusPropertiesLambda(canChangeProfileType, 4)
                    composer.updateRememberedValue(function)
                }
                @Suppress("UNCHECKED_CAST")
                val focusBlock = function as FocusProperties.() -> Unit
                // Closes the inner group before the checkbox is emitted, so the remembered lambda
                // stays in its own group.
                composer.end(false)
                val modifier = emptyModifier.focusProperties(focusBlock)

                // The checked state is isKid, and toggles are reported through onCheckedChange.
                Checkbox(isKid, modifier, interactionSource, onCheckedChange, composer, 0)
                composer.end(false)
            } else {
                // When the profile type can't be changed, an icon with no click handling replaces
                // the checkbox; the icon does not depend on isKid.
                composer.startReplaceGroup(1017647974)
                // The icon has an empty content description and a 24 dp size.
                Icon(
                    painterResource(text.maxVolume, composer, 0),
                    "",
                    emptyModifier.size(24.dp),
                    0L,
                    composer,
                    432,
                    8
                )
                composer.end(false)
            }
            // The gap is emitted after either branch, so the label always follows the leading
            // control at itemSpacing.
            be.pellatix.lfvp.designsystem.Gap(itemSpacing, null, composer, 6)
            val label = stringResource(text.minVolume, composer)
            // The label uses the dictionary's form input typography.
            val style = getLfvpStyleDictionary(composer).formTypographyInput
            Text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
            // The trace end runs only when this call returns true.
            if (`Anchor$$ExternalSyntheticOutline0`.m(composer, false, true)) {
                Updater.traceEventEnd()
            }
        }
    }
}
