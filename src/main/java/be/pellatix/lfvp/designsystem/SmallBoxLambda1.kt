/*
 * Builds three unrelated pieces of composable UI behind one two-argument function type, and the
 * public constructor chosen decides which body runs. Each constructor puts its arguments into the
 * same generic fields in a different order. For example, modifier holds a Modifier for bodies 0
 * and 1 but a callback for body 2, and each body casts the fields back to the types its
 * constructor stored. Every body takes the composer as its first argument and the changed flags as
 * its second, and does nothing when nothing changed. Otherwise it builds modifiers, remembers its
 * callbacks in composer slots and emits a row, a box or a toolbar.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.`LayoutKt$materializerOf$1`
import androidx.compose.ui.node.ComposeUiNode
import androidx.media3.exoplayer.WakeLockManager
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider
import be.pellatix.lfvp.subscription.presentation.`SubscriptionScreenKt$SubscriptionScreen$1$1$1$2`
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewState
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import net.pellatix.popcorn.player.`BasePlayer$$ExternalSyntheticLambda6`

/**
 * Holds three composable bodies that share one class; [classId] selects which one runs:
 * 0 = small box row, 1 = subscription screen toolbar box, 2 = upsell screen toolbar.
 */
class SmallBoxLambda1 private constructor(
    @JvmField val classId: Int,
    @JvmField val backgroundColor: Long,
    @JvmField val modifier: Any?,
    @JvmField val verticalAlignment: Any?,
    @JvmField val content: Any?,
    @JvmField val thisWith: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * In the upsell variant the callback goes into modifier, the state into verticalAlignment, the
     * provider into content and the dictionary into thisWith, which is the layout body 2 casts
     * back.
     */
    constructor(
        backgroundColor: Long,
        function: Function2<*, *, *>,
        state: UpsellViewState,
        provider: UpsellResourceProvider,
        dictionary: StyleDictionary,
    ) : this(2, backgroundColor, function, state, provider, dictionary)

    /**
     * In the subscription variant the onBack function is kept in thisWith, the string provider in
     * verticalAlignment and the view state in content, matching the casts in body 1.
     */
    constructor(
        modifier: Modifier,
        backgroundColor: Long,
        function: Function0<*>,
        provider: SubscriptionStringProvider,
        state: SubscriptionScreenViewState,
    ) : this(1, backgroundColor, modifier, provider, state, function)

    /**
     * In the small box variant the fields hold what their names suggest, with the style dictionary
     * placed in thisWith.
     */
    constructor(
        dictionary: StyleDictionary,
        modifier: Modifier,
        backgroundColor: Long,
        vertical: BiasAlignment.Vertical,
        content: ComposableLambdaImpl,
    ) : this(0, backgroundColor, modifier, vertical, content, dictionary)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // All three bodies use this rectangular shape for their background. In body 0 the rounded
        // corners come from the earlier clip, not from this shape.
        val rectangleShape = ColorKt.RectangleShape
        when (classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                // The low two bits of the changed flags equal 2 only when the caller reported no
                // change. With a skipping composer the group is then left as it was. For example,
                // flags 6 give 6 and 3 = 2 and skip, while flags 7 give 3 and recompose.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.SmallBox.<anonymous>.<anonymous> (SmallBox.kt:30)")
                    }
                    val dictionary = thisWith as StyleDictionary
                    // The clip comes first, so the caller's modifier and the rectangular
                    // background both end up inside the rounded radius taken from the dictionary.
                    val boxModifier = ImageKt.background_bw27NRU(
                        ClipKt.clip(
                            Modifier,
                            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dictionary.boxDefaultBorderRadius.toFloat()),
                        ).then(modifier as Modifier),
                        backgroundColor,
                        rectangleShape,
                    )
                    val verticalPadding = dictionary.boxSmallVerticalPadding.toFloat()
                    // Padding is added after the background, so the background also covers the
                    // padded area around the row's children.
                    val paddedModifier = OffsetKt.padding_VpY3zN4(
                        boxModifier,
                        dictionary.boxSmallHorizontalPadding.toFloat(),
                        verticalPadding,
                    )
                    // Children are laid out from the start edge and aligned vertically by the
                    // alignment stored at construction.
                    val measurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.Start,
                        verticalAlignment as BiasAlignment.Vertical,
                        composer,
                        0,
                    )
                    // The node emission below keeps a fixed order: open a reusable node, then
                    // create it on first composition or reuse the existing one. Measure policy,
                    // composition locals, key hash and modifier are pushed into it before the
                    // children run.
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, paddedModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered slot value, so an unchanged hash causes no update on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    (content as ComposableLambdaImpl).invoke(RowScopeInstance, composer, 6)
                    // This closes the node opened by startReusableNode, keeping the group tree
                    // balanced.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.subscription.presentation.SubscriptionScreen.<anonymous>.<anonymous> (SubscriptionScreen.kt:49)")
                    }
                    // The same fill-max-size modifier is appended to the caller's modifier for the
                    // box and reused as the toolbar's own modifier.
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val boxModifier = ImageKt.background_bw27NRU((modifier as Modifier).then(fillMaxSize), backgroundColor, rectangleShape)
                    // Box children are stacked at top-start, and minimum constraints are not
                    // passed down to them.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, boxModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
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
                    val toolbarAlignment = Alignment.TopCenter
                    // The replace group wraps only the remembered toolbar action, and the
                    // end(false) below closes it before the toolbar is emitted.
                    composer.startReplaceGroup(1209575359)
                    val onBack = thisWith as Function0<*>
                    val onBackChanged = composer.changed(onBack)
                    val stringProvider = verticalAlignment as SubscriptionStringProvider
                    // A new onBack callback or a new string provider forces the action to be
                    // rebuilt. Otherwise the instance stored in the slot is reused across
                    // recompositions.
                    val invalid = onBackChanged or composer.changed(stringProvider)
                    var toolbarAction = composer.rememberedValue()
                    if (invalid || toolbarAction === Composer.Empty) {
                        toolbarAction = `PlayButtonKt$$ExternalSyntheticLambda1`(28, onBack, stringProvider)
                        composer.updateRememberedValue(toolbarAction)
                    }
                    val onToolbarAction = toolbarAction as Function1<*, *>
                    composer.end(false)
                    val state = content as SubscriptionScreenViewState
                    // The toolbar is tagged subscription_toolbar and centred at the top of the
                    // box. Its content is a remembered composable built from the view state and
                    // the string provider.
                    ToolbarKt.Toolbar_Y3c_0f4(
                        onToolbarAction,
                        fillMaxSize,
                        "subscription_toolbar",
                        null,
                        toolbarAlignment,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -200187589,
                            `SubscriptionScreenKt$SubscriptionScreen$1$1$1$2`(state, stringProvider),
                            composer,
                        ),
                        composer,
                        221616,
                        8,
                    )
                    // This closes the box node. Bodies 0 and 1 each open one node, and each has
                    // exactly one end(true) to match it.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen.<anonymous>.<anonymous> (UpsellScreen.kt:52)")
                    }
                    // Body 2 opens no layout node of its own, which is why no end(true) follows.
                    // The background and the insets modifier go straight to the toolbar.
                    val backgroundModifier = ImageKt.background_bw27NRU(Modifier, backgroundColor, rectangleShape)
                    if (Updater.isTraceInProgress()) {
                        // A nested trace section surrounds the lookup of the holder whose
                        // safeDrawing value is read next.
                        Updater.traceEventStart("androidx.compose.foundation.layout.<get-safeDrawing> (WindowInsets.android.kt:234)")
                    }
                    val insetsHolder = WakeLockManager.current(composer)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val safeDrawing = insetsHolder.safeDrawing
                    // The background modifier is wrapped in a composed modifier built from
                    // safeDrawing, so its extra behaviour is resolved when the modifier is
                    // materialised.
                    val insetsModifier = Actual_jvmKt.composed(
                        backgroundModifier,
                        `LayoutKt$materializerOf$1`(safeDrawing, 2),
                    )
                    composer.startReplaceGroup(-1293232600)
                    val onAction = modifier as Function2<*, *, *>
                    val onActionChanged = composer.changed(onAction)
                    val state = verticalAlignment as UpsellViewState
                    // The state is compared by instance rather than by equality, so a new state
                    // object always rebuilds the action even if it equals the old one.
                    val invalid = onActionChanged or composer.changedInstance(state)
                    var toolbarAction = composer.rememberedValue()
                    if (invalid || toolbarAction === Composer.Empty) {
                        // The rebuilt action captures both the callback and the current state.
                        toolbarAction = `BasePlayer$$ExternalSyntheticLambda6`(1, onAction, state)
                        composer.updateRememberedValue(toolbarAction)
                    }
                    val onToolbarAction = toolbarAction as Function1<*, *>
                    composer.end(false)
                    val dictionary = thisWith as StyleDictionary
                    val resourceProvider = content as UpsellResourceProvider
                    // The toolbar is tagged upsell_toolbar and given no alignment. Its content is
                    // a remembered composable built from state, resource provider and dictionary.
                    ToolbarKt.Toolbar_Y3c_0f4(
                        onToolbarAction,
                        insetsModifier,
                        "upsell_toolbar",
                        null,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1186867015,
                            `LazyGridScopeImpl$items$1`(state, resourceProvider, dictionary),
                            composer,
                        ),
                        composer,
                        196992,
                        24,
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
