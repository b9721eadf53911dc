/*
 * Collects static helpers on one companion object. One group reports whether app-level tracing is
 * on: on Android Q and later it asks the platform helper, and on older releases it looks up the
 * hidden trace API by reflection once and caches it in the static fields. Failures in that path go
 * through handleException, and labels are cut to the section-name limit. The other helpers are
 * unrelated to tracing and share no state: a channel factory, a teaser composable, two semantics
 * lookups over a layout node's modifier chain, a reflection type builder, text layout constraints,
 * a user-unlock check and a tracking-metadata merge.
 */
package androidx.tracing

import android.content.Context
import android.os.Build
import android.os.UserManager
import android.util.Log
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.Snake
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse
import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProviderKt
import be.pellatix.lfvp.storefront.presentation.composables.teasers.`PortraitTeaserKt$PortraitTeaser$2`
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.vtmgo.VtmGoEnvKt
import coil3.size.DimensionKt
import com.squareup.moshi.Moshi
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.ranges.RangesKt
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KClassifierImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import okhttp3.MediaType
import okio.Options

abstract class Trace {
    companion object {
        /**
         * Longest label that truncatedTraceSectionLabel returns; longer labels are cut to exactly
         * this many characters.
         */
        private const val MAX_SECTION_NAME_LEN = 127

        @JvmField
        var sAsyncTraceBeginMethod: Method? = null

        @JvmField
        var sAsyncTraceEndMethod: Method? = null

        /**
         * Reflective handle to the platform's isTagEnabled(long). It stays null until the first
         * pre-Q isEnabled call succeeds, and that null check is the only thing that triggers the
         * lookup.
         */
        @JvmField
        var sIsTagEnabledMethod: Method? = null

        /**
         * Tag value read by reflection with the method above. It stays 0 until that lookup has
         * run.
         */
        @JvmField
        var sTraceTagApp: Long = 0

        /**
         * Tells whether app tracing is currently enabled. It returns false when the reflective
         * path throws anything other than an InvocationTargetException.
         */
        @JvmStatic
        val isEnabled: Boolean
            get() {
                // From API 29 the public platform call is available, so the reflection below and
                // its cached fields are never touched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return TraceApi29Impl.isEnabled()
                }
                try {
                    // The tag is assigned before the method, so once the method is non-null the
                    // tag is already set. If getField or getMethod throws, the method stays null
                    // and the lookup is retried on the next call.
                    if (sIsTagEnabledMethod == null) {
                        sTraceTagApp =
                            android.os.Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        sIsTagEnabledMethod =
                            android.os.Trace::class.java.getMethod(
                                "isTagEnabled",
                                Long::class.javaPrimitiveType,
                            )
                    }
                    // The static method is invoked with a null receiver and the cached tag, and
                    // the boxed result is cast back to Boolean.
                    return sIsTagEnabledMethod!!.invoke(
                        null,
                        sTraceTagApp,
                    ) as Boolean
                } catch (e: Exception) {
                    // Non-invocation errors such as a missing field are only logged, and control
                    // falls through to return false.
                    handleException("isTagEnabled", e)
                }
                return false
            }

