/*
 * Holds a set of unrelated helpers in a companion object, so callers use them without creating an
 * instance. The helpers turn media3 Subtitle event times into CuesWithTiming batches, build
 * Compose UI pieces that wrap design-system content in ProvideContrastingColor, and load remote
 * images with Coil. Others measure text bounds across metric-affecting spans, write and read
 * nullable Parcelables behind an int flag, and build SQL "?" placeholder lists. A few wrap
 * platform calls, geometry, interpolation and calendar conversion. Within the subtitle code,
 * toCuesWithTiming picks a start index and then calls outputSubtitleEvent once per event index, in
 * the order the consumer should receive them.
 */
package androidx.room.util

import android.app.job.JobInfo
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.NetworkRequest
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.android.Paint29
import androidx.compose.ui.text.lerpTextUnitInheritable
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.RemoteImageTransformation
import be.pellatix.lfvp.common.ScaleTransformation
import be.pellatix.lfvp.designsystem.AddProfileContent
import be.pellatix.lfvp.designsystem.AddProfileSize
import be.pellatix.lfvp.designsystem.CompactTopOfScreenMessageContent
import be.pellatix.lfvp.designsystem.ExpandedTopOfScreenMessageContent
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.TopOfScreenButtonFocusKey
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.buttons.TransparentMediumDismissButton
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.indications.ScaleIndicationNodeFactory
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.resolveColorVariant
import be.pellatix.lfvp.download.domain.DownloadAnalyticsInfo
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.profile.presentation.composable.CurrentEmailInformationContent
import be.pellatix.lfvp.profile.presentation.composable.CurrentEmailInformationViewState
import be.pellatix.lfvp.profile.presentation.composable.ProfileTextFieldContent
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsScreenContent
import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.target.ImageViewTarget
import coil3.transform.CircleCropTransformation
import com.squareup.moshi.Moshi
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The suppression covers the underscore-prefixed companion property, which breaks the usual naming
 * rule; subclasses only have to supply contentDescription.
 */
@Suppress("PropertyName")
abstract class StringUtil {

    abstract val contentDescription: String

