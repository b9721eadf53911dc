/*
 * Collects unrelated top-level helpers: a storefront screen in Compose, a scope-merging function,
 * and small utilities for bitmaps, navigation, HTTP methods, view tags and background work. In the
 * storefront part, FormFactorAwareStorefrontScreen stacks an optional trailer player behind the
 * screen content. The layout chosen for the player depends on the trailer view model's state.
 * StorefrontScreen passes every callback down to the content and reports the top banner position
 * back up, and that position moves the fullscreen trailer. The other helpers stand alone and share
 * no state.
 */
package coil3.util

import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DensityImpl
import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.launchOperation
import be.pellatix.lfvp.designsystem.DelayedLoadingSpinnerBox
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.foreground
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontScreenContent
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontTrailer
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.AssetModel
import be.pellatix.lfvp.storefront.presentation.domain.BackdropImage
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState.PlayerPosition
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Builds a DensityImpl from the given density and font scale, each defaulting to 1.0 so that one
 * unit maps to one pixel unless overridden.
 */
fun Density(density: Float = 1.0f, fontScale: Float = 1.0f): DensityImpl = DensityImpl(density, fontScale)

/**
 * Layers the trailer player and the storefront content in one Box. Box draws children in order, so
 * the content lands above the trailer. The trailer's placement and visibility come from the view
 * model's trailer state. The same player controller is shared with the content, so both act on one
 * player.
 */
