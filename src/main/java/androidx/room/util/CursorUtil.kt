/*
 * Holds, on one abstract class and its companion, a lazy list composable, cursor column lookup,
 * small validation and formatting helpers, and a Typeface-loading base. LazyList first folds every
 * parameter's change state into the bit sets dirty, dirty0 and dirty1. It then either skips or
 * recomputes a fixed sequence of remembered objects (item provider, semantics state, coroutine
 * scope, measure policy, beyond-bounds state) and hands them to LazyLayout. getColumnIndexOrThrow
 * relies on getColumnIndex and only adds an error listing the available columns when nothing
 * matches. The Typeface methods copy a stream or resource to a temporary file, load from it and
 * delete it afterwards, while findBestInfo picks the font whose weight and italic flag sit closest
 * to a style.
 */
package androidx.room.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.`LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1`
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.`LazyListKt$LazyList$1`
import androidx.compose.foundation.lazy.`LazyListKt$rememberLazyListMeasurePolicy$1$1`
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$3$itemContentFactory$1$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.coreshims.AutofillIdCompat
import androidx.compose.ui.platform.coreshims.ViewCompatShims
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import androidx.media3.exoplayer.WakeLockManager
import be.pellatix.vtmgo.`VtmGoDependencyGraph$createPushHelper$3`
import coil3.ComponentRegistry
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty0
import kotlin.text.UStringsKt
import okhttp3.`CertificatePinner$check$1`

/**
 * Subclasses must supply the two abstract Typeface factories; the other instance methods give
 * defaults they may override, and the base createFromFontInfoWithFallback only throws.
 */
public abstract class CursorUtil {
    public constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    public constructor(marker: Int)