    companion object {

        var _star: ImageVector? = null

        /**
         * Emits one CuesWithTiming per interval between consecutive event times, starting at
         * outputOptions.startTimeUs. With outputAllCues set, it then also emits the earlier
         * intervals, so consumers see events from the start time onward first and earlier ones
         * afterwards.
         */
        fun Subtitle.toCuesWithTiming(
            outputOptions: SubtitleParser.OutputOptions,
            consumer: Consumer<CuesWithTiming>
        ) {
            // C.TIME_UNSET means no start offset, and the index below is then 0, so every interval
            // is emitted in plain order.
            val startTimeUs = outputOptions.startTimeUs
            // The two let calls apply only to the else branch. getNextEventTimeIndex finds the
            // first event strictly after startTimeUs, and INDEX_UNSET (none later) maps to
            // eventTimeCount. Example with events 0, 1000, 2000, 3000: a start of 1500 gives index
            // 2. A start of 2000 first gives 3, then steps back to 2 because event 2 equals the
            // start exactly.
            val firstStartTimeIndex =
                if (startTimeUs == C.TIME_UNSET) 0 else getNextEventTimeIndex(startTimeUs)
                    .let { if (it == C.INDEX_UNSET) eventTimeCount else it }
                    .let {
                        if (it > 0 && getEventTime(it - 1) == startTimeUs) it - 1
                        else it
                    }
            // Records whether the interval containing the start time was split, so the
            // outputAllCues branch knows to emit its earlier half.
            var hasStartIntervalEvent = false
            // When the start falls strictly inside an interval, the cues active at that moment are
            // emitted from the start time up to the next event. Example: a start of 1500 with a
            // cue active from 1000 emits cues at 1500 with a duration of 500.
            if (startTimeUs != C.TIME_UNSET && firstStartTimeIndex < eventTimeCount) {
                val cues = getCues(startTimeUs)
                val eventTime = getEventTime(firstStartTimeIndex)
                // Reads outputOptions.startTimeUs again, which is the same value as startTimeUs.
                // The strict less-than skips a zero-length piece when the start lands exactly on
                // an event.
                if (cues.isNotEmpty() && outputOptions.startTimeUs < eventTime) {
                    consumer.accept(
                        CuesWithTiming(
                            cues,
                            outputOptions.startTimeUs,
                            eventTime - outputOptions.startTimeUs
                        )
                    )
                    hasStartIntervalEvent = true
                }
            }
            // Each event from the start index onward becomes one interval. outputSubtitleEvent
            // drops empty and zero-length intervals.
            for (index in firstStartTimeIndex until eventTimeCount) {
                outputSubtitleEvent(index, consumer)
            }
            if (outputOptions.outputAllCues) {
                // The first part of a cue that started before the start time is output last.
                val endIndex = if (hasStartIntervalEvent) firstStartTimeIndex - 1 else firstStartTimeIndex
                for (index in 0 until endIndex) {
                    outputSubtitleEvent(index, consumer)
                }
                // Emits the first half of the split interval, from event endIndex up to the start
                // time. In the example, cues at 1500 are emitted with start 1000 and duration 500.
                // The cues are read at startTimeUs because no event lies between endIndex and the
                // start, so the same cues are active throughout.
                if (hasStartIntervalEvent) {
                    consumer.accept(
                        CuesWithTiming(
                            getCues(startTimeUs),
                            getEventTime(endIndex),
                            startTimeUs - getEventTime(endIndex)
                        )
                    )
                }
            }
        }

        /**
         * Turns one event time into a CuesWithTiming that lasts until the next event time. Nothing
         * is emitted when no cues are active at that time, or when the next event has the same
         * timestamp.
         */
        fun Subtitle.outputSubtitleEvent(
            eventTimeIndex: Int,
            consumer: Consumer<CuesWithTiming>
        ) {
            val startTimeUs = getEventTime(eventTimeIndex)
            val cuesAtTime = getCues(startTimeUs)
            // An empty cue list marks a gap with nothing on screen, so it produces no output.
            if (cuesAtTime.isEmpty()) {
                return
            }
            // The last event has no successor to end its interval, so cues that are still active
            // at the final event time throw IllegalStateException. Well-formed subtitles therefore
            // end with an event that clears all cues.
            check(eventTimeIndex != eventTimeCount - 1)
            val durationUs = getEventTime(eventTimeIndex + 1) - getEventTime(eventTimeIndex)
            // Duplicate event times give a zero duration, and that interval is skipped. Example:
            // events at 1000 and 1000 give a duration of 0.
            if (durationUs > 0) {
                consumer.accept(
                    CuesWithTiming(
                        cuesAtTime,
                        startTimeUs,
                        durationUs
                    )
                )
            }
        }

        /**
         * Uses the transparent button background token as the surface color: it is provided as the
         * contrasting context and also passed to the content, so the label and icon colors are
         * chosen against it.
         */
        @Composable
        fun AddProfile(
            label: String,
            size: AddProfileSize,
            interactionSource: MutableInteractionSource,
            modifier: Modifier,
            onClick: () -> Unit,
        ) {
            val color = LfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color
            ProvideContrastingColor(color) {
                AddProfileContent(
                    modifier = modifier,
                    size = size,
                    interactionSource = interactionSource,
                    onClick = onClick,
                    label = label,
                    color = color
                )
            }
        }

        /**
         * Unlike the large variant, the small one makes callers pass a modifier explicitly. Both
         * create their own interaction source when none is given.
         */
        @Composable
        internal fun SmallAddProfile(
            label: String,
            modifier: Modifier,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onClick: () -> Unit,
        ) {
            AddProfile(label, AddProfileSize.SMALL, interactionSource, modifier, onClick)
        }

        @Composable
        fun LargeAddProfile(
            label: String,
            modifier: Modifier = Modifier,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onClick: () -> Unit,
        ) {
            AddProfile(label, AddProfileSize.LARGE, interactionSource, modifier, onClick)
        }

        /**
         * FormFactorAware picks the compact or the expanded layout. Both receive the same
         * arguments, so callers see one API whatever the screen size.
         */
        @Composable
        fun TopOfScreenMessage(
            message: String,
            callToAction: String,
            ctaContentDescription: String,
            callToActionLabel: String,
            modifier: Modifier,
            onCallToActionClicked: () -> Unit,
            onCloseClicked: () -> Unit,
            onShow: () -> Unit
        ) {
            FormFactorAware(
                compact = {
                    CompactTopOfScreenMessage(
                        modifier = modifier,
                        message = message,
                        callToAction = callToAction,
                        callToActionLabel = callToActionLabel,
                        ctaContentDescription = ctaContentDescription,
                        onCallToActionClicked = onCallToActionClicked,
                        onCloseClicked = onCloseClicked,
                        onShow = onShow
                    )
                },
                expanded = {
                    ExpandedTopOfScreenMessage(
                        modifier = modifier,
                        message = message,
                        callToAction = callToAction,
                        callToActionLabel = callToActionLabel,
                        ctaContentDescription = ctaContentDescription,
                        onCallToActionClicked = onCallToActionClicked,
                        onCloseClicked = onCloseClicked,
                        onShow = onShow
                    )
                }
            )
        }

        /**
         * Fills all the space it is given and centers an indeterminate spinner in it, so it can
         * stand in for a whole screen's content while loading.
         */
        @Composable
        fun LoadingState(modifier: Modifier = Modifier) {
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        @Composable
        fun CurrentEmailInformation(
            state: CurrentEmailInformationViewState,
            modifier: Modifier = Modifier
        ) {
            // The whole dictionary object is handed to the content, which reads its own tokens.
            // The dark base color is set as the contrasting context around it.
            val properties = LfvpStyleDictionary
            ProvideContrastingColor(properties.baseColorUiDark1) {
                Box(modifier = modifier) {
                    CurrentEmailInformationContent(state, properties)
                }
            }
        }

        @Composable
        fun ButtonRow(
            label: String,
            cta: String,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            onDismiss: () -> Unit
        ) {
            // Only the call-to-action button gets this interaction source; the dismiss button is
            // given none from here.
            val interactionSource = remember { MutableInteractionSource() }
            // The candidate lambdas are wrapped in remember so the same instances reach resolve on
            // every recomposition. The 8.dp and 16.dp values fill the first and last of its four
            // slots.
            val spacing: Dp = resolve(remember { { 8.dp } }, null, null, remember { { 16.dp } })

            Row(
                modifier = modifier.focusRestoreParent("TOP_OF_SCREEN_BUTTON_ROW_$label"),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    text = cta,
                    size = Size.Medium,
                    style = Style.Transparent,
                    modifier = Modifier
                        .focusRestoreChild(TopOfScreenButtonFocusKey.CTA)
                        .weight(1f, fill = false),
                    interactionSource = interactionSource,
                    onClick = onClick,
                )
                TransparentMediumDismissButton(
                    Modifier.focusRestoreChild(TopOfScreenButtonFocusKey.CLOSE),
                    null,
                    onDismiss
                )
            }
        }

        @Composable
        private fun CompactTopOfScreenMessage(
            message: String,
            callToAction: String,
            ctaContentDescription: String,
            callToActionLabel: String,
            modifier: Modifier,
            onCallToActionClicked: () -> Unit,
            onCloseClicked: () -> Unit,
            onShow: () -> Unit
        ) {
            // Spacing and padding are resolved the same way as in ButtonRow, from 8/16 dp and
            // 16/24 dp candidates.
            val spacing: Dp = resolve(remember { { 8.dp } }, null, null, remember { { 16.dp } })
            val padding: Dp = resolve(remember { { 16.dp } }, null, null, remember { { 24.dp } })

            ProvideContrastingColor(LfvpStyleDictionary.topOfScreenBackground) {
                // Arguments are passed by position, so they must follow this function's parameter
                // order. Padding comes before spacing here, while the expanded variant takes
                // spacing first.
                CompactTopOfScreenMessageContent(
                    modifier,
                    onShow,
                    padding,
                    spacing,
                    callToAction,
                    ctaContentDescription,
                    message,
                    callToActionLabel,
                    onCallToActionClicked,
                    onCloseClicked
                )
            }
        }

        @Composable
        private fun ExpandedTopOfScreenMessage(
            message: String,
            callToAction: String,
            ctaContentDescription: String,
            callToActionLabel: String,
            modifier: Modifier,
            onCallToActionClicked: () -> Unit,
            onCloseClicked: () -> Unit,
            onShow: () -> Unit
        ) {
            val spacing: Dp = resolve(remember { { 8.dp } }, null, null, remember { { 16.dp } })
            val padding: Dp = resolve(remember { { 16.dp } }, null, null, remember { { 24.dp } })

            ProvideContrastingColor(LfvpStyleDictionary.topOfScreenBackground) {
                // The positional order differs from the compact call: spacing before padding, and
                // message before the label and callbacks. Changing either function's signature
                // means updating these calls to match.
                ExpandedTopOfScreenMessageContent(
                    modifier,
                    onShow,
                    spacing,
                    padding,
                    message,
                    callToActionLabel,
                    onCallToActionClicked,
                    onCloseClicked,
                    callToAction,
                    ctaContentDescription
                )
            }
        }

        /**
         * Defaults to a protected field (isProtectedField = true), so plain text fields must opt
         * out. The input background color is both the contrasting context and the contextColor
         * handed to the content.
         */
        @Composable
        fun ProfileTextField(
            value: String,
            modifier: Modifier,
            headerLabel: String? = null,
            isError: Boolean = false,
            isProtectedField: Boolean = true,
            keyboardActions: KeyboardActions = KeyboardActions(),
            keyboardOptions: KeyboardOptions = KeyboardOptions(),
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onValueChange: (String) -> Unit,
        ) {
            val properties = LfvpStyleDictionary
            val contextColor = properties.inputNormalBackgroundColor.color

            ProvideContrastingColor(contextColor) {
                ProfileTextFieldContent(
                    properties = properties,
                    value = value,
                    modifier = modifier,
                    interactionSource = interactionSource,
                    contextColor = contextColor,
                    onValueChange = onValueChange,
                    isProtectedField = isProtectedField,
                    isError = isError,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    headerLabel = headerLabel,
                )
            }
        }

        @Composable
        private fun InputBox(
            modifier: Modifier,
            interactionSource: MutableInteractionSource,
            contentPadding: PaddingValues,
            content: @Composable BoxScope.() -> Unit
        ) {
            val dictionary = LfvpStyleDictionary
            val shape = RoundedCornerShape(dictionary.inputDefaultBorderRadius.dp)
            val backgroundColor = dictionary.inputNormalBackgroundColor.color

            // Modifier order matters here: clipping before background keeps the fill inside the
            // rounded shape, and padding comes last so content sits inside the border.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(backgroundColor)
                    .border(
                        width = dictionary.inputDefaultBorderWidth,
                        color = interactionSource.resolveColorVariant(
                            dictionary.inputNormalBorderColor.color,
                            dictionary.inputFocusBorderColor.color,
                            dictionary.inputHoverBorderColor.color
                        ).value,
                        shape = shape
                    )
                    .padding(contentPadding),
                contentAlignment = Alignment.CenterStart,
                content = content
            )
        }