@Composable
fun FormFactorAwareStorefrontScreen(
    viewState: StorefrontViewState,
    model: StorefrontTrailerViewModel,
    provider: LfvpPopcornVideoPlayerViewProvider,
    modifier: Modifier = Modifier,
    onTopOfScreenCallToActionClicked: () -> Unit,
    onTopOfScreenCloseClicked: () -> Unit,
    onDimOverlayClicked: () -> Unit,
    onSwimlaneVisibilityChanged: (assetId: String, swimlaneTitle: String, swimlanePosition: Int) -> Unit,
    onSwimlaneTitleClicked: (String) -> Unit,
    onComingSoonTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onViewAllClicked: (String) -> Unit,
    onContinueWatchingTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onSwimlaneEditButtonClicked: (String) -> Unit,
    onCancelEditButtonClicked: () -> Unit,
    onContinueWatchingMetadataClicked: (AssetModel) -> Unit,
    onDefaultTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onKidsProfileSwitcherTeaserClicked: (String) -> Unit,
    onLiveTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onMarketingBillboardClicked: (String, Boolean) -> Unit,
    onBannerMyListButtonClicked: (String) -> Unit,
    onBannerPlayButtonClicked: (String, Boolean) -> Unit,
    onTopBannerMyListButtonClicked: (String) -> Unit,
    onTopBannerPlayButtonClicked: (String, Boolean) -> Unit,
    onMyListTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onSpringboardTileClicked: (String) -> Unit,
    onTop10TeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onTvGuideDaySelectorClicked: () -> Unit,
    onTvGuideDaySelected: (Calendar, Int, Int, Int) -> Unit,
    onTvGuideChannelSelected: (String, Int, Int, Int) -> Unit,
    onTvGuideTeaserClicked: (String, String, Int, Int, Int) -> Unit,
    onHeroTeaserFocused: (BackdropImage, String) -> Unit,
    onHeroTeaserUnfocused: () -> Unit,
    onTopOfScreenDisplayed: (buttonType: String, groupName: String) -> Unit,
) {
    // While the view state is loading, the whole subtree is marked disabled in the semantics tree,
    // so accessibility services treat it as inactive.
    Box(
        modifier = modifier
            .semantics { if (viewState.isLoading) disabled() }
    ) {
        // The flow is collected only while the lifecycle is at least started, and each new trailer
        // state recomposes this function. That recomposition can change the player's position,
        // gradients and alpha.
        val trailerViewState by model.viewState.collectAsStateWithLifecycle()
        // remember keeps one controller across recompositions. Creating it inline would hand the
        // trailer and the content a fresh, unrelated controller each time.
        val videoPlayerController = remember { StorefrontVideoPlayerController() }

        // Holds the pixel value reported through onTopBannerPositionDetermined and is used only as
        // the fullscreen trailer's vertical offset. Because offset reads it in a lambda, an update
        // re-places the trailer without rebuilding the modifier chain.
        var borderRadiusDp: Float by remember { mutableFloatStateOf(0f) }
        // Read as delegated state, so turning touch exploration on or off recomposes and adds or
        // removes the trailer below.
        val isTouchExplorationEnabled by rememberIsTouchExplorationEnabled()

        // The trailer is only shown when no accessibility touch exploration is active
        if (!isTouchExplorationEnabled) {
            // Positions other than TOP_RIGHT and FULLSCREEN keep this plain Modifier and get only
            // the aspect ratio and alpha added below.
            var trailerModifier: Modifier = Modifier
            // The TOP_RIGHT layout pins the player to the top-end corner at the grid's hero
            // height. The vertical gradient stays clear down to 80% of the height, then fades to
            // the dark UI colour at the bottom edge. The horizontal gradient starts dark at the
            // left edge and is clear from 20% of the width onward, blending the player into the
            // background.
            if (trailerViewState.playerPosition == PlayerPosition.TOP_RIGHT) {
                trailerModifier = Modifier
                    .height(storefrontComposeConfigProvider.grid.heroHeight)
                    .align(Alignment.TopEnd)
                    .foreground(
                        Brush.verticalGradient(
                            0.0f to Color.Transparent,
                            0.8f to Color.Transparent,
                            1f to lfvpStyleDictionary.baseColorUiDark1.color
                        )
                    )
                    .foreground(
                        Brush.horizontalGradient(
                            0.0f to lfvpStyleDictionary.baseColorUiDark1.color,
                            0.2f to Color.Transparent,
                            1f to Color.Transparent,
                        )
                    )
            }
            // The two position checks compare one enum value, so at most one branch runs and
            // trailerModifier is still the plain Modifier here.
            if (trailerViewState.playerPosition == PlayerPosition.FULLSCREEN) {
                // The fullscreen player spans the full width at the top centre and is pushed down
                // by the reported banner position. For example, a reported 120 becomes 120f and
                // rounds back to a 120 px offset. Its gradient runs from clear at the top to the
                // dark UI colour at the bottom.
                trailerModifier = trailerModifier
                    .offset { IntOffset(0, borderRadiusDp.roundToInt()) }
                    .fillMaxWidth(1f)
                    .align(Alignment.TopCenter)
                    .foreground(
                        Brush.verticalGradient(
                            colors =
                            listOf(Color.Transparent, lfvpStyleDictionary.baseColorUiDark1.color)
                        )
                    )
            }
            val gridConfig = storefrontComposeConfigProvider.grid

            // aspectRatio is appended after the position modifiers. With the TOP_RIGHT fixed
            // height, width follows as height × 16 / 9, so 450 gives 800. With fullscreen full
            // width, height follows as width × 9 / 16, so 1920 gives 1080. Alpha is 1 only when
            // caller parameters exist and playback is Playing. Otherwise the player stays in
            // composition but is fully transparent.
            StorefrontTrailer(
                model,
                provider,
                trailerModifier
                    .aspectRatio(16f / 9f)
                    .alpha(
                        if (trailerViewState.playerCallerParameters != null &&
                            trailerViewState.playbackState is TrailerPlaybackState.Playing
                        ) 1f else 0f
                    ),
                videoPlayerController,
            )
        }

        // Both lambdas, the default one and the tv one, call StorefrontScreen with identical
        // arguments. Any callback added or changed must be edited in both, or one form factor will
        // diverge. Both feed onTopBannerPositionDetermined into the offset state used by the
        // fullscreen trailer.
        FormFactorAware(
            {
                StorefrontScreen(
                    viewState = viewState,
                    model = model,
                    trailerViewState = trailerViewState,
                    videoPlayerController = videoPlayerController,
                    onTopOfScreenDisplayed = onTopOfScreenDisplayed,
                    onTopOfScreenCallToActionClicked = onTopOfScreenCallToActionClicked,
                    onTopOfScreenCloseClicked = onTopOfScreenCloseClicked,
                    onDimOverlayClicked = onDimOverlayClicked,
                    onSwimlaneVisibilityChanged = onSwimlaneVisibilityChanged,
                    onSwimlaneTitleClicked = onSwimlaneTitleClicked,
                    onComingSoonTeaserClicked = onComingSoonTeaserClicked,
                    onViewAllClicked = onViewAllClicked,
                    onContinueWatchingTeaserClicked = onContinueWatchingTeaserClicked,
                    onSwimlaneEditButtonClicked = onSwimlaneEditButtonClicked,
                    onCancelEditButtonClicked = onCancelEditButtonClicked,
                    onContinueWatchingMetadataClicked = onContinueWatchingMetadataClicked,
                    onDefaultTeaserClicked = onDefaultTeaserClicked,
                    onKidsProfileSwitcherTeaserClicked = onKidsProfileSwitcherTeaserClicked,
                    onLiveTeaserClicked = onLiveTeaserClicked,
                    onMarketingBillboardClicked = onMarketingBillboardClicked,
                    onBannerMyListButtonClicked = onBannerMyListButtonClicked,
                    onBannerPlayButtonClicked = onBannerPlayButtonClicked,
                    onTopBannerMyListButtonClicked = onTopBannerMyListButtonClicked,
                    onTopBannerPlayButtonClicked = onTopBannerPlayButtonClicked,
                    onMyListTeaserClicked = onMyListTeaserClicked,
                    onSpringboardTileClicked = onSpringboardTileClicked,
                    onTop10TeaserClicked = onTop10TeaserClicked,
                    onTvGuideDaySelectorClicked = onTvGuideDaySelectorClicked,
                    onTvGuideDaySelected = onTvGuideDaySelected,
                    onTvGuideChannelSelected = onTvGuideChannelSelected,
                    onTvGuideTeaserClicked = onTvGuideTeaserClicked,
                    onHeroTeaserFocused = onHeroTeaserFocused,
                    onHeroTeaserUnfocused = onHeroTeaserUnfocused,
                    onTopBannerPositionDetermined = { borderRadiusDp = it.toFloat() },
                )
            },
            tv = {
                StorefrontScreen(
                    viewState = viewState,
                    model = model,
                    trailerViewState = trailerViewState,
                    videoPlayerController = videoPlayerController,
                    onTopOfScreenDisplayed = onTopOfScreenDisplayed,
                    onTopOfScreenCallToActionClicked = onTopOfScreenCallToActionClicked,
                    onTopOfScreenCloseClicked = onTopOfScreenCloseClicked,
                    onDimOverlayClicked = onDimOverlayClicked,
                    onSwimlaneVisibilityChanged = onSwimlaneVisibilityChanged,
                    onSwimlaneTitleClicked = onSwimlaneTitleClicked,
                    onComingSoonTeaserClicked = onComingSoonTeaserClicked,
                    onViewAllClicked = onViewAllClicked,
                    onContinueWatchingTeaserClicked = onContinueWatchingTeaserClicked,
                    onSwimlaneEditButtonClicked = onSwimlaneEditButtonClicked,
                    onCancelEditButtonClicked = onCancelEditButtonClicked,
                    onContinueWatchingMetadataClicked = onContinueWatchingMetadataClicked,
                    onDefaultTeaserClicked = onDefaultTeaserClicked,
                    onKidsProfileSwitcherTeaserClicked = onKidsProfileSwitcherTeaserClicked,
                    onLiveTeaserClicked = onLiveTeaserClicked,
                    onMarketingBillboardClicked = onMarketingBillboardClicked,
                    onBannerMyListButtonClicked = onBannerMyListButtonClicked,
                    onBannerPlayButtonClicked = onBannerPlayButtonClicked,
                    onTopBannerMyListButtonClicked = onTopBannerMyListButtonClicked,
                    onTopBannerPlayButtonClicked = onTopBannerPlayButtonClicked,
                    onMyListTeaserClicked = onMyListTeaserClicked,
                    onSpringboardTileClicked = onSpringboardTileClicked,
                    onTop10TeaserClicked = onTop10TeaserClicked,
                    onTvGuideDaySelectorClicked = onTvGuideDaySelectorClicked,
                    onTvGuideDaySelected = onTvGuideDaySelected,
                    onTvGuideChannelSelected = onTvGuideChannelSelected,
                    onTvGuideTeaserClicked = onTvGuideTeaserClicked,
                    onHeroTeaserFocused = onHeroTeaserFocused,
                    onHeroTeaserUnfocused = onHeroTeaserUnfocused,
                    onTopBannerPositionDetermined = { borderRadiusDp = it.toFloat() },
                )
            },
        )
    }
}