    public companion object {
        // Lays out a lazy list that scrolls vertically when isVertical is true and horizontally
        // otherwise. changed and changed1 carry the caller's per-parameter slot bits, and defaults
        // marks optional parameters the caller omitted: 0x100 horizontalAlignment, 0x200
        // verticalArrangement, 0x400 verticalAlignment, 0x800 horizontalArrangement; each omitted
        // one is used as null.
        @JvmStatic
        public fun LazyList(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            horizontalAlignment: BiasAlignment.Horizontal?,
            verticalArrangement: Arrangement.Vertical?,
            verticalAlignment: BiasAlignment.Vertical?,
            horizontalArrangement: Arrangement.Horizontal?,
            content: Function1<*, *>,
            composer: ComposerImpl,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            // Opens the restart group that endRestartGroup closes at the end of this method; the
            // pair must stay balanced on every path, including the skip path.
            composer.startRestartGroup(620764179)
            // Collect the "changed" bits for every parameter, as the Compose runtime expects them
            var dirty: Int
            // Each parameter owns a small slot of bits, and when the caller leaves it at 0 the
            // composer compares the value with the one it stored last time. Here modifier's slot
            // is mask 6: 4 means changed and 2 unchanged, so changed = 0 with an equal modifier
            // gives dirty = 2.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Slots move up three bits per parameter: state 0x30 (32 changed, 16 unchanged),
            // contentPadding 0x180, the constant false 0xc00, isVertical 0x6000, flingBehavior
            // 0x30000, userScrollEnabled 0x180000.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(isVertical)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changed(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(userScrollEnabled)) 1048576 else 524288)
            }
            var dirty0 = dirty or 0xc00000
            // For an omitted parameter the slot gets both of its bits without consulting the
            // composer, e.g. 0x6000000 for horizontalAlignment, which later passes the skip check
            // like an unchanged value.
            val hasDefaultHorizontalAlignment = defaults and 0x100
            if (hasDefaultHorizontalAlignment != 0) {
                // 0x6c00000 already includes the 0xc00000 added to dirty0 just above, so starting
                // from dirty drops nothing.
                dirty0 = dirty or 0x6c00000
            } else if ((changed and 0x6000000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(horizontalAlignment)) 67108864 else 33554432)
            }
            val hasDefaultVerticalArrangement = defaults and 0x200
            if (hasDefaultVerticalArrangement != 0) {
                dirty0 = dirty0 or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty0 = dirty0 or (if (composer.changed(verticalArrangement)) 536870912 else 268435456)
            }
            val hasDefaultVerticalAlignment = defaults and 0x400
            var dirty1Partial: Int
            // verticalAlignment opens the second bit set, dirty1, whose slots restart at mask 6;
            // horizontalArrangement takes 0x30 and content 0x180.
            if (hasDefaultVerticalAlignment != 0) {
                dirty1Partial = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirty1Partial = changed1 or (if (composer.changed(verticalAlignment)) 4 else 2)
            } else {
                dirty1Partial = changed1
            }
            val hasDefaultHorizontalArrangement = defaults and 0x800
            if (hasDefaultHorizontalArrangement != 0) {
                dirty1Partial = dirty1Partial or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1Partial = dirty1Partial or (if (composer.changed(horizontalArrangement)) 32 else 16)
            }
            // content is compared by instance, so any new lambda object counts as changed even if
            // it does the same work.
            val dirty1 = if ((changed1 and 0x180) == 0) {
                dirty1Partial or (if (composer.changedInstance(content)) 256 else 128)
            } else {
                dirty1Partial
            }
            val usedHorizontalAlignment: BiasAlignment.Horizontal?
            val usedVerticalArrangement: Arrangement.Vertical?
            val usedVerticalAlignment: BiasAlignment.Vertical?
            val usedHorizontalArrangement: Arrangement.Horizontal?
            if ((dirty0 and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                // The parameters go back unchanged so the restart block below re-invokes with
                // exactly what the caller passed.
                usedHorizontalAlignment = horizontalAlignment
                usedVerticalArrangement = verticalArrangement
                usedVerticalAlignment = verticalAlignment
                usedHorizontalArrangement = horizontalArrangement
            } else {
                // Omitted optional parameters resolve to null; these resolved values feed the
                // measure policy, its invalidation checks and the restart block.
                var horizontalArrangementValue: Arrangement.Horizontal? = null
                val horizontalAlignmentValue: BiasAlignment.Horizontal?
                if (hasDefaultHorizontalAlignment != 0) {
                    horizontalAlignmentValue = null
                } else {
                    horizontalAlignmentValue = horizontalAlignment
                }
                val verticalArrangementValue: Arrangement.Vertical?
                if (hasDefaultVerticalArrangement != 0) {
                    verticalArrangementValue = null
                } else {
                    verticalArrangementValue = verticalArrangement
                }
                val verticalAlignmentValue: BiasAlignment.Vertical?
                if (hasDefaultVerticalAlignment != 0) {
                    verticalAlignmentValue = null
                } else {
                    verticalAlignmentValue = verticalAlignment
                }
                if (hasDefaultHorizontalArrangement == 0) {
                    horizontalArrangementValue = horizontalArrangement
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("androidx.compose.foundation.lazy.LazyList (LazyList.kt:80)")
                }
                // Moves state's slot from 0x30 down to the 0x6 position used by the item provider,
                // semantics and beyond-bounds checks; e.g. a changed state puts 32 in dirty0, and
                // 32 shr 3 = 4.
                val stateBits = (dirty0 shr 3) and 0xe
                val itemProviderBits = stateBits or ((dirty1 shr 3) and 0x70)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("androidx.compose.foundation.lazy.rememberLazyListItemProviderLambda (LazyListItemProvider.kt:43)")
                }
                // Keeps the newest content lambda in a State, so the derived states remembered
                // below read it without the item provider being rebuilt when content changes.
                val latestContent = Updater.rememberUpdatedState(content, composer)
                // The composer is asked again only when the slot is uncertain: (bits and 0xe) xor
                // 6 exceeds 4 only for a slot of 0 or one with the 8 bit set. Slot 2 gives 4,
                // which is not above 4 and fails the == 4 test, so the provider is reused with no
                // composer call; slot 4 forces a rebuild.
                val itemProviderInvalid =
                    ((itemProviderBits and 0xe) xor 6) > 4 && composer.changed(state) || (itemProviderBits and 6) == 4
                // Remembered values are read and written by position in call order, so the
                // sequence item provider, semantics state, coroutine scope, measure policy,
                // beyond-bounds state must stay the same in every composition.
                var rememberedItemProvider = composer.rememberedValue()
                val empty: NeverEqualPolicy = Composer.Companion.Empty
                // On first composition the composer returns its Empty marker, which forces
                // creation.
                if (itemProviderInvalid || rememberedItemProvider == empty) {
                    val itemScope = LazyItemScopeImpl()
                    itemScope.maxWidthState = Updater.mutableIntStateOf(Int.MAX_VALUE)
                    itemScope.maxHeightState = Updater.mutableIntStateOf(Int.MAX_VALUE)
                    val stateClass = State::class.java
                    val referencePolicy = NeverEqualPolicy.`INSTANCE$1`
                    // The derived states form a chain: intervalContentState reads latestContent,
                    // and itemProviderState reads intervalContentState together with state and
                    // itemScope, so a new content lambda reaches the provider through these reads.
                    val intervalContentState = Updater.derivedStateOf(
                        referencePolicy,
                        `LazyLayoutKt$LazyLayout$3$itemContentFactory$1$1`(latestContent, 1),
                    )
                    val itemProviderState = Updater.derivedStateOf(
                        referencePolicy,
                        `CertificatePinner$check$1`(intervalContentState, state, itemScope, 3),
                    )
                    // Wraps itemProviderState as a reference to its getValue accessor, so the
                    // result can be cast to KProperty0 and each read yields the current derived
                    // value.
                    rememberedItemProvider = `VtmGoDependencyGraph$createPushHelper$3`(
                        0, 1, stateClass, itemProviderState, "value",
                        "getValue()Ljava/lang/Object;",
                    )
                    composer.updateRememberedValue(rememberedItemProvider)
                }
                val itemProvider = rememberedItemProvider as KProperty0<*>
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                // Adds isVertical's slot, moved from 0x6000 down to 0x30 by shr 9, beside state's
                // slot; e.g. 16384 becomes 32, the changed marker tested below.
                val semanticBits = stateBits or ((dirty0 shr 9) and 0x70)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("androidx.compose.foundation.lazy.rememberLazyListSemanticState (LazyListSemantics.kt:26)")
                }
                val semanticStateChanged =
                    ((semanticBits and 0xe) xor 6) > 4 && composer.changed(state) || (semanticBits and 6) == 4
                // The or evaluates both the isVertical and the state checks on every pass, and a
                // change to either rebuilds the semantics state.
                val semanticInvalid =
                    (((semanticBits and 0x70) xor 0x30) > 32 && composer.changed(isVertical) || (semanticBits and 0x30) == 32) or
                        semanticStateChanged
                var rememberedSemanticState = composer.rememberedValue()
                if (semanticInvalid || rememberedSemanticState == empty) {
                    rememberedSemanticState = `LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1`(state, isVertical)
                    composer.updateRememberedValue(rememberedSemanticState)
                }
                val semanticState = rememberedSemanticState as LazyLayoutSemanticState
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                var rememberedScope = composer.rememberedValue()
                // Created only on first composition and then reused, since no input invalidates
                // it; the remembered object is the canceller wrapping the scope, and the scope is
                // read back from it.
                if (rememberedScope == empty) {
                    val scope = Updater.createCompositionCoroutineScope(composer)
                    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                    composer.updateRememberedValue(canceller)
                    rememberedScope = canceller
                }
                val coroutineScope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
                // Graphics context and the scroll-capture flag come from composition locals;
                // notCapturingScroll is the negated flag and, like graphicsContext, is compared
                // directly through the composer when checking the measure policy.
                val graphicsContext = composer.consume(CompositionLocalsKt.LocalGraphicsContext) as GraphicsContext
                val notCapturingScroll =
                    !(composer.consume(CompositionLocalsKt.LocalProvidableScrollCaptureInProgress) as Boolean)
                // The constant false's slot, forwarded at its dirty0 position to
                // lazyLayoutBeyondBoundsModifier below.
                val constantFlagBits = dirty0 and 0x1c00
                val shifted6 = dirty0 shr 6
                val shifted21 = dirty1 shl 21
                // Repacks slots into the layout the measure policy checks use: state,
                // contentPadding, the constant and isVertical stay put through 0xfff0.
                // horizontalAlignment moves from 0x6000000 to 0x180000 (shr 6), and
                // verticalAlignment moves from dirty1's 0x6 to 0xc00000 (shl 21).
                // horizontalArrangement moves from 0x30 to 0x6000000 (shl 21), and
                // verticalArrangement stays at 0x30000000.
                val measurePolicyBits = (dirty0 and 0xfff0) or (shifted6 and 0x70000) or (shifted6 and 0x380000) or
                    (shifted21 and 0x1c00000) or (shifted21 and 0xe000000) or (dirty0 and 0x70000000)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("androidx.compose.foundation.lazy.rememberLazyListMeasurePolicy (LazyList.kt:170)")
                }
                // Each term repeats the uncertain-or-changed test on one repacked slot. E.g. a
                // changed horizontalAlignment sets 67108864 in dirty0, shr 6 gives 1048576, so
                // (bits and 0x180000) == 1048576 invalidates the policy.
                val measurePolicyInputsChanged =
                    (((measurePolicyBits and 0x70) xor 0x30) > 32 && composer.changed(state) ||
                        (measurePolicyBits and 0x30) == 32) or
                        (((measurePolicyBits and 0x380) xor 0x180) > 256 && composer.changed(contentPadding) ||
                            (measurePolicyBits and 0x180) == 256) or
                        (((measurePolicyBits and 0x1c00) xor 0xc00) > 2048 && composer.changed(false) ||
                            (measurePolicyBits and 0xc00) == 2048) or
                        (((measurePolicyBits and 0xe000) xor 0x6000) > 16384 && composer.changed(isVertical) ||
                            (measurePolicyBits and 0x6000) == 16384) or
                        (((measurePolicyBits and 0x380000) xor 0x180000) > 1048576 &&
                            composer.changed(horizontalAlignmentValue) ||
                            (measurePolicyBits and 0x180000) == 1048576) or
                        (((measurePolicyBits and 0x1c00000) xor 0xc00000) > 8388608 &&
                            composer.changed(verticalAlignmentValue) ||
                            (measurePolicyBits and 0xc00000) == 8388608) or
                        (((measurePolicyBits and 0xe000000) xor 0x6000000) > 67108864 &&
                            composer.changed(horizontalArrangementValue) ||
                            (measurePolicyBits and 0x6000000) == 67108864)
                // graphicsContext and notCapturingScroll have no slot of their own, so they are
                // always compared through the composer; any true term rebuilds the policy.
                val measurePolicyInvalid =
                    (((measurePolicyBits and 0x70000000) xor 0x30000000) > 536870912 &&
                        composer.changed(verticalArrangementValue) ||
                        (measurePolicyBits and 0x30000000) == 536870912) or
                        measurePolicyInputsChanged or composer.changed(graphicsContext) or
                        composer.changed(notCapturingScroll)
                var rememberedMeasurePolicy = composer.rememberedValue()
                // Reused only when no input changed and a policy was already stored; both branches
                // end with the same resolved alignment and arrangement values.
                if (!measurePolicyInvalid && rememberedMeasurePolicy != empty) {
                    usedVerticalArrangement = verticalArrangementValue
                    usedHorizontalArrangement = horizontalArrangementValue
                    usedVerticalAlignment = verticalAlignmentValue
                    usedHorizontalAlignment = horizontalAlignmentValue
                } else {
                    usedVerticalArrangement = verticalArrangementValue
                    usedHorizontalArrangement = horizontalArrangementValue
                    usedHorizontalAlignment = horizontalAlignmentValue
                    usedVerticalAlignment = verticalAlignmentValue
                    // The new policy captures the resolved values, including nulls for omitted
                    // parameters, plus the item provider, coroutine scope and graphics context.
                    val newMeasurePolicy = `LazyListKt$rememberLazyListMeasurePolicy$1$1`(
                        state, isVertical, contentPadding, itemProvider, verticalArrangementValue,
                        horizontalArrangementValue, notCapturingScroll, coroutineScope, graphicsContext,
                        horizontalAlignmentValue, verticalAlignmentValue,
                    )
                    composer.updateRememberedValue(newMeasurePolicy)
                    rememberedMeasurePolicy = newMeasurePolicy
                }
                val measurePolicy = rememberedMeasurePolicy as Function2<*, *, *>
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
                // Modifiers chain in this order: the caller's modifier, the state's remeasurement
                // and await-layout modifiers, list semantics, then beyond-bounds handling, item
                // animation and the scrolling container wrapped around them.
                val semanticsModifier = LazyLayoutKt.lazyLayoutSemantics(
                    modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                    itemProvider, semanticState, orientation, userScrollEnabled,
                )
                // Brings the constant's slot from 0xc00000 down to 0x30 (shr 18), beside state's
                // slot, for the beyond-bounds checks.
                val beyondBoundsBits = stateBits or ((dirty0 shr 18) and 0x70)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("androidx.compose.foundation.lazy.rememberLazyListBeyondBoundsState (LazyListBeyondBoundsModifier.kt:26)")
                }
                val beyondBoundsStateChanged =
                    ((beyondBoundsBits and 0xe) xor 6) > 4 && composer.changed(state) || (beyondBoundsBits and 6) == 4
                var beyondBoundsFlagChanged: Boolean
                if (((beyondBoundsBits and 0x70) xor 0x30) > 32) {
                    beyondBoundsFlagChanged = false
                    if (composer.changed(0)) {
                        beyondBoundsFlagChanged = true
                    }
                } else {
                    beyondBoundsFlagChanged = false
                }
                val beyondBoundsInvalid = beyondBoundsFlagChanged or beyondBoundsStateChanged
                var rememberedBeyondBoundsState = composer.rememberedValue()
                // Rebuilt on first composition or when either check above reports a change; the
                // state check uses the same slot test as the item provider.
                if (beyondBoundsInvalid || rememberedBeyondBoundsState == empty) {
                    rememberedBeyondBoundsState = LazyListBeyondBoundsState(state)
                    composer.updateRememberedValue(rememberedBeyondBoundsState)
                }
                val beyondBoundsState = rememberedBeyondBoundsState as LazyListBeyondBoundsState
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                // Layout direction is consumed here and passed to the beyond-bounds modifier
                // together with the orientation.
                val layoutDirection = composer.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
                // The flag word for lazyLayoutBeyondBoundsModifier is 0x200 plus the constant's
                // slot and userScrollEnabled's slot, both left at their dirty0 positions.
                // LazyLayout then receives the prefetch state and measure policy with changed bits
                // of 0.
                LazyLayoutKt.LazyLayout(
                    itemProvider,
                    ImageKt.scrollingContainer(
                        LazyLayoutKt.lazyLayoutBeyondBoundsModifier(
                            semanticsModifier, beyondBoundsState, state.beyondBoundsInfo, layoutDirection,
                            orientation, userScrollEnabled, composer,
                            0x200 or constantFlagBits or (dirty0 and 0x380000),
                        ).then(state.itemAnimator.modifier),
                        state, orientation, userScrollEnabled, flingBehavior, state.internalInteractionSource,
                        composer,
                    ),
                    state.prefetchState, measurePolicy, composer, 0,
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            // When endRestartGroup returns a scope, its block re-invokes LazyList with the
            // original changed bits and the resolved optional values.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = `LazyListKt$LazyList$1`(
                    modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled,
                    usedHorizontalAlignment, usedVerticalArrangement, usedVerticalAlignment,
                    usedHorizontalArrangement, content, changed, changed1, defaults,
                )
            }
        }

        // A given transform always wins. Otherwise null and CharSequence values are appended as
        // CharSequence, and StringBuilder renders null as the text "null". Char is appended as a
        // single character, and anything else goes through toString.
        @JvmStatic
        @Throws(IOException::class)
        public fun appendElement(builder: StringBuilder, element: Any?, transform: Function1<Any?, CharSequence>?) {
            if (transform != null) {
                builder.append(transform.invoke(element))
            } else if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }

        // Zero passes and only negative values throw, with a message naming the argument; e.g.
        // (-1, "count") gives "count cannot be negative but was: -1".
        @JvmStatic
        public fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        // Autofill IDs exist from API 26 on; below that the result is null.
        @JvmStatic
        public fun getAutofillId(view: View): AutofillIdCompat? {
            if (Build.VERSION.SDK_INT >= 26) {
                return AutofillIdCompat.toAutofillIdCompat(ViewCompatShims.Api26Impl.getAutofillId(view))
            }
            return null
        }

        // Tries three lookups in order and returns the first hit: the exact name, then the name
        // wrapped in backticks. On API 25 and below it then scans for a column ending in .name or,
        // when the column starts with a backtick, .name`. Returns -1 when all fail.
        @JvmStatic
        public fun getColumnIndex(c: Cursor, name: String): Int {
            val columnIndex = c.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            var fallbackIndex = c.getColumnIndex("`$name`")
            if (fallbackIndex < 0) {
                val sdkInt = Build.VERSION.SDK_INT
                fallbackIndex = -1
                // Older platforms may report columns prefixed with their table name
                if (sdkInt <= 25 && name.length != 0) {
                    val columnNames = c.columnNames
                    val suffix = ".$name"
                    val quotedSuffix = `CursorUtil$$ExternalSyntheticOutline0`.joinWithTrailingChar('`', ".", name)
                    var index = 0
                    for (columnName in columnNames) {
                        val next = index + 1
                        // The +2 length rule keeps at least one character before the dot: for name
                        // "id" the column needs 4 or more characters, so "t.id" matches but ".id"
                        // does not. The first match in column order wins.
                        if (columnName.length >= name.length + 2 && (columnName.endsWith(suffix, false) ||
                                columnName[0] == '`' && columnName.endsWith(quotedSuffix, false))
                        ) {
                            fallbackIndex = index
                            break
                        }
                        index = next
                    }
                }
            }
            return fallbackIndex
        }

        @JvmStatic
        public fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            // Delegates the lookup and only builds an error when the index is negative.
            val columnIndex = getColumnIndex(c, name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            var availableColumns: String
            // The column list only feeds the message, so a failure to read names is logged and
            // replaced with "unknown" instead of hiding the missing-column error.
            try {
                val columnNames = c.columnNames
                availableColumns = columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                availableColumns = "unknown"
            }
            // E.g. name "id" with columns a and b gives "column 'id' does not exist. Available
            // columns: a, b".
            throw IllegalArgumentException(
                `CursorUtil$$ExternalSyntheticOutline0`.joinStrings(
                    "column '", name,
                    "' does not exist. Available columns: ", availableColumns,
                ),
            )
        }
    }

    /**
     * The base class always throws IllegalStateException; only an override can return a result.
     */
    public open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the stream into a temporary file and loads the Typeface from its path. Returns null
     * when no temp file is available, when the copy reports failure or when loading throws a
     * RuntimeException. The finally block deletes the file on each of those paths and after
     * success.
     */
    public open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val tempFile = UStringsKt.getTempFile(context) ?: return null
        try {
            if (!UStringsKt.copyToFile(tempFile, stream)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Follows the same flow as createFromInputStream, but the bytes come from the resource with
     * this id.
     */
    public open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        val tempFile = UStringsKt.getTempFile(context) ?: return null
        try {
            if (!UStringsKt.copyToFile(tempFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Scores each font as twice its distance from the target weight plus 1 for an italic mismatch,
     * and keeps the lowest score. Ties keep the earlier font, and an empty array gives null. E.g.
     * style 3 means weight 700 and italic: a 400 italic font scores 600, while a 700 upright font
     * scores 1 and wins.
     */
    public open fun findBestInfo(fonts: Array<FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
        val fontStyle = WakeLockManager(14)
        // Style bit 1 selects weight 700 instead of 400, and bit 2 requests italic.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var bestFont: FontsContractCompat.FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = Math.abs(fontStyle.getWeight(font) - targetWeight) * 2 +
                (if (fontStyle.isItalic(font) == italic) 0 else 1)
            if (bestFont == null || bestScore > score) {
                bestFont = font
                bestScore = score
            }
        }
        return bestFont
    }

    /**
     * Subclasses build a Typeface from a parsed font-family resource entry.
     */
    public abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    public abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontsContractCompat.FontInfo>,
        style: Int,
    ): Typeface?
}