        /**
         * JobInfo.Builder.setRequiredNetwork exists only from API 28. This wrapper adds no version
         * check, so callers must guard it.
         */
        fun setRequiredNetworkRequest(builder: JobInfo.Builder, networkRequest: NetworkRequest?) {
            builder.setRequiredNetwork(networkRequest)
        }

        fun getLayoutDirection(drawable: Drawable): Int = drawable.layoutDirection

        /**
         * Returns the platform result of Drawable.setLayoutDirection, which tells whether the
         * drawable changed and may need invalidating.
         */
        fun setLayoutDirection(drawable: Drawable, layoutDirection: Int): Boolean =
            drawable.setLayoutDirection(layoutDirection)

        /**
         * Gives the coordinator of the pointer-input node kind for this node, which callers use as
         * its layout coordinates.
         */
        fun PointerInputModifierNode.getLayoutCoordinates(): NodeCoordinator =
            requireCoordinator(Nodes.PointerInput)

        /**
         * The request is queued on the app-wide Coil loader and the function returns at once. The
         * callbacks run later and ignore the request and result details.
         */
        fun ImageView.loadRemoteImage(
            url: String,
            blurDrawable: Drawable? = null,
            transformations: List<RemoteImageTransformation> = emptyList(),
            onSuccess: () -> Unit = {},
            onError: () -> Unit = {},
        ) {
            val imageLoader = SingletonImageLoader.get(context)
            val request = ImageRequest.Builder(context).run {
                data(url)
                target(ImageViewTarget(this@loadRemoteImage))
                listener(
                    onError = { _, _ -> onError() },
                    onSuccess = { _, _ -> onSuccess() }
                )
                // The same optional drawable serves as the placeholder while loading, the fallback
                // for null data and the error image. With null, none of the three is set.
                placeholder(blurDrawable?.asImage())
                fallback(blurDrawable?.asImage())
                error(blurDrawable?.asImage())
                // The when over the app's transformation types has no else branch, so a new
                // subtype fails compilation here until it is mapped.
                transformations(transformations.map {
                    when (it) {
                        is RemoteImageTransformation.CircleCrop -> CircleCropTransformation()
                        is RemoteImageTransformation.Scale -> ScaleTransformation(it.scale)
                    }
                })
                build()
            }
            imageLoader.enqueue(request)
        }

