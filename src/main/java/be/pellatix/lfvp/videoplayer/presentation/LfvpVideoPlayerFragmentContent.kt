/*
 * Builds the video player fragment's Compose UI as nested layers. invoke picks a layer by classId,
 * and each wrapper layer composes a new instance of this class with a smaller classId inside its
 * provider, until layer 0 draws the player screen. From the outside in, the layers set contrast
 * colors, the Material theme, ripple configuration, touch target enforcement and the video player
 * resource provider. Layer 0 collects the view model state and remembers callbacks bound to the
 * fragment and view model. It passes them to the screen, then registers side effects that use the
 * shared player view after each composition.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.view.ViewGroup
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.layout.`LayoutKt$materializerOf$1`
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import arrow.core.NonFatalOrThrowKt
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.LocalVideoPlayerResourceProvider
import be.pellatix.vtmgo.features.videoplayer.VtmGoVideoPlayerResourceProvider
import com.squareup.moshi.JsonScope
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$Lambda$18`
import okhttp3.`MediaType$Companion`

/**
 * Composable content of the video player fragment. [classId] selects the layer: 0 draws the
 * player screen, 1 to 5 and 6 and up form two identical provider chains that both end in layer 0.
 */
class `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1`(
    private val fragment: LfvpVideoPlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        // The whole group is skipped only when the low two bits of changed equal 0b10 and the
        // composer is skipping. Example: changed = 2 while skipping goes to skipToGroupEnd, while
        // changed = 3 (3 and 3 = 3) or 0 recomposes.
        if (changed and 0b0011 != 0b0010 || !impl.skipping) {
            // 5 wraps 4, 4 wraps 3, and so on down to 1 wrapping 0. The else branch (10 and above,
            // or any negative id) enters the second chain at 9, and 6 reaches layer 0 through the
            // same provider as 1. Any new id must keep both chains ending in 0.
            when (classId) {
                0 -> playerScreen(impl)
                1, 6 -> resourceProviderLayer(impl)
                2 -> interactiveComponentLayer(impl, 1)
                7 -> interactiveComponentLayer(impl, 6)
                3 -> rippleConfigurationLayer(impl, 2)
                8 -> rippleConfigurationLayer(impl, 7)
                4 -> materialThemeLayer(impl, 3)
                9 -> materialThemeLayer(impl, 8)
                5 -> contrastColorLayer(impl, 4)
                else -> contrastColorLayer(impl, 9)
            }
        } else {
            // Keeps the previously composed output of this group without running any layer code.
            impl.skipToGroupEnd()
        }
    }

    private fun playerScreen(impl: ComposerImpl) {
        // Trace start and end are guarded by the same check, so a section opened here is closed at
        // the end of the method; an early return added in between would leave it open.
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment.onCreateView.<anonymous>.<anonymous> (LfvpVideoPlayerFragment.kt:74)",
            )
        }

        // Collects the view model's _state into a Compose State; it is read here and again further
        // down.
        val state: State<*> = NonFatalOrThrowKt.collectAsStateWithLifecycle(fragment.viewModel._state, impl)
        // The cast throws ClassCastException if the state holds any other type.
        val lfvpPlayerViewState = state.value as LfvpPlayerViewState
        // rememberedValue returns Composer.Empty when a slot has nothing stored yet, so each
        // comparison below detects the first composition of its group.
        val policy = Composer.Empty

        // Each replace group remembers one callback, rebuilt only when the fragment instance
        // changes or nothing is stored, so LfvpVideoPlayerScreen gets the same lambda across
        // recompositions. Group keys must stay distinct and in this order, since remembered slots
        // are matched by position.
        impl.startReplaceGroup(1552718587)
        val keyEventChanged = impl.changedInstance(fragment)
        var onKeyEvent = impl.rememberedValue()
        if (keyEventChanged || onKeyEvent === policy) {
            // The same lambda class is built with 0 here and 1 in the next group; separate groups
            // keep the two instances apart.
            onKeyEvent = `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1$1$1`(fragment, 0)
            impl.updateRememberedValue(onKeyEvent)
        }
        impl.end(false)
        val keyEventModifier = KeyEventType.onKeyEvent(Modifier.Companion, onKeyEvent as Function1<*, *>)

        impl.startReplaceGroup(1552724146)
        val composedChanged = impl.changedInstance(fragment)
        var composedHandler = impl.rememberedValue()
        if (composedChanged || composedHandler === policy) {
            composedHandler = `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1$1$1`(fragment, 1)
            impl.updateRememberedValue(composedHandler)
        }
        impl.end(false)
        // The composed modifier is chained after the key event modifier, so both apply to the
        // screen.
        val modifier = Actual_jvmKt.composed(
            keyEventModifier,
            `LayoutKt$materializerOf$1`(composedHandler as Function1<*, *>, 6),
        )

        impl.startReplaceGroup(1552729251)
        val closeChanged = impl.changedInstance(fragment)
        var onCloseVideoPlayer = impl.rememberedValue()
        if (closeChanged || onCloseVideoPlayer === policy) {
            // Bound reference to the fragment's close, stored so recompositions pass the same
            // object.
            onCloseVideoPlayer = fragment::close
            impl.updateRememberedValue(onCloseVideoPlayer)
        }
        impl.end(false)

        // This and the next four groups key on the view model instance instead of the fragment, so
        // they are rebuilt only if viewModel yields a different object.
        val playClickedViewModel = fragment.viewModel
        impl.startReplaceGroup(1552731369)
        val playClickedChanged = impl.changedInstance(playClickedViewModel)
        var onRecommendationPlayClicked = impl.rememberedValue()
        if (playClickedChanged || onRecommendationPlayClicked === policy) {
            onRecommendationPlayClicked = playClickedViewModel::onCurrentRecommendationPlayClicked
            impl.updateRememberedValue(onRecommendationPlayClicked)
        }
        impl.end(false)

        val countDownViewModel = fragment.viewModel
        impl.startReplaceGroup(1552734803)
        val countDownChanged = impl.changedInstance(countDownViewModel)
        var onPlayCountDownFinished = impl.rememberedValue()
        if (countDownChanged || onPlayCountDownFinished === policy) {
            onPlayCountDownFinished = countDownViewModel::onCurrentRecommendationPlayCountDownFinished
            impl.updateRememberedValue(onPlayCountDownFinished)
        }
        impl.end(false)

        val myListViewModel = fragment.viewModel
        impl.startReplaceGroup(1552738481)
        val myListChanged = impl.changedInstance(myListViewModel)
        var onMyListButtonClicked = impl.rememberedValue()
        if (myListChanged || onMyListButtonClicked === policy) {
            onMyListButtonClicked = myListViewModel::onCurrentRecommendationMyListButtonClicked
            impl.updateRememberedValue(onMyListButtonClicked)
        }
        impl.end(false)

        val moreInfoViewModel = fragment.viewModel
        impl.startReplaceGroup(1552742157)
        val moreInfoChanged = impl.changedInstance(moreInfoViewModel)
        var onMoreInfoButtonClicked = impl.rememberedValue()
        if (moreInfoChanged || onMoreInfoButtonClicked === policy) {
            onMoreInfoButtonClicked = moreInfoViewModel::onCurrentRecommendationMoreInfoClicked
            impl.updateRememberedValue(onMoreInfoButtonClicked)
        }
        impl.end(false)

        val tinyPlayerViewModel = fragment.viewModel
        impl.startReplaceGroup(1552745114)
        val tinyPlayerChanged = impl.changedInstance(tinyPlayerViewModel)
        var onTinyPlayerClicked = impl.rememberedValue()
        if (tinyPlayerChanged || onTinyPlayerClicked === policy) {
            onTinyPlayerClicked = tinyPlayerViewModel::onTinyPlayerClicked
            impl.updateRememberedValue(onTinyPlayerClicked)
        }
        impl.end(false)

        // Receives the state value read at the top of this run together with the five remembered
        // view model callbacks and the close callback.
        JsonScope.LfvpVideoPlayerScreen(
            lfvpPlayerViewState,
            videoPlayerView,
            modifier,
            onCloseVideoPlayer as Function0<*>,
            onRecommendationPlayClicked as Function1<*, *>,
            onPlayCountDownFinished as Function1<*, *>,
            onMyListButtonClicked as Function1<*, *>,
            onMoreInfoButtonClicked as Function1<*, *>,
            onTinyPlayerClicked as Function0<*>,
            impl,
            0,
        )

        val currentPlayableAsset = (state.value as LfvpPlayerViewState).currentPlayableAsset
        // An ObjectRef lets the side effect lambda read the saved value that is assigned to it
        // just below.
        val shouldLoadVideo = Ref.ObjectRef<Any?>()
        impl.startReplaceGroup(1552751412)
        var initialShouldLoadVideo = impl.rememberedValue()
        // This group has no invalidation key, so the initializer is stored once for this position
        // and reused for every asset.
        if (initialShouldLoadVideo === policy) {
            initialShouldLoadVideo = `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1$shouldLoadVideo$1$1`.INSTANCE
            impl.updateRememberedValue(initialShouldLoadVideo)
        }
        impl.end(false)
        // Saved per playable asset, so a new asset starts from the initial value again.
        shouldLoadVideo.element = `MediaType$Companion`.rememberSaveable(
            arrayOf<Any?>(currentPlayableAsset),
            null,
            initialShouldLoadVideo as Function0<*>,
            impl,
            3072,
            6,
        )
        // Runs after each successful composition with the current asset and the saved
        // shouldLoadVideo value, and is handed the shared player view and the fragment.
        Updater.SideEffect(
            `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1$9`(
                shouldLoadVideo,
                videoPlayerView,
                fragment,
                currentPlayableAsset,
            ),
            impl,
        )

        // The cast throws if the hosting view is not a ViewGroup.
        val containerView = impl.consume(LocalView) as ViewGroup
        impl.startReplaceGroup(1552773564)
        // The non-short-circuit or makes all three changed calls run, so each one records its
        // current value. With || a true first check would skip the others and leave stale values
        // for the next comparison.
        val containerChanged = impl.changedInstance(videoPlayerView) or
            // This compares the State object, not its value; the effect lambda holds the State and
            // can read its value when it runs.
            impl.changed(state) or
            impl.changedInstance(containerView)
        var containerEffect = impl.rememberedValue()
        if (containerChanged || containerEffect === policy) {
            containerEffect = `KClassImpl$Data$$Lambda$18`(videoPlayerView, containerView, state, 2)
            impl.updateRememberedValue(containerEffect)
        }
        impl.end(false)
        // The remembered lambda may be reused, but SideEffect still runs it after every
        // composition.
        Updater.SideEffect(containerEffect as Function0<*>, impl)

        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    /**
     * Both chains enter here (ids 1 and 6) and the content is layer 0 either way, so the chain
     * taken makes no difference from here inward.
     */
    private fun resourceProviderLayer(impl: ComposerImpl) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)",
            )
        }

        // Unlike the other wrapper layers, this provider call sits inside its own replace group.
        impl.startReplaceGroup(-2015600483)
        // Every composable under this layer reads VtmGoVideoPlayerResourceProvider from
        // LocalVideoPlayerResourceProvider.
        Updater.CompositionLocalProvider(
            LocalVideoPlayerResourceProvider provides VtmGoVideoPlayerResourceProvider,
            ThreadMap_jvmKt.rememberComposableLambda(
                -321913672,
                `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1`(fragment, videoPlayerView, 0),
                impl,
            ),
            impl,
            56,
        )
        impl.end(false)

        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    private fun interactiveComponentLayer(impl: ComposerImpl, contentClassId: Int) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:125)",
            )
        }

        val context = impl.consume(LocalContext)
        // The is_tv resource is checked before width, so a TV with a wide screen stays TV.
        // Otherwise a smallest width of 600 dp gives TABLET_SW600 and 599 gives PHONE. Only TV
        // versus not TV matters below, so tablet and phone give the same result.
        val formFactorType = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }

        // Minimum touch target sizes are only enforced off TV.
        Updater.CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV),
            ThreadMap_jvmKt.rememberComposableLambda(
                -1854315899,
                `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1`(fragment, videoPlayerView, contentClassId),
                impl,
            ),
            impl,
            56,
        )

        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    /**
     * Layer 3 or 8, placed between the Material theme and touch target enforcement.
     */
    private fun rippleConfigurationLayer(impl: ComposerImpl, contentClassId: Int) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)",
            )
        }

        // The first argument is null and the content is the next inner layer (2 or 7).
        GapKt.LfvpRippleConfigurationProvider(
            null,
            ThreadMap_jvmKt.rememberComposableLambda(
                302853957,
                `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1`(fragment, videoPlayerView, contentClassId),
                impl,
            ),
            impl,
            24576,
            15,
        )

        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    /**
     * Layer 4 or 9; it wraps the ripple layer, so ripple settings are applied inside the theme.
     */
    private fun materialThemeLayer(impl: ComposerImpl, contentClassId: Int) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:123)",
            )
        }

        // The theme applies to everything composed inside, down to the player screen.
        GapKt.MaterialThemeProvider(
            ThreadMap_jvmKt.rememberComposableLambda(
                1906301329,
                `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1`(fragment, videoPlayerView, contentClassId),
                impl,
            ),
            impl,
            6,
        )

        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    /**
     * Outermost layer of each chain, entered with classId 5 or with any id the other branches do
     * not match.
     */
    private fun contrastColorLayer(impl: ComposerImpl, contentClassId: Int) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)",
            )
        }

        // The contrast provider is rebuilt on each run from the style dictionary read through the
        // composer, so it follows whatever dictionary is current at this position.
        ContrastColorProviderKt.LfvpContrastColorProvider(
            ContrastColorProviderKt.defaultContrastProvider(
                LfvpStyleDictionaryKt.getLfvpStyleDictionary(impl),
            ),
            ThreadMap_jvmKt.rememberComposableLambda(
                -1260806311,
                `LfvpVideoPlayerFragment$onCreateView$fragmentView$1$1`(fragment, videoPlayerView, contentClassId),
                impl,
            ),
            impl,
            48,
        )

        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }
}