/**
 * Converts a top-left corner and size into edge coordinates, with right = x + width and bottom = y
 * + height. For example, an offset of (10, 20) with size (30, 40) gives Rect(10, 20, 40, 60).
 */
fun Rect(topLeft: Offset, size: Size): Rect = Rect(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height)

/**
 * Wraps the storefront content in a loading-aware box filling the available space and forwards
 * every callback to StorefrontScreenContent unchanged. The trailer state and controller arrive
 * from the caller rather than being created here, so this function shares the one player owned by
 * FormFactorAwareStorefrontScreen.
 */
@Composable
fun StorefrontScreen(
    viewState: StorefrontViewState,
    model: StorefrontTrailerViewModel,
    trailerViewState: StorefrontTrailerViewState,
    videoPlayerController: StorefrontVideoPlayerController,
    modifier: Modifier = Modifier,
    onTopOfScreenDisplayed: (buttonType: String, groupName: String) -> Unit,
    onTopOfScreenCallToActionClicked: () -> Unit,
    onTopOfScreenCloseClicked: () -> Unit,
    onDimOverlayClicked: () -> Unit,
    onSwimlaneVisibilityChanged: (assetId: String, swimlaneTitle: String, swimlanePosition: Int) -> Unit,
    onSwimlaneTitleClicked: (String) -> Unit,
    onComingSoonTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onViewAllClicked: (String) -> Unit,
    onContinueWatchingTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onSwimlaneEditButtonClicked: (String) -> Unit,
    onCancelEditButtonClicked: () -> Unit,
    onContinueWatchingMetadataClicked: (AssetModel) -> Unit,
    onDefaultTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onKidsProfileSwitcherTeaserClicked: (String) -> Unit,
    onLiveTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onMarketingBillboardClicked: (String, Boolean) -> Unit,
    onBannerMyListButtonClicked: (String) -> Unit,
    onBannerPlayButtonClicked: (String, Boolean) -> Unit,
    onTopBannerMyListButtonClicked: (String) -> Unit,
    onTopBannerPlayButtonClicked: (String, Boolean) -> Unit,
    onMyListTeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onSpringboardTileClicked: (String) -> Unit,
    onTop10TeaserClicked: (AssetModel, Int, Int, Int) -> Unit,
    onTvGuideDaySelectorClicked: () -> Unit,
    onTvGuideDaySelected: (Calendar, Int, Int, Int) -> Unit,
    onTvGuideChannelSelected: (String, Int, Int, Int) -> Unit,
    onTvGuideTeaserClicked: (String, String, Int, Int, Int) -> Unit,
    onHeroTeaserFocused: (BackdropImage, String) -> Unit,
    onHeroTeaserUnfocused: () -> Unit,
    onTopBannerPositionDetermined: (Int) -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }
    val onFocus = remember {
        { _: FocusState ->
            isFocused = true
        }
    }

    // The loading flag from the view state decides the box's loading behaviour, and the content
    // lambda holds the storefront content. The caller's modifier is extended to fill the maximum
    // size and to observe focus events of this subtree.
    DelayedLoadingSpinnerBox(
        viewState.isLoading,
        modifier
            .fillMaxSize()
            .onFocusEvent(onFocus),
    ) {
        // onTopBannerPositionDetermined is passed through untouched, which lets the content's
        // banner measurement reach the fullscreen trailer offset in the parent.
        StorefrontScreenContent(
            viewState = viewState,
            onTopOfScreenCloseClicked = onTopOfScreenCloseClicked,
            onTopOfScreenDisplayed = onTopOfScreenDisplayed,
            onTopOfScreenCallToActionClicked = onTopOfScreenCallToActionClicked,
            onHeroTeaserUnfocused = onHeroTeaserUnfocused,
            onDimOverlayClicked = onDimOverlayClicked,
            onSwimlaneVisibilityChanged = onSwimlaneVisibilityChanged,
            onSwimlaneTitleClicked = onSwimlaneTitleClicked,
            onViewAllClicked = onViewAllClicked,
            onComingSoonTeaserClicked = onComingSoonTeaserClicked,
            onHeroTeaserFocused = onHeroTeaserFocused,
            onContinueWatchingTeaserClicked = onContinueWatchingTeaserClicked,
            onContinueWatchingMetadataClicked = onContinueWatchingMetadataClicked,
            onSwimlaneEditButtonClicked = onSwimlaneEditButtonClicked,
            onCancelEditButtonClicked = onCancelEditButtonClicked,
            onDefaultTeaserClicked = onDefaultTeaserClicked,
            onKidsProfileSwitcherTeaserClicked = onKidsProfileSwitcherTeaserClicked,
            onLiveTeaserClicked = onLiveTeaserClicked,
            onMarketingBillboardClicked = onMarketingBillboardClicked,
            onBannerMyListButtonClicked = onBannerMyListButtonClicked,
            onBannerPlayButtonClicked = onBannerPlayButtonClicked,
            onMyListTeaserClicked = onMyListTeaserClicked,
            onSpringboardTileClicked = onSpringboardTileClicked,
            onTop10TeaserClicked = onTop10TeaserClicked,
            trailerViewState = trailerViewState,
            model = model,
            onTopBannerPositionDetermined = onTopBannerPositionDetermined,
            onTopBannerMyListButtonClicked = onTopBannerMyListButtonClicked,
            onTopBannerPlayButtonClicked = onTopBannerPlayButtonClicked,
            videoPlayerController = videoPlayerController,
            onTvGuideDaySelectorClicked = onTvGuideDaySelectorClicked,
            onTvGuideDaySelected = onTvGuideDaySelected,
            onTvGuideChannelSelected = onTvGuideChannelSelected,
            onTvGuideTeaserClicked = onTvGuideTeaserClicked,
        )
    }
}

