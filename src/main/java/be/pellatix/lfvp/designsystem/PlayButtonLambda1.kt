/*
 * Routes one argument through a switch on classId to one of 29 numbered bodies or a default body.
 * Each body casts the two captured values, and usually the argument, to the types that body
 * expects. Most bodies run a side effect and return Unit. Cases 3 and 13 return an object built
 * from their captures instead, and cases 6 to 8 return the result of a suspend DAO call. A classId
 * whose captures do not have the expected types fails with a ClassCastException inside invoke.
 */
package be.pellatix.lfvp.designsystem

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.`InfiniteTransitionKt$animateValue$2$1$invoke$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.core.os.BundleKt
import androidx.core.os.ExecutorCompat
import androidx.core.util.Preconditions
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelKt
import androidx.recyclerview.widget.RecyclerView
import arrow.atomic.AtomicBoolean
import arrow.core.NonEmptyList
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.common.presentation.orientation.OrientationMode
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.details.presentation.adapter.LinkedTitleViewHolder
import be.pellatix.lfvp.download.domain.db.DownloadDao_Impl
import be.pellatix.lfvp.download.domain.db.PopcornDownloadEntity
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.features.offline.OfflineManagerLambda0
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolder
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.navigation.PlayStoreNavigationLambda0
import be.pellatix.lfvp.navigation.PlayStoreNavigationLambda3
import be.pellatix.lfvp.profile.presentation.composable.GenderSelectorViewState.GenderViewState
import be.pellatix.lfvp.profile.presentation.composable.UpDownSelectorItem
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm.State
import be.pellatix.lfvp.storefront.domain.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel.ViewState.Purchases.Teasers
import be.pellatix.lfvp.storefront.presentation.composables.PurchasesGridItemsIndexed
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.BindBackgroundImageCoroutine
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.zzg
import com.google.android.play.core.appupdate.zzx
import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.resolve.`OverridingUtil$3`
import kotlinx.coroutines.JobKt

/**
 * Shared one-argument lambda holding two captured values; [classId] selects which body runs.
 */
class PlayButtonLambda1(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    /**
     * Stores the function in first and the value in second, the reverse of the argument order, so
     * bodies that call a captured callback always read it from first.
     */
    constructor(value: Any?, function: Function1<*, *>?, classId: Int) : this(classId, function, value)

    /**
     * The argument's meaning depends on the case: a builder, a route, a continuation, a zoom
     * factor, a key code, a draw scope and so on. Some cases ignore it and use only their
     * captures.
     */
    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                // The caller's block runs on the builder first, then the icon from the captured
                // cache is added, so the icon is applied after whatever the block configured.
                val builder = value as ButtonDecorationBuilder
                (first as Function1<Any?, Any?>).invoke(builder)
                GapKt.`icon_t9lfQc4$default`(builder, (second as RealWeakMemoryCache).cache as DrawableIcon, null, 6)
                return Unit
            }
            1 -> {
                // The pending flag is switched from true to false atomically, so one pending event
                // reaches the observer at most once. A call while nothing is pending does nothing,
                // and a null value throws at the non-null assertion.
                if ((first as SingleLiveEvent<*>).mPending.compareAndSet(true, false)) {
                    (second as Observer<Any>).onChanged(value!!)
                }
                return Unit
            }
            2 -> {
                val route = value as String
                val cache = first as RealStrongMemoryCache
                val weakMemoryCache = cache.weakMemoryCache as AtomicBoolean
                // The prefix check is case-sensitive. Its result controls system UI hiding on
                // every device, including TV, independently of the orientation chosen below.
                val startsWith = route.startsWith("player", false)
                val loader = (cache.cache as OfflineManagerLambda0).first as AndroidFontLoader
                val mode: OrientationMode
                // TV always gets FIXED_LANDSCAPE. On a phone, "player..." routes get
                // FIXED_LANDSCAPE and other non-live routes such as "home" get FIXED_PORTRAIT. The
                // two live route templates get ALLOW_LANDSCAPE on every non-TV device, and
                // non-phone devices get ALLOW_LANDSCAPE everywhere else.
                if (loader.isTv()) {
                    mode = OrientationMode.FIXED_LANDSCAPE
                } else if (route.startsWith("player", false)) {
                    if (loader.isPhone()) {
                        mode = OrientationMode.FIXED_LANDSCAPE
                    } else {
                        mode = OrientationMode.ALLOW_LANDSCAPE
                    }
                } else if (!route.startsWith("liveRedirection?channelSeoKeyArg={channelSeoKeyArg}", false)
                    && !route.startsWith("live?channelSeoKeyArg={channelSeoKeyArg}", false)
                ) {
                    if (loader.isPhone()) {
                        mode = OrientationMode.FIXED_PORTRAIT
                    } else {
                        mode = OrientationMode.ALLOW_LANDSCAPE
                    }
                } else {
                    mode = OrientationMode.ALLOW_LANDSCAPE
                }
                val activity = second as ComponentActivity
                // System UI is hidden or shown before the orientation request is applied to the
                // same activity.
                BundleKt.hideSystemUI(activity, startsWith)
                (weakMemoryCache.inner as Stack).setRequestedOrientation(activity, mode)
                return Unit
            }
            3 -> {
                val manager = first as AccessibilityManager
                // The listener is built from the shared ObjectRef and the manager, so its state
                // can be read through that reference.
                val listener = AccessibilityExtLambda4(second as ObjectRef<*>, manager, 1)
                manager.addAccessibilityStateChangeListener(listener)
                // Returns an object built from the same manager and listener that were just
                // registered. The caller receives this as the effect's result rather than Unit.
                return `InfiniteTransitionKt$animateValue$2$1$invoke$$inlined$onDispose$1`(3, manager, listener)
            }
            4 -> {
                val content = value as LazyGridIntervalContent
                // Wraps the grid content and the captured focus requester in a scope before the
                // caller's block fills it.
                val scope = LazyGridScopeImpl(content, second as FocusRequester)
                (first as Function1<Any?, Any?>).invoke(scope)
                return Unit
            }
            5 -> {
                // Reads the holder's position when the lambda runs, not when it was bound, so the
                // callback gets the item's current index.
                val position = ExecutorCompat.getItemPosition(second as LinkedTitleViewHolder)
                (first as Function1<Any?, Any?>).invoke(position)
                return Unit
            }
            6 -> {
                // Cases 6 to 8 forward the continuation to the DAO's suspend implementation and
                // return its result unchanged, which can be the coroutine suspension marker.
                return DownloadDao_Impl.`insertOrUpdatePopcornDownloadEntity$suspendImpl`(
                    first as DownloadDao_Impl,
                    second as Array<PopcornDownloadEntity>,
                    value as Continuation<Any?>
                )
            }
            7 -> {
                return DownloadDao_Impl.`delete$suspendImpl`(
                    first as DownloadDao_Impl,
                    second as String,
                    value as Continuation<Any?>
                )
            }
            8 -> {
                return DownloadDao_Impl.`updateMultiplePopcornDownloadEntities$suspendImpl`(
                    first as DownloadDao_Impl,
                    second as Map<String, PopcornDownloadEntity>,
                    value as Continuation<Any?>
                )
            }
            9 -> {
                val configuration = value as SemanticsConfiguration
                // The role is set first, and the text is added only when statusText is non-null.
                // The content description is always set from the captured string.
                SemanticsPropertiesKt.setRole_kuIjeqM(configuration, 0)
                val statusText = (first as DownloadViewState).statusText
                if (statusText != null) {
                    SemanticsPropertiesKt.setText(configuration, AnnotatedString(6, statusText, null))
                }
                SemanticsPropertiesKt.setContentDescription(configuration, second as String)
                return Unit
            }
            10 -> {
                val zoom = value as Float
                val scaleRef = first as FloatRef
                // The scale accumulates across calls through the FloatRef and is clamped to
                // 0.5–1.5. For example, a stored 1.0 with a zoom of 2.0 gives 2.0, which is
                // clamped to 1.5.
                scaleRef.element = (zoom * scaleRef.element).coerceIn(0.5f, 1.5f)
                // Dividing by 6 damps the visible effect. A stored 1.5 gives 1.0833, and 0.5 gives
                // 0.9167, which the next line raises to 1.0, so the published value stays between
                // 1.0 and about 1.0833.
                val scale = (scaleRef.element - 1.0f) / 6.0f + 1.0f
                (second as ParcelableSnapshotMutableFloatState).floatValue = if (scale < 1.0f) 1.0f else scale
                return Unit
            }
            11 -> {
                val item = value as SelectableItem
                (first as Function1<Any?, Any?>).invoke((second as Map<*, *>)[item])
                return Unit
            }
            12 -> {
                val item = second as SelectableItem
                (first as Function2<Any?, Any?, Any?>).invoke(item, !item.isSelected)
                return Unit
            }
            13 -> {
                // Returns an object built from the two captured functions instead of running
                // either of them here.
                return `InfiniteTransitionKt$animateValue$2$1$invoke$$inlined$onDispose$1`(
                    4,
                    first as Function0<*>,
                    second as Function0<*>
                )
            }
            14 -> {
                val index = value as Int
                val onResolutionsButtonClicked = (first as ChannelItemViewHolder).onResolutionsButtonClicked
                val view = second as View
                // The view comes from the captures and the index from the argument.
                onResolutionsButtonClicked.invoke(view, index)
                return Unit
            }
            15 -> {
                val pair = value as Pair<*, *>
                val requestedFullscreen = pair.first as Boolean?
                val playerView = first as LfvpPopcornVideoPlayerView
                // A null first element keeps the player's current fullscreen state.
                val fullscreen = requestedFullscreen ?: playerView.isFullscreen
                val orientation = pair.second as Int?
                // 2 is the landscape orientation
                val isLandscape = orientation != null && orientation == 2
                val fragment = second as LiveFragment
                // System UI follows the resolved fullscreen flag before any layout change. Later
                // branches may hide it again.
                BundleKt.hideSystemUI(fragment.requireActivity(), fullscreen)
                playerView.isFullscreen = fullscreen
                // On tablets the controls are always NORMAL. A fullscreen or landscape request
                // moves the player to fullscreen, and landscape also hides the list. Otherwise the
                // list and toolbar are restored and the aspect ratio is recomputed from the view's
                // width.
                if (fragment.deviceInfoProvider.deviceInfoProvider.isTablet()) {
                    playerView.controlMode = ControlMode.NORMAL
                    if (fullscreen) {
                        fragment.movePlayerToFullScreen()
                    } else if (isLandscape) {
                        val binding = fragment.binding
                        if (binding != null) {
                            // The list visibility and aspect-ratio steps are skipped when the
                            // binding or the view is null.
                            val recyclerView = binding.mLayoutParams as RecyclerView?
                            recyclerView?.visibility = View.GONE
                        }
                        fragment.movePlayerToFullScreen()
                        fragment.updateToolbarVisibility(true)
                        fragment.updateFullscreen(false)
                    } else {
                        fragment.updateFullscreen(false)
                        fragment.updateToolbarVisibility(true)
                        val binding = fragment.binding
                        if (binding != null) {
                            val recyclerView = binding.mLayoutParams as RecyclerView?
                            recyclerView?.visibility = View.VISIBLE
                        }
                        val fragmentView = fragment.view
                        if (fragmentView != null) {
                            fragment.enforceVideoAspectRatioByWidth(fragmentView)
                        }
                    }
                } else if (fullscreen) {
                    playerView.controlMode = ControlMode.NORMAL
                    fragment.movePlayerToFullScreen()
                } else if (!isLandscape) {
                    playerView.controlMode = ControlMode.COMPACT
                    fragment.updateFullscreen(false)
                    fragment.updateToolbarVisibility(true)
                    val binding = fragment.binding
                    if (binding != null) {
                        val recyclerView = binding.mLayoutParams as RecyclerView?
                        recyclerView?.visibility = View.VISIBLE
                    }
                    val fragmentView = fragment.view
                    if (fragmentView != null) {
                        fragment.enforceVideoAspectRatioByWidth(fragmentView)
                    }
                } else {
                    playerView.controlMode = ControlMode.NORMAL
                    val videoPlayerView: LfvpVideoPlayerView? = fragment.videoPlayerView
                    if (videoPlayerView != null) {
                        videoPlayerView.isFullscreen = true
                    }
                    fragment.movePlayerToFullScreen()
                    // System UI is hidden again here because the first call used the unrequested
                    // fullscreen value, false, for this path.
                    BundleKt.hideSystemUI(fragment.requireActivity(), true)
                }
                return Unit
            }
            16 -> {
                val info = value as AppUpdateInfo
                // Required update options: bit 1 is the update type, bit 2 the asset pack deletion flag
                val setProperties = (1 or 2).toByte()
                if (setProperties.toInt() != 3) {
                    val missing = StringBuilder()
                    if ((setProperties.toInt() and 1) == 0) {
                        missing.append(" appUpdateType")
                    }
                    if ((setProperties.toInt() and 2) == 0) {
                        missing.append(" allowAssetPackDeletion")
                    }
                    throw IllegalStateException("Missing required properties:" + missing.toString())
                }
                // Starts the update flow for the given info on the captured activity. Success and
                // failure are reported through separate listeners, and the failure listener is
                // given the activity.
                val options = zzx()
                val activity = second as FragmentActivity
                val task = (first as zzg).startUpdateFlow(info, activity, options)
                val onSuccess = PlayStoreNavigationLambda3(0)
                task.addOnSuccessListener(`InputConnectionCompat$$ExternalSyntheticLambda0`(onSuccess, 29))
                task.addOnFailureListener(PlayStoreNavigationLambda0(activity, 1))
                return Unit
            }
            17 -> {
                // The gender comes from the captured state, and the argument is ignored.
                val gender = (second as GenderViewState).gender
                (first as Function1<Any?, Any?>).invoke(gender)
                return Unit
            }
            18 -> {
                val toolbar = value as ToolbarScopeImpl
                val state = first as State
                // A dismiss action is added only when the form can go back. The title is always
                // replaced, and the copy keeps the other config fields.
                if (state.canGoBack) {
                    toolbar.withDismiss(second as Function0<Unit>)
                }
                val title = Text.StrRes.box_impl(state.labels.title)
                toolbar.config = ToolbarScopeImpl.Config.`copy$default`(toolbar.config, title, null, null, null, null, 62)
                return Unit
            }
            19 -> {
                val index = value as Int
                (first as Function1<Any?, Any?>).invoke(index)
                val counter = second as ParcelableSnapshotMutableIntState
                // The counter is incremented after the callback returns, once per call.
                counter.intValue = counter.intValue + 1
                return Unit
            }
            20 -> {
                val item = value as UpDownSelectorItem
                (first as Function1<Any?, Any?>).invoke(item)
                (second as Function0<*>).invoke()
                return Unit
            }
            21 -> {
                val keyCode = value as Int?
                // 19 and 20 are the D-pad up and down key codes
                if (keyCode == null || keyCode != 19) {
                    if (keyCode != null && keyCode == 20) {
                        ((second as MutableState<*>).value as Function0<*>).invoke()
                    }
                } else {
                    ((first as MutableState<*>).value as Function0<*>).invoke()
                }
                return Unit
            }
            22 -> {
                val toolbar = value as ToolbarScopeImpl
                // The title is set before the back action.
                ToolbarKt.withTitle(toolbar, first as String)
                toolbar.withBack(second as Function0<Unit>)
                return Unit
            }
            23 -> {
                val coordinates = value as LayoutCoordinates
                val parentLayoutCoordinates = coordinates.parentLayoutCoordinates
                val position = if (parentLayoutCoordinates != null) {
                    // Without a parent layout the position is treated as the origin, which gives
                    // offset 0.
                    parentLayoutCoordinates.localPositionOf(coordinates, Offset.Zero)
                } else {
                    Offset.Zero
                }
                // Only upward movement counts. For example, y = -100 gives an offset of 50, and a
                // height of 400 then gives 1 - 50/300 ≈ 0.833. Any y of 0 or more gives offset 0
                // and a value of 1.
                val offset = min(0.0f, position.y) * -0.5f
                (first as ParcelableSnapshotMutableFloatState).floatValue = offset
                (second as ParcelableSnapshotMutableFloatState).floatValue =
                    1 - offset / (coordinates.size.height * 0.75f)
                return Unit
            }
            24 -> {
                val scope = value as LayoutNodeDrawScope
                // Content is drawn first so that both gradient rectangles are painted over it. The
                // second gradient is optional.
                scope.drawContent()
                scope.drawRect(first as LinearGradient)
                val gradient = second as LinearGradient?
                if (gradient != null) {
                    scope.drawRect(gradient)
                }
                return Unit
            }
            25 -> {
                val scope = value as LazyGridScopeImpl
                val teasers = (second as Teasers).teasers
                val list = NonEmptyList(teasers)
                val keySelector = `CombinedContext$$ExternalSyntheticLambda0`(13)
                // The item count, keys and content types all come from the same teaser list, so
                // they stay aligned by index.
                val size = teasers.size
                val key = InputLambda(8, keySelector, list)
                val contentType = `OverridingUtil$3`(list, 1)
                val itemContent = PurchasesGridItemsIndexed(list, first as Function1<Any?, Unit>, scope)
                scope.items(size, key, null, contentType, ComposableLambdaImpl(itemContent, true, -336707839))
                return Unit
            }
            26 -> {
                (first as StorefrontVideoPlayerController).onVideoPlayerNotReusable()
                Preconditions.`cleanup$default`(second as LfvpVideoPlayerView)
                return Unit
            }
            27 -> {
                val progress = value as Float
                (first as Function2<Any?, Any?, Any?>).invoke(progress, second as MarketingTopOfScreen)
                return Unit
            }
            28 -> {
                val toolbar = value as ToolbarScopeImpl
                // The back action is set, then the title is replaced from the provider's
                // subscription title, keeping the other config fields.
                toolbar.withBack(first as Function0<Unit>)
                val title = Text.StrRes.box_impl((second as SubscriptionStringProvider).subscriptionTitle)
                toolbar.config = ToolbarScopeImpl.Config.`copy$default`(toolbar.config, title, null, null, null, null, 62)
                return Unit
            }
            else -> {
                val bitmap = value as Bitmap
                val fragment = first as TrendingFilteredFragment
                // The background binding coroutine is launched in the fragment's lifecycle scope
                // with the argument bitmap and the captured context, so it is tied to that
                // lifecycle.
                JobKt.`launch$default`(
                    ViewModelKt.getLifecycleScope(fragment),
                    null,
                    null,
                    BindBackgroundImageCoroutine(fragment, bitmap, second as Context, null),
                    3
                )
                return Unit
            }
        }
    }
}
