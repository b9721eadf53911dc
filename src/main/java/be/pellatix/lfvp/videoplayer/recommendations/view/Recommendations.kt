/*
 * Builds the video player's recommendation overlay in Compose. RecoInPlayer turns a
 * RecoInPlayerState into four slots: a label, a close button, a clickable 16:9 target for the
 * shrunken player, and the recommendation card. RecoLayout arranges these slots in one of two
 * layouts handed to FormFactorAware. Inside the card, a title (remote art or text) sits above
 * play, My List and More info buttons. When the state carries autoPlayAfterSeconds,
 * PlayCountDownButton counts down and reports when it finishes; once
 * shouldTransitionToNextPlayable turns true, the label, buttons, countdown callback and player
 * target all switch off together.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.MyListButton
import be.pellatix.lfvp.designsystem.PlayButton
import be.pellatix.lfvp.designsystem.SubcomposeRemoteImage
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.icon
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.videoplayer.api.VideoPlayerResourceProvider
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import kotlin.math.ceil
import kotlinx.coroutines.delay

/**
 * Has no usable default, so reading .current without a CompositionLocalProvider above throws
 * NotImplementedError. Because it is static, giving it a new value recomposes the whole provided
 * subtree rather than only the readers.
 */
val LocalVideoPlayerResourceProvider = staticCompositionLocalOf<VideoPlayerResourceProvider> { TODO() }

/**
 * Every visibility flag passed down is the negation of shouldTransitionToNextPlayable. Flipping
 * that one field hides the label, buttons and tiny-player target, and stops the countdown
 * callback, in a single recomposition.
 */
@Composable
fun RecoInPlayer(
    state: LfvpPlayerViewState.RecoInPlayerState,
    modifier: Modifier = Modifier,
    onCloseButtonClicked: () -> Unit,
    onRecommendationPlayButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onRecommendationMyListButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationMoreInfoButtonClicked: (RecommendationViewState) -> Unit,
    onTinyPlayerClicked: () -> Unit,
    onTinyPlayerPositioned: (Offset, IntSize) -> Unit,
) {
    // The same width sizes the card and the slot RecoLayout reserves for content and the tiny
    // player, so their edges line up.
    val recommendationWidth = resolve(
        small = { 280.dp },
        medium = { 320.dp },
        large = { 400.dp },
    )

    // Attached to the card's column and handed to FocusLaunchedEffect after the layout, so focus
    // has a target inside the overlay.
    val firstFocusRequester = remember { FocusRequester() }
    // One shared spec makes the label and the button block fade in and out with the same timing
    // when the flag flips.
    val transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    }

    RecoLayout(
        modifier = modifier,
        contentWidth = recommendationWidth,
        content = {
            Recommendation(
                state = state.recommendationViewState,
                modifier = Modifier
                    .width(recommendationWidth)
                    .focusRequester(firstFocusRequester),
                isCounterVisible = !state.shouldTransitionToNextPlayable,
                isRecommendationButtonsVisible = !state.shouldTransitionToNextPlayable,
                transitionSpec = transitionSpec,
                onCloseButtonClicked = onCloseButtonClicked,
                onPlayButtonClicked = onRecommendationPlayButtonClicked,
                onPlayCountDownFinished = onRecommendationPlayCountDownFinished,
                onMyListButtonClicked = onRecommendationMyListButtonClicked,
                onMoreInfoButtonClicked = onRecommendationMoreInfoButtonClicked,
            )
        },
        tinyPlayer = {
            TinyPlayerTarget(
                visible = !state.shouldTransitionToNextPlayable,
                onClicked = onTinyPlayerClicked,
                onPositioned = onTinyPlayerPositioned,
            )
        },
        label = {
            RecommendationLabel(
                isCounterVisible = !state.shouldTransitionToNextPlayable,
                transitionSpec = transitionSpec,
            )
        },
        closeButton = {
            IconButton(onClick = onCloseButtonClicked) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        },
    )

    FocusLaunchedEffect(firstFocusRequester)
}

/**
 * A pure slot layout that keeps no state of its own. Callers decide what each slot shows, and this
 * only decides placement, padding and whether the close button appears.
 */