/**
 * Merges sub-scopes into a single MemberScope. Empty scopes are dropped, and any
 * ChainedMemberScope contributes its own scopes instead of itself. For example, [Empty, A,
 * Chained(B, C)] collects [A, B, C] and returns a new ChainedMemberScope named debugName over
 * them. The result is Empty if nothing remains and the lone scope itself if exactly one remains,
 * so no wrapper is built for zero or one scope.
 */
fun create(debugName: String, subScopes: Iterable<MemberScope>): MemberScope {
    val list = SmartList<MemberScope>()
    for (scope in subScopes) {
        // Identity comparison against the Empty singleton. Only that exact instance is skipped,
        // not other scopes that happen to have no members.
        if (scope !== MemberScope.Empty) {
            // Nested chained scopes are flattened into this one
            if (scope is ChainedMemberScope) {
                // Only one level is flattened: the nested chain's entries are added as they are,
                // without the Empty check or further unwrapping.
                list.addAll(scope.scopes)
            } else {
                list.add(scope)
            }
        }
    }
    return when (list.size) {
        0 -> MemberScope.Empty
        1 -> list[0]
        else ->
            ChainedMemberScope(
                debugName,
                list.toTypedArray(),
            )
    }
}

/**
 * True only for the HARDWARE config on API 26 (O) or later, where that constant exists. The SDK
 * check comes first and short-circuits, so older devices never touch the constant. A null receiver
 * returns false. The suppression silences the warning for inlining a function that takes no
 * lambda.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Bitmap.Config?.isHardware(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        this == Bitmap.Config.HARDWARE
}

/**
 * Construct a new [NavOptions]
 *
 * @param builder a builder used to construct the options
 */