        /**
         * Separates errors thrown inside the invoked method from errors in the reflection itself.
         * The first kind propagate to the caller. The second kind are swallowed after a verbose
         * log.
         */
        @JvmStatic
        fun handleException(
            methodName: String,
            exception: Exception,
        ) {
            if (exception is InvocationTargetException) {
                val cause: Throwable? = exception.cause
                // A RuntimeException cause is rethrown as is. A checked or Error cause, or a null
                // cause, is wrapped in a new RuntimeException.
                if (cause is RuntimeException) {
                    throw (cause as RuntimeException?)!!
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call $methodName via reflection", exception)
        }

        /**
         * Keeps a label within the section-name limit. A 127-character label is returned
         * unchanged, and a 200-character label comes back as its first 127 characters.
         */
        @JvmStatic
        fun truncatedTraceSectionLabel(label: String): String {
            return if (label.length <= MAX_SECTION_NAME_LEN) {
                label
            } else {
                label.substring(0, MAX_SECTION_NAME_LEN)
            }
        }

        /**
         * Java-visible default-argument bridge for a channel factory. Bit 1 of capacityMask means
         * capacity was omitted and becomes RENDEZVOUS. Bit 2 means the overflow policy was omitted
         * and becomes SUSPEND. Otherwise defaultOverflow is taken as given.
         */
        @JvmStatic
        @JvmName("Channel\$default")
        fun <E> channelDefault(capacity: Int, capacityMask: Int, defaultOverflow: BufferOverflow): BufferedChannel<E> {
            val onBufferOverflow = if (capacityMask and 2 == 0) defaultOverflow else BufferOverflow.SUSPEND
            // Example: capacityMask 3 ignores both arguments and yields a plain rendezvous
            // BufferedChannel.
            return when (val cap = if (capacityMask and 1 == 0) capacity else Channel.RENDEZVOUS) {
                // A rendezvous channel with a dropping policy cannot suspend-free hand off, so it
                // becomes a one-slot conflated channel that applies that policy.
                Channel.RENDEZVOUS -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(Channel.RENDEZVOUS)
                    }
                    else {
                        ConflatedBufferedChannel(1, onBufferOverflow)
                    }
                }
                Channel.CONFLATED -> {
                    // CONFLATED fixes its own policy of keeping only the newest element, so any
                    // explicit non-SUSPEND policy is rejected with IllegalArgumentException.
                    require(onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                    ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                }
                Channel.UNLIMITED -> {
                    BufferedChannel(Channel.UNLIMITED)
                }
                // BUFFERED maps to the library's default capacity when suspending. With a dropping
                // policy it falls back to one slot, as the rendezvous case does.
                Channel.BUFFERED -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                    }
                    else {
                        ConflatedBufferedChannel(1, onBufferOverflow)
                    }
                }
                else -> {
                    // Any other capacity is used directly. A non-suspending policy selects the
                    // conflated implementation with that many slots.
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(cap)
                    }
                    else {
                        ConflatedBufferedChannel(cap, onBufferOverflow)
                    }
                }
            }
        }

        /**
         * Composable that draws a clickable landscape teaser tile. It uses the Compose
         * changed-flag encoding of three bits per parameter after the force bit 0. For each
         * parameter, the value 2 (shifted into place) means the argument is the same as before and
         * 4 means it differs. The value 3 marks a static argument, which here is a defaulted
         * tileAction. The composable recomposes itself through the restart scope set at the end.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun LandscapeTeaser(
            teaser: TeaserViewState.Default,
            onTeaserClicked: Function0<Unit>,
            modifier: Modifier,
            tileAction: Function0<Unit>?,
            composer: ComposerImpl,
            changed: Int,
            default: Int,
        ) {
            composer.startRestartGroup(818398705)
            // When the caller gave no certainty for teaser (bits 1–3 clear), comparing against the
            // slot table decides between 4 (different) and 2 (same).
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(teaser)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onTeaserClicked)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 256 else 128
            }
            // Bit 3 of default is set when tileAction was omitted. Its flag is then forced to
            // static (0xc00), so it never counts as changed.
            val tileActionDefault = default and 8
            var action = tileAction
            if (tileActionDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedInstance(tileAction)) 2048 else 1024
            }
            // 0x493 tests the force bit plus the low bit of each of the four parameter slots. The
            // result 0x492 means no forced recomposition and every argument the same or static, so
            // the body is skipped if the composer allows it. Example: all four are same gives
            // 2|16|128|1024 = 1170.
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val empty = Composer.Companion.Empty
                // An omitted tileAction becomes a no-op lambda. It is remembered once so the same
                // instance is passed on each recomposition.
                if (tileActionDefault != 0) {
                    composer.startReplaceGroup(-54376398)
                    var defaultAction = composer.rememberedValue()
                    if (defaultAction === empty) {
                        defaultAction = { }
                        composer.updateRememberedValue(defaultAction)
                    }
                    action = defaultAction as Function0<Unit>
                    composer.end(false)
                }
                // Trace start and end are only emitted when tracing is active, and both sit inside
                // the non-skipped branch so they stay paired.
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.LandscapeTeaser (LandscapeTeaser.kt:20)")
                }
                // One interaction source is remembered for the lifetime of this call site. It is
                // shared by the click handling, the Tile and the inner content, so press state
                // stays consistent across them.
                composer.startReplaceGroup(-54375209)
                var rememberedSource = composer.rememberedValue()
                if (rememberedSource === empty) {
                    rememberedSource = MutableInteractionSourceImpl()
                    composer.updateRememberedValue(rememberedSource)
                }
                val interactionSource = rememberedSource as MutableInteractionSourceImpl
                composer.end(false)
                // The accessibility label is built from the teaser title by the storefront
                // resource provider read from the composition.
                val label = StorefrontResourceProviderKt.getStorefrontResourceProvider(composer)
                    .createTeaserLabel(teaser.title, false, composer, 2)
                // Clicks go to onTeaserClicked and use the indication read from LocalIndication,
                // with the shared interaction source.
                val clickableModifier = ImageKt.clickable_O2vRcR0(
                    modifier,
                    interactionSource,
                    composer.consume(IndicationKt.LocalIndication) as Indication,
                    true,
                    null,
                    null,
                    onTeaserClicked,
                )
                composer.startReplaceGroup(-54364356)
                // The semantics block is rebuilt only when the label changes, so the content
                // description always matches the current label.
                val labelChanged = composer.changed(label)
                var semanticsBlock = composer.rememberedValue()
                if (labelChanged || semanticsBlock === empty) {
                    semanticsBlock = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = label }
                    composer.updateRememberedValue(semanticsBlock)
                }
                val properties = semanticsBlock as Function1<SemanticsPropertyReceiver, Unit>
                composer.end(false)
                // The flags move tileAction's three bits from bits 10–12 to 13–15, the slot of
                // Tile's fifth argument. 0x30180 marks the third and sixth arguments as static.
                // The default mask 10 (binary 1010) leaves the second and fourth arguments to
                // their defaults.
                GapKt.Tile(
                    SemanticsModifierKt.semantics(clickableModifier, false, properties),
                    null,
                    interactionSource,
                    null,
                    action,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -1429724280,
                        `PortraitTeaserKt$PortraitTeaser$2`(teaser, interactionSource, 1),
                        composer,
                    ),
                    composer,
                    ((dirty shl 3) and 0xe000) or 0x30180,
                    10,
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            // A null scope means nothing read here can trigger recomposition, so no restart block
            // is stored.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Recomposes this teaser with the same arguments.
                scope.block = { nextComposer: Composer, _: Int ->
                    LandscapeTeaser(teaser, onTeaserClicked, modifier, action, nextComposer as ComposerImpl, changed or 1, default)
                }
            }
        }

        /**
         * Builds a semantics node for a layout node from the first SemanticsModifierNode in its
         * modifier chain. The node must have such a modifier and a non-null collapsedSemantics, or
         * a NullPointerException is thrown.
         */
        @JvmStatic
        fun SemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
            var head: Modifier.Node? = layoutNode.nodes.head
            var found: Modifier.Node? = null
            // The head's aggregate kind set covers the whole chain after it. If bit 8 is absent
            // there, the search is skipped entirely and found stays null.
            if ((head!!.aggregateChildKindSet and 8) != 0) {
                search@ while (head != null) {
                    // Only chain entries whose own kind set has bit 8 are searched, including
                    // their delegates.
                    if ((head.kindSet and 8) != 0) {
                        var node: Modifier.Node? = head
                        var stack: MutableVector<Modifier.Node>? = null
                        while (node != null) {
                            if (node is SemanticsModifierNode) {
                                found = node
                                break@search
                            }
                            // Delegates are walked depth-first. A single matching delegate is
                            // followed directly without allocating, and only a second match
                            // creates the 16-slot stack. Once the stack exists, the current node
                            // and the later matches are pushed onto it.
                            if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                                var delegate = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one matching delegate the loop continues into it.
                                // Otherwise the next node is popped from the stack, and the loop
                                // ends when nothing is left.
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = Snake.`_access$pop`(stack)
                        }
                    }
                    // Stops as soon as no later chain entry has bit 8, instead of walking to the
                    // tail.
                    if ((head.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    head = head.child
                }
            }
            // The cast and the unwrap assume the search found something. With no semantics
            // modifier this throws.
            val outerSemanticsNode = (found!! as SemanticsModifierNode).node
            val unmergedConfig = layoutNode.collapsedSemantics!!
            return androidx.compose.ui.semantics.SemanticsNode(
                outerSemanticsNode,
                mergingEnabled,
                layoutNode,
                unmergedConfig,
            )
        }

        /** Returns the first semantics modifier of this node that merges its descendants. */
        @JvmStatic
        val LayoutNode.outerMergingSemantics: SemanticsModifierNode?
            get() {
                var head: Modifier.Node? = this.nodes.head
                var found: Modifier.Node? = null
                if ((head!!.aggregateChildKindSet and 8) != 0) {
                    search@ while (head != null) {
                        if ((head.kindSet and 8) != 0) {
                            var node: Modifier.Node? = head
                            var stack: MutableVector<Modifier.Node>? = null
                            while (node != null) {
                                if (node is SemanticsModifierNode) {
                                    if (node.shouldMergeDescendantSemantics) {
                                        found = node
                                        break@search
                                    }
                                } else if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                                    // Same chain and delegate walk as SemanticsNode, with one
                                    // difference: a SemanticsModifierNode that does not merge its
                                    // descendants is neither returned nor searched through. The
                                    // walk moves on to the next stacked node instead.
                                    var delegate = node.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                node = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                node = Snake.`_access$pop`(stack)
                            }
                        }
                        if ((head.aggregateChildKindSet and 8) == 0) {
                            break
                        }
                        head = head.child
                    }
                }
                // Null when no merging semantics modifier exists. The head itself must be non-null
                // or the getter throws.
                return found as SemanticsModifierNode?
            }

        /**
         * Unlike the standard library's checkNotNull, this throws NullPointerException carrying
         * the given message, which may be null.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Builds a reflected type for classifier with the given projections and nullability. Only
         * classifiers backed by a descriptor are supported.
         */
        @JvmStatic
        fun createType(
            classifier: KClass<*>,
            arguments: List<KTypeProjection>,
            nullable: Boolean,
            annotations: List<Annotation>,
        ): KTypeImpl {
            val descriptor = (classifier as? KClassifierImpl)?.descriptor
            if (descriptor != null) {
                val typeConstructor = descriptor.typeConstructor
                val parameters = typeConstructor.parameters
                // The argument count must match the declared type parameters exactly. Example: Map
                // with one argument fails with "Class declares 2 type parameters, but 1 were
                // provided."
                if (parameters.size != arguments.size) {
                    throw IllegalArgumentException(
                        "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided."
                    )
                }
                // Type annotations are not carried over.
                val attributes = if (annotations.isEmpty()) TypeAttributes.Empty else TypeAttributes.Empty
                // Each projection with a variance must carry a type, or the unwrap throws. A null
                // variance is a star projection and is built from the type parameter at the same
                // index.
                val typeArguments = arguments.mapIndexed { index, projection ->
                    val type = (projection.type as KTypeImpl?)?.type
                    when (projection.variance) {
                        KVariance.INVARIANT -> StarProjectionImpl(type!!, Variance.INVARIANT)
                        KVariance.IN -> StarProjectionImpl(type!!, Variance.IN_VARIANCE)
                        KVariance.OUT -> StarProjectionImpl(type!!, Variance.OUT_VARIANCE)
                        null -> StarProjectionImpl(typeConstructor.parameters[index])
                    }
                }
                // The simple type is assembled from the converted arguments, the attributes, the
                // class's type constructor and the nullable flag, then wrapped without a Java type
                // supplier.
                val simpleType = Options.Companion.`simpleType$default`(typeArguments, attributes, typeConstructor, nullable)
                return KTypeImpl(simpleType, null)
            }
            // Any classifier without a descriptor ends here.
            throw CoroutinesInternalError(
                "Cannot create type for an unsupported classifier: $classifier (${classifier.javaClass})"
            )
        }

        /**
         * Computes the constraints passed to text layout from the incoming packed constraints and
         * the text's max intrinsic width.
         */
        @JvmStatic
        fun finalConstraints_tfFHcEY(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            // Width is left unbounded when the incoming width is unbounded, or when softWrap is
            // off and overflow does not equal 2. Otherwise the incoming max width is kept.
            var maxWidth = if (!softWrap && !MediaType.Companion.equals_impl0(overflow, 2) || !Constraints.getHasBoundedWidth_impl(constraints)) {
                Int.MAX_VALUE
            } else {
                Constraints.getMaxWidth_impl(constraints)
            }
            // When min and max differ, the width is pinned to the rounded-up intrinsic width
            // within those bounds. Example: min 0, max 500, intrinsic 320.4 gives 321. With
            // softWrap off and width unbounded, the same input also gives 321.
            if (Constraints.getMinWidth_impl(constraints) != maxWidth) {
                maxWidth = RangesKt.ceilToIntPx(maxIntrinsicWidth).coerceIn(Constraints.getMinWidth_impl(constraints), maxWidth)
            }
            val maxHeight = Constraints.getMaxHeight_impl(constraints)
            val minWidth = Math.min(0, 262142)
            // Bounded widths are capped at 262142. Unbounded stays Int.MAX_VALUE.
            val finalMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            val maxAllowed = DimensionKt.`_access$maxAllowedForSize`(if (finalMaxWidth == Int.MAX_VALUE) minWidth else finalMaxWidth)
            // The height bound is the smaller of the incoming max height and the limit the helper
            // derives from the width. An unbounded height stays unbounded.
            val finalMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(maxAllowed, maxHeight) else Int.MAX_VALUE
            return DimensionKt.Constraints(minWidth, finalMaxWidth, Math.min(maxAllowed, 0), finalMaxHeight)
        }

        /**
         * Asks the UserManager system service whether the current user's storage is unlocked.
         */
        @JvmStatic
        fun isUserUnlocked(context: Context): Boolean {
            return context.getSystemService(UserManager::class.java).isUserUnlocked
        }

        /**
         * The provider and campaignId come from the item's tracking response. The requestId,
         * routingGroup and abGroup come from the page's root metadata, so every item on a page
         * shares those three values.
         */
        @JvmStatic
        fun mergeTrackingMetaData(rootMetaData: StorefrontPage.Metadata, metaData: TrackingMetaDataResponse): TrackingMetaData {
            return TrackingMetaData(
                metaData.provider,
                rootMetaData.requestId,
                rootMetaData.routingGroup,
                rootMetaData.abGroup,
                metaData.campaignId,
            )
        }
    }
}