        /**
         * Unlike the ImageView overload, this delivers the loaded image as a Drawable to a
         * callback instead of binding it to a view. Failures report a message containing the URL
         * rather than the Coil error.
         */
        fun Context.loadRemoteImage(
            url: String,
            successHandler: (Drawable) -> Unit,
            errorHandler: (String) -> Unit
        ) {
            val errorMessage = "Failed load image with url: $url"
            val imageLoader = SingletonImageLoader.get(this)
            val request = ImageRequest.Builder(this).run {
                data(url)
                target(
                    onError = { errorHandler(errorMessage) },
                    onSuccess = { successHandler(it.asDrawable(resources)) }
                )
                build()
            }
            imageLoader.enqueue(request)
        }

        /**
         * Wrapping in composed lets this be chained outside a composable function. The scroll
         * modifier is then built at composition time for each element that uses it.
         */
        fun verticalScroll(
            modifier: Modifier,
            scrollState: ScrollState
        ): Modifier = modifier.composed { Modifier.verticalScroll(scrollState) }

        /**
         * Using ScrollState.Saver with rememberSaveable keeps the scroll position across
         * recreation of the activity, not just across recompositions. A new state starts at offset
         * 0.
         */
        @Composable
        fun rememberScrollState(): ScrollState =
            rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }

        /**
         * Returns bounds laid out as if the range started at x = 0. When metric-affecting spans
         * change the measurement, right is the sum of each segment's width, while top and bottom
         * cover every segment.
         */
        fun TextPaint.getCharSequenceBounds(
            charSequence: CharSequence,
            start: Int,
            end: Int
        ): Rect {
            // Measure span by span when the range contains metric affecting spans.
            if (charSequence is Spanned &&
                charSequence.nextSpanTransition(
                    start - 1,
                    end,
                    MetricAffectingSpan::class.java
                ) != end
            ) {
                // bounds starts at all zeros, so after the min/max updates top stays at or above
                // nothing greater than 0 and bottom at or below nothing less than 0. The baseline
                // is therefore always inside the result.
                val bounds = Rect()
                val textBounds = Rect()
                val textPaint = TextPaint()

                var offset = start
                while (offset < end) {
                    val nextOffset = charSequence.nextSpanTransition(
                        offset, end,
                        MetricAffectingSpan::class.java
                    )
                    val spans = charSequence.getSpans(
                        offset, nextOffset,
                        MetricAffectingSpan::class.java
                    )
                    // The scratch paint is reset from the receiver for each segment, so one
                    // segment's span changes do not leak into the next.
                    textPaint.set(this)
                    for (span in spans) {
                        // Zero-length spans do not cover any text and are skipped.
                        if (charSequence.getSpanStart(span) == charSequence.getSpanEnd(span)) {
                            continue
                        }
                        span.updateMeasureState(textPaint)
                    }
                    // From API 29 Paint29 measures the CharSequence directly. Older versions
                    // measure the String copy, whose offsets are the same but which carries no
                    // spans; the span effects are already applied to textPaint at that point.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Paint29.getTextBounds(
                            textPaint,
                            charSequence,
                            offset, nextOffset,
                            textBounds
                        )
                    } else {
                        textPaint.getTextBounds(
                            charSequence.toString(),
                            offset, nextOffset,
                            textBounds
                        )
                    }
                    // Segments are placed side by side. Example: widths 30 and 20 give right = 50,
                    // with top as the lower of the two tops and bottom as the higher of the two
                    // bottoms.
                    bounds.right += textBounds.width()
                    bounds.top = Math.min(bounds.top, textBounds.top)
                    bounds.bottom = Math.max(bounds.bottom, textBounds.bottom)
                    offset = nextOffset
                }
                return bounds
            }

            val bounds = Rect()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Paint29.getTextBounds(this, charSequence, start, end, bounds)
            } else {
                this.getTextBounds(charSequence.toString(), start, end, bounds)
            }
            return bounds
        }

        /**
         * Reads the int flag written by writeTypedObject: 0 means null, and anything else means a
         * payload follows for the creator. Reads and writes must stay in this order.
         */
        fun <T> readTypedObject(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
            if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

        /**
         * Writes a presence flag before the object, so a nullable Parcelable round-trips through
         * readTypedObject.
         */
        fun writeTypedObject(parcel: Parcel, value: Parcelable?) {
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 1)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Builds the bind-parameter list for an SQL IN clause. A count of 3 appends "?,?,?"; a
         * count of 0 or less appends nothing.
         */
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        fun newStringBuilder(): StringBuilder = StringBuilder()

        /**
         * Builds a cubic Bézier easing from (0,0) to (1,1) with control points (controlX1, 0) and
         * (controlX2, 1), so only the x coordinates can be chosen. Example: create(0.4f, 0.2f)
         * uses control points (0.4, 0) and (0.2, 1).
         */
        fun create(controlX1: Float, controlX2: Float): PathInterpolator =
            PathInterpolator(controlX1, 0f, controlX2, 1f)

        /**
         * Returns a new Calendar for the locale and never changes the argument. Null gives the
         * current time; otherwise the same instant is copied over. The result uses the default
         * time zone, not the one on the input calendar.
         */
        fun getCalendarForLocale(calendar: Calendar?, locale: Locale): Calendar {
            if (calendar == null) {
                return Calendar.getInstance(locale)
            }
            val timeInMillis = calendar.timeInMillis
            return Calendar.getInstance(locale).apply {
                this.timeInMillis = timeInMillis
            }
        }

        /**
         * Interpolates the first-line and rest-line indents separately, using the text-unit helper
         * that also handles inherited units.
         */
        fun lerp(start: TextIndent, stop: TextIndent, fraction: Float): TextIndent =
            TextIndent(
                lerpTextUnitInheritable(start.firstLine, stop.firstLine, fraction),
                lerpTextUnitInheritable(start.restLine, stop.restLine, fraction)
            )

        /**
         * A zero angle returns the receiver unchanged, so no graphics layer is added for the
         * common unrotated case.
         */
        fun Modifier.rotate(degrees: Float): Modifier =
            if (degrees != 0f) graphicsLayer(rotationZ = degrees) else this

        /**
         * Converts the window-clipped bounds back to local coordinates, so the result is the
         * visible part of this node. Example: a 300×400 node at window (100,200), clipped by a
         * parent ending at window y = 400, gives local (0, 0, 300, 200).
         */
        fun LayoutCoordinates.visibleBounds(): androidx.compose.ui.geometry.Rect {
            val bounds = boundsInWindow()
            val topLeft = windowToLocal(Offset(bounds.left, bounds.top))
            val bottomRight = windowToLocal(Offset(bounds.right, bounds.bottom))
            return androidx.compose.ui.geometry.Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }

        /**
         * Copies the response's url and name into the domain model field by field, with no checks
         * or defaults.
         */
        fun premiumProductLogoMapper(premiumProductLogoResponse: PremiumProductLogoResponse) =
            PremiumProductLogo(premiumProductLogoResponse.url, premiumProductLogoResponse.name)
    }
}