public fun navOptions(builder: NavOptionsBuilder.() -> Unit): NavOptions {
    // Each call starts from a fresh builder, applies the caller's block to it, and builds the
    // immutable NavOptions, so no settings leak between calls.
    return NavOptionsBuilder().apply(builder).build()
}

/**
 * Returns false only for exactly "GET" or "HEAD". The comparison is case-sensitive, so "get"
 * returns true, and so do "POST", "PUT" and an empty string.
 */
fun permitsRequestBody(method: String) = method != "GET" && method != "HEAD"

/**
 * Java callers see this extension as a static set(View, owner) on the file's class. The owner is
 * stored as a view tag under the activity library's id, so anything reading that tag id gets this
 * owner. Passing null clears it.
 */
@JvmName("set")
public fun View.setViewTreeOnBackPressedDispatcherOwner(owner: OnBackPressedDispatcherOwner?) {
    setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
}

/**
 * Enqueue a [OneTimeWorkRequest] for execution.
 *
 * @param request A [OneTimeWorkRequest] to enqueue.
 */
public fun WorkManagerImpl.enqueue(request: OneTimeWorkRequest) {
    // The single request is wrapped in a list because WorkContinuationImpl takes a list of
    // requests.
    val requests = listOf(request)
    if (requests.isEmpty()) {
        throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
    }
    // The policy is fixed to KEEP. Its name also supplies the suffix of the operation label used
    // below.
    val policy = ExistingWorkPolicy.KEEP
    // The continuation is built with a null name and no parent continuations, holding just this
    // one request.
    val continuation = WorkContinuationImpl(this, null, policy, requests)
    // Scheduling happens only if this continuation is not already marked enqueued. The Operation
    // returned by launchOperation is discarded, so callers cannot await completion or observe
    // failure through this function.
    if (!continuation.isEnqueued) {
        // Enqueueing starts on the serial task executor under the operation name
        // "EnqueueRunnable_KEEP", traced through the configuration's tracer.
        launchOperation(
            configuration.tracer,
            "EnqueueRunnable_" + policy.name,
            workTaskExecutor.serialTaskExecutor,
        ) {
            // The actual enqueue work runs inside the operation on the serial executor, not on the
            // calling thread.
            EnqueueRunnable.enqueue(continuation)
        }
    } else {
        // When the continuation was already enqueued, nothing is scheduled. A warning lists its
        // work ids joined with ", ".
        Logger.get().warning(
            WorkContinuationImpl.TAG,
            "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
        )
    }
}