@Composable
fun RecoLayout(
    modifier: Modifier = Modifier,
    contentWidth: Dp,
    content: @Composable () -> Unit,
    tinyPlayer: @Composable () -> Unit,
    label: @Composable () -> Unit,
    closeButton: @Composable () -> Unit,
) {
    val horizontalPagePadding = resolve(
        small = { 16.dp },
        large = { 48.dp },
    )

    val recoInsetTopPadding = resolve(
        small = { 16.dp },
        medium = { 24.dp },
        large = { 32.dp },
    )

    val recoInsetBottomPadding = resolve(
        small = { 16.dp },
        medium = { 24.dp },
        large = { 32.dp },
    )

    // The caller's modifier comes first, so its size or background applies outside this inset
    // padding.
    val paddingModifier = modifier
        .padding(
            horizontalPagePadding,
            recoInsetTopPadding,
            horizontalPagePadding,
            recoInsetBottomPadding
        )

    // Read here, outside the FormFactorAware lambdas, so the second layout can drop the close
    // button on TV.
    val formFactor = LocalFormFactor.current

    FormFactorAware(
        {
            Column(modifier = paddingModifier) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Taking the remaining row width pushes the close button to the far end,
                    // whatever the label's width.
                    Box(modifier = Modifier.weight(1f)) {
                        label()
                    }
                    closeButton()
                }
                // Fixing the width fixes the height too, because TinyPlayerTarget fills its width
                // at 16:9. For example, 320 dp wide gives 180 dp tall.
                Box(modifier = Modifier.width(contentWidth)) {
                    tinyPlayer()
                }
                content()
            }
        },
        {
            Row(modifier = paddingModifier) {
                Column(modifier = Modifier.width(contentWidth)) {
                    label()
                    content()
                }
                // The player target gets whatever width the content column and close button leave,
                // and its height then follows from 16:9.
                Box(modifier = Modifier.weight(1f)) {
                    tinyPlayer()
                }
                // TV remotes close the overlay with their back key
                if (formFactor != FormFactor.Tv) {
                    closeButton()
                }
            }
        },
    )
}

/**
 * Two clocks run side by side: an animated progress from 0 to 1 drives the seconds shown on the
 * label, and a coroutine delay of the same length fires onCountDownFinished. Both are keyed on
 * totalCounterSeconds, so a new total resets the countdown. If the button leaves composition
 * first, the delay is cancelled and the callback never fires.
 */
@Composable
fun PlayCountDownButton(
    totalCounterSeconds: Int,
    modifier: Modifier,
    onButtonClicked: () -> Unit,
    onCountDownFinished: () -> Unit
) {
    val counterSeconds = remember(totalCounterSeconds) { mutableIntStateOf(totalCounterSeconds) }
    // Starts at 0 so that animateFloatAsState composes at 0. If it started at 1, the first frame
    // would already show the end value and nothing would animate.
    val initialProgress = remember(totalCounterSeconds) { mutableFloatStateOf(0f) }
    val progress = animateFloatAsState(
        targetValue = initialProgress.floatValue,
        animationSpec = tween(
            durationMillis = totalCounterSeconds * 1000, easing = LinearEasing
        )
    )
    val resProvider = LocalVideoPlayerResourceProvider.current

    // Remaining whole seconds are ceil(total × (1 − progress)). With a 10 s total and progress
    // 0.32, that is ceil(6.8) = 7, so the label reads 10 at the start and 0 at the end.
    PlayButton(
        stringResource(id = resProvider.watchInLabel).format(ceil(counterSeconds.intValue * (1f - progress.value)).toInt()),
        modifier,
        onClick = onButtonClicked
    )

    // The delay runs the whole countdown in milliseconds, matching the tween's duration. A total
    // of 0 gives a zero-length tween and an immediate callback.
    LaunchedEffect(counterSeconds.intValue) {
        delay(counterSeconds.intValue * 1000L)
        onCountDownFinished()
    }

    // Starts the progress animation towards its end value
    LaunchedEffect(totalCounterSeconds) {
        // Runs after the first composition, which flips the target to 1 and starts the linear
        // tween over the full duration.
        initialProgress.floatValue = 1f
    }

}

/**
 * The title is always shown. The button block cross-fades in and out with
 * isRecommendationButtonsVisible, and every callback is bound to this state before being passed
 * down.
 */
@Composable
fun Recommendation(
    state: RecommendationViewState,
    modifier: Modifier,
    isCounterVisible: Boolean,
    isRecommendationButtonsVisible: Boolean,
    transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform,
    onCloseButtonClicked: () -> Unit,
    onPlayButtonClicked: (RecommendationViewState) -> Unit,
    onPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onMyListButtonClicked: (RecommendationViewState) -> Unit,
    onMoreInfoButtonClicked: (RecommendationViewState) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        RecommendationTitle(
            title = state.title,
        )
        AnimatedContent(
            targetState = isRecommendationButtonsVisible,
            transitionSpec = transitionSpec,
            label = "Recommendation",
            content = { buttonsVisible ->
                if (buttonsVisible) {
                    RecommendationButtons(
                        state = state,
                        onPlayButtonClicked = { onPlayButtonClicked(state) },
                        onPlayCountDownFinished = {
                            if (isCounterVisible) {
                                // A countdown that finishes while the counter is hidden is dropped
                                // here, so the callback only fires while the recommendation is
                                // still offered.
                                onPlayCountDownFinished(state)
                            }
                        },
                        onMyListButtonClicked = { onMyListButtonClicked(state) },
                        onMoreInfoButtonClicked = { onMoreInfoButtonClicked(state) },
                    )
                }
            })
    }
}

/**
 * An empty 16:9 box that marks where the shrunken player should be drawn. Each time its global
 * position changes, it reports its root-relative offset and pixel size.
 */
