/*
 * Packs two unrelated lambdas into one class. The first draws a centered, clickable, rounded title
 * box for a profile link. The second handles a teaser click in a TV guide and adds the active
 * channel and day before calling a callback. The private constructor stores the variant and three
 * untyped slots, which each public constructor fills in a fixed order. invoke must therefore cast
 * each slot back to the type that its variant stored, and its first argument is a composer for
 * variant 0 and a teaser for variant 1.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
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
import be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel
import be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel.Day
import be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel.Day.Teaser
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide

import kotlin.Unit
import kotlin.jvm.JvmClassMappingKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function5

/**
 * variant 0: content of the profile link (style dictionary, click handler, title resource).
 * variant 1: teaser click in a TV guide swimlane (teaser callback, swimlane, index passed on to the callback).
 */
class ProfileLinkContent private constructor(
    val variant: Int,
    val styleOrCallback: Any,
    val clickOrSwimlane: Any,
    val titleOrIndex: Int
) : Function2<Any, Int, Unit> {

    /**
     * With the primary constructor private, this constructor and the next are the only ways to
     * make an instance. Each one fixes the variant to match the slot types it stores.
     */
    constructor(dictionary: StyleDictionary, onClick: () -> Unit, title: Int) : this(0, dictionary, onClick, title)

    constructor(
        onTeaserClick: Function5<Teaser, Channel, Day, Int, Int, Unit>,
        swimlane: Swimlane,
        index: Int
    ) : this(1, onTeaserClick, swimlane, index)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        argument: Any,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                val composer = argument as ComposerImpl
                // This skips only when the low two bits of changed are 2 and the composer can
                // skip. Values such as 0 or 3 run the body.
                if ((changed and 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.profile.presentation.composable.ProfileLink.<anonymous>.<anonymous> (ProfileLink.kt:25)"
                        )
                    }
                    val minHeight = 40f
                    // Only a minimum height of 40 and a maximum width of 320 are set, and the
                    // other bounds stay open.
                    val sizedModifier = SizeKt.`widthIn_VpY3zN4$default`(
                        SizeKt.`heightIn_VpY3zN4$default`(`Modifier$Companion`.`$$INSTANCE`, minHeight, 0.0f, 2),
                        0.0f, 320f, 1
                    )
                    val dictionary = styleOrCallback as StyleDictionary
                    // The chain applies the size limits, the rounded clip, full width and then
                    // clickableDebounced with the stored handler. Because of this order,
                    // fillMaxWidth stays under the 320 cap: a 400 wide parent gives a 320 wide
                    // box, and a 280 wide parent gives 280.
                    val clickableModifier = GapKt.clickableDebounced_hoGz1lA(
                        SizeKt.fillMaxWidth(
                            ClipKt.clip(
                                sizedModifier,
                                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dictionary.baseBorderRadiusButton.toFloat())
                            ),
                            1.0f
                        ),
                        clickOrSwimlane as () -> Unit,
                        composer
                    )
                    // The semantics lambda is stored only while the slot holds Empty, so
                    // recompositions reuse the same instance.
                    composer.startReplaceGroup(601332235)
                    var remembered = composer.rememberedValue()
                    if (remembered === `Composer$Companion`.Empty) {
                        remembered = `DefaultDomainMapper$$ExternalSyntheticLambda0`(6)
                        composer.updateRememberedValue(remembered)
                    }
                    val semantics = remembered as Function1<SemanticsPropertyReceiver, Unit>
                    composer.end(false)
                    val boxModifier = SemanticsModifierKt.semantics(clickableModifier, false, semantics)
                    // Center alignment places the title in the middle of the box. The false flag
                    // keeps the box's minimum size from being forced onto the title.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, boxModifier)
                    // Emits the centered box layout node holding the title
                    val constructor = `ComposeUiNode$Companion`.Constructor_2
                    composer.startReusableNode()
                    // The node is created on insertion and reused later. The hash below is written
                    // only on insertion or when the stored value differs.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                    TextKt.Text__4IGK_g(
                        JvmClassMappingKt.stringResource(titleOrIndex, composer), null, 0L, 0L, 0L, null, 0L,
                        0, false, 0, 0, null, dictionary.baseTypographyContentLabel, composer, 0, 0, 65534
                    )
                    // This closes the box node, so the title text must be emitted before this
                    // call.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                // In this variant, argument is the clicked teaser. changed is not read as change
                // bits and is forwarded as the last Int after the index.
                val teaser = argument as Teaser
                // The swimlane must be a TvGuide, or the cast throws ClassCastException. The
                // channel and day are read from activeChannel and activeDay on each click, not
                // when the instance is constructed.
                val guide = clickOrSwimlane as TvGuide
                val channel: Channel = guide.activeChannel.domain
                val day: Day = guide.activeDay.domain
                (styleOrCallback as Function5<Teaser, Channel, Day, Int, Int, Unit>)
                    .invoke(teaser, channel, day, titleOrIndex, changed)
            }
        }
    }
}
