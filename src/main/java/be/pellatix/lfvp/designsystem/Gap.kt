/*
 * Composable helpers for focus handling, clicks and images in the design system.
 * PositionFocusedItemInLazyLayout wraps content in a FocusParent under a tag, and enables
 * positioning only while the shared CurrentFocusParentInfoHolder reports that tag as the focus
 * parent. It then calls removeOnDestroy, which reports to the same holder for that tag when the
 * lifecycle is destroyed. So one global registry is both read by the positioning check and written
 * on teardown. The remaining helpers remember or look up objects so they survive recomposition.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Surface
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Border
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageScope
import coil3.decode.BitmapFactoryDecoder
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.common.ScaleTransformation
import be.pellatix.lfvp.designsystem.FormFactor.Compact
import be.pellatix.lfvp.designsystem.FormFactor.Expanded
import be.pellatix.lfvp.designsystem.FormFactor.Medium
import be.pellatix.lfvp.designsystem.FormFactor.Tv
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.floor
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Positions the focused child of a lazy layout at the given parent and child fractions, but only
 * while the given tag is the current focus parent.
 */
@Composable
fun PositionFocusedItemInLazyLayout(
    tag: String,
    orientation: Orientation,
    parentFraction: Float,
    childFraction: Float,
    content: @Composable () -> Unit,
) {
    // The remembered value is a lambda rather than a Boolean, so each call reads the holder's
    // current state instead of a value captured at composition time. It is recreated only when the
    // tag changes.
    val isPositioningEnabled = remember(tag) { { CurrentFocusParentInfoHolder.isFocusParent(tag) } }
    PositionFocusedItemInLazyLayout(parentFraction, childFraction, isPositioningEnabled) {
        // The FocusParent gets the same tag the check queries, which ties this layout to its own
        // registry entry.
        FocusParent(tag = tag, orientation = orientation, content = content)
    }
    // Registers teardown for this tag every time the wrapper is composed. No separate call is
    // needed by users of this function.
    removeOnDestroy(tag)
}

@Composable
fun Modifier.clickableDebounced(onClick: () -> Unit): Modifier {
    // The interaction source is remembered so the same instance is reused on every recomposition.
    // Its interaction state is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    // The indication is read here, in the outer composable, and then captured by the composed
    // factory together with the remembered interaction source.
    return composed { clickableDebounced(interactionSource, indication, onClick = onClick) }
}

@Composable
fun currentLazyListStatesHolder(): LazyListStatesHolder {
    // Returns the LazyListStatesHolder scoped to the current ViewModelStoreOwner. Every caller
    // under the same owner gets the same instance.
    return viewModel<LazyListStatesHolder>()
}

@Composable
fun fallbackLabelPainter(
    label: String,
    style: TextStyle,
    paddingValues: PaddingValues? = null
): FallbackLabelPainter {
    val measurer = rememberTextMeasurer()
    // The painter is keyed on the label only. A new style or paddingValues with the same label
    // keeps the earlier painter, while the remembered measurer is shared across rebuilds.
    val fallbackLabelPainter = remember(label) {
        FallbackLabelPainter(label, style, measurer, paddingValues)
    }
    return fallbackLabelPainter
}

/**
 * Appends a FocusableRootElement with the given childLevel to the end of this modifier chain.
 */
@Composable
fun Modifier.focusableRootNode(childLevel: Int): Modifier = then(FocusableRootElement(childLevel))

@OptIn(ExperimentalUuidApi::class)
@Composable
fun removeOnDestroy(tag: String) {
    val contentButtonFocusRegistry = CurrentFocusParentInfoHolder
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect restarts when the tag changes. The old observer is removed before a new one is
    // added for the new tag.
    DisposableEffect(tag) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // On destroy, reports Uuid.NIL and -1 to the shared holder for this tag, through
                // the same onFocus entry point that focus changes use.
                contentButtonFocusRegistry.onFocus(Uuid.NIL, -1, tag)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose means a composable that leaves composition before the
        // lifecycle is destroyed never sends the destroy report.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