@Composable
fun TinyPlayerTarget(
    visible: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClicked: () -> Unit,
    onPositioned: (Offset, IntSize) -> Unit
) {
    // Exit animations keep the box composed for a while. Tying enabled to visible blocks clicks
    // during that fade-out.
    AnimatedVisibility(visible) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .onGloballyPositioned { coordinates ->
                    onPositioned(coordinates.positionInRoot(), coordinates.size)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(true),
                    enabled = visible,
                    onClick = onClicked
                )
        )
    }
}

/**
 * A full-width play button sits above a row in which My List and More info split the width
 * equally. The play button cross-fades between the countdown and plain variants as
 * autoPlayAfterSeconds moves between null and a value.
 */
@Composable
fun RecommendationButtons(
    state: RecommendationViewState,
    modifier: Modifier = Modifier,
    onPlayButtonClicked: () -> Unit,
    onPlayCountDownFinished: () -> Unit,
    onMyListButtonClicked: () -> Unit,
    onMoreInfoButtonClicked: () -> Unit
) {
    val buttonSize = Size.Medium
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        AnimatedContent(
            targetState = state.autoPlayAfterSeconds != null,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "RecommendationButtons",
            content = { showCountdown ->
                val countdownSeconds = state.autoPlayAfterSeconds
                if (showCountdown && countdownSeconds != null) {
                    PlayCountDownButton(
                        totalCounterSeconds = countdownSeconds,
                        modifier = Modifier.fillMaxWidth(),
                        onButtonClicked = onPlayButtonClicked,
                        onCountDownFinished = onPlayCountDownFinished,
                    )
                } else {
                    PlayButton(null, Modifier.fillMaxWidth(), onClick = onPlayButtonClicked)
                }
            }
        )


        // The same style token spaces the rows vertically and the buttons horizontally, so the
        // gaps match.
        Gap(lfvpStyleDictionary.buttonGroupMediumGap.dp)
        Row(
            horizontalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.buttonGroupMediumGap.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {

            MyListButton(
                isInMyList = state.isInMyList,
                contentDescription = state.title.contentDescription,
                modifier = Modifier.weight(1f),
                onClick = onMyListButtonClicked,
            )
            val infoButton = designSystemResProvider.infoButton
            Button(
                text = stringResource(id = LocalVideoPlayerResourceProvider.current.moreInfoLabel),
                size = buttonSize,
                style = Style.Transparent,
                modifier = Modifier.weight(1f),
                decorations = { icon(infoButton) },
                onClick = onMoreInfoButtonClicked,
            )
        }
    }
}

/**
 * Shows the in-player recommendation label only while the counter is visible. Otherwise it shows
 * nothing and fades using the caller's shared spec.
 */
@Composable
fun RecommendationLabel(
    isCounterVisible: Boolean,
    transitionSpec: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform,
    modifier: Modifier = Modifier,
) {
    AnimatedContent(
        targetState = isCounterVisible,
        transitionSpec = transitionSpec,
        contentAlignment = Alignment.Center,
        content = { counterVisible ->
            if (counterVisible) {
                Text(text = stringResource(id = LocalVideoPlayerResourceProvider.current.recoInPlayerLabel))
            }
        })
}

/**
 * Declared on ColumnScope so it can use weight and horizontal centring from the card's Column. Art
 * titles load a remote image and fall back to text; Text titles render directly.
 */
@Composable
fun ColumnScope.RecommendationTitle(
    title: RecommendationViewState.Title,
    modifier: Modifier = Modifier,
) {
    @Composable
    fun Title(text: String) {
        // Centred white text, capped at three lines with an ellipsis. The fallback for art titles
        // uses the same look.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = lfvpStyleDictionary.baseTypographyTitleLevel6.copy(
                color = lfvpStyleDictionary.baseColorUiWhite.color,
            )
        )
    }

    when (title) {
        is RecommendationViewState.Title.Art -> {
            // With fill = false, the image may take up to the column's leftover height without
            // being stretched to it, so the buttons below keep their space.
            var imageModifier = modifier.weight(1f, fill = false)
            // Previews can't load remote images, so they get a fixed size
            if (LocalInspectionMode.current) {
                // The preview box is 320 dp wide and either 180 or 240 dp tall, depending on the
                // size class.
                imageModifier = imageModifier.size(
                    320.dp,
                    resolve(
                        small = { 180 },
                        large = { 240 },
                    ).dp
                )
            }

            // The image is scaled to fit and anchored to the bottom centre, so it sits just above
            // the buttons. If loading fails, title.fallback is shown as text and also serves as
            // the image's content description.
            SubcomposeRemoteImage(
                url = title.url,
                modifier = imageModifier.align(Alignment.CenterHorizontally),
                contentDescription = title.fallback,
                contentScale = ContentScale.Fit,
                alignment = Alignment.BottomCenter,
                fallback = { Title(title.fallback) },
            )
        }

        is RecommendationViewState.Title.Text -> {
            Title(title.text)
        }
    }
}
