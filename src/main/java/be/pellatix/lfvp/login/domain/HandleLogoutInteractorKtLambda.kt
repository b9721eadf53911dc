/*
 * Acts as one general-purpose callback type that stands in for many small callbacks across
 * playback, downloads, trending badges, profiles and background work. A numeric kind and two
 * untyped values are fixed at construction, and whichever interface method is called casts those
 * values to the types it needs. Media3 listener sets call the invoke overloads to pass events to
 * each AnalyticsListener, the track selector calls create to build per-track info lists, a future
 * adapter calls attachCompleter, and download views call perform. The remaining plain methods map
 * trending badges, audio tracks and profile responses. No field changes after construction, so
 * correctness depends on pairing the kind and slot values with the method that is later called.
 */
package be.pellatix.lfvp.login.domain

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.TwilightManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.fragment.app.Fragment
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavHostController
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.viewpager2.widget.FakeDrag
import androidx.work.DirectExecutor
import androidx.work.OperationImpl
import androidx.work.OperationKt
import androidx.work.`WorkerKt$$ExternalSyntheticLambda1`
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2`
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.api.domain.limit.account.sharing.NonHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.OkAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.SetHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidateAccountResponse
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.marketing.SnackbarMarketingOverlayPresenterPresent1
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.details.network.mapper.PremiumProductLogoResponseToPremiumProductLogoMapperKtLambda0
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProviderKtLambda0
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadItemListener
import be.pellatix.lfvp.download.presentation.DownloadItemViewHolder
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsViewState
import be.pellatix.lfvp.download.presentation.EditModeViewState
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultActionMapper
import be.pellatix.lfvp.limit.account.sharing.domain.EnterCodeStepsMapperKt
import be.pellatix.lfvp.limit.account.sharing.domain.SharingDetectedMapperKtLambda0
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.profile.domain.CanEditProfileInteractorKtLambda0
import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractorKtLambda0
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.network.ProfilesResponse
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import com.google.android.gms.analytics.zzf
import com.google.android.gms.common.zzac
import com.google.android.gms.internal.ads.zzacu
import com.google.android.play.core.appupdate.zzi
import com.google.common.base.Splitter
import com.google.common.collect.ImmutableList
import com.google.common.collect.RegularImmutableList
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.flow.`FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.ReadonlySharedFlow
import kotlinx.coroutines.launch
import net.pellatix.popcorn.player.Player as PopcornPlayer

/**
 * Every member reads the same two slots, first and second, but kind selects a branch only in
 * create, perform and the single-argument invoke; the other methods ignore kind and cast the slots
 * directly. A slot holding the wrong type surfaces as a ClassCastException when the method runs,
 * not at construction.
 */
class HandleLogoutInteractorKtLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    CallbackToFutureAdapter.Resolver,
    AccessibilityViewCommand {

    constructor(
        lambda: RedownloadFailureMessageProviderKtLambda0,
        impl: OperationImpl,
        manager: TwilightManager,
    ) : this(18, lambda, manager)

    /**
     * Builds the kind 14 layout that attachCompleter expects: first must be the Executor that runs
     * the work and second the Function0 handed to the scheduled task.
     */
    constructor(executor: Executor, function: Function0<*>) : this(14, executor, function)

    /**
     * The three event arguments come from first's limit and trimmer fields and from second, so
     * first must be a Splitter whose trimmer is a MediaSource.MediaPeriodId, and second must be a
     * MediaLoadData.
     */
    override fun accept(obj: Any?) {
        (obj as MediaSourceEventListener).onDownstreamFormatChanged(
            (first as Splitter).limit,
            first.trimmer as MediaSource.MediaPeriodId,
            second as MediaLoadData
        )
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // One flag is shared by the cancellation listener and the executed task, so a value set by
        // one is visible to the other across threads.
        val atomicBoolean = AtomicBoolean(false)
        `WorkerKt$$ExternalSyntheticLambda1`(atomicBoolean, 0).let {
            // DirectExecutor runs the listener synchronously on whichever thread completes the
            // cancellation future; if the completer has no cancellation future, no listener is
            // registered.
            completer.cancellationFuture?.addListener(
                it,
                DirectExecutor.INSTANCE
            )
        }
        (first as Executor).execute(
            `WorkerKt$$ExternalSyntheticLambda2`(
                atomicBoolean,
                completer,
                second as Function0<*>
            )
        )
        // The adapter only uses the returned object as a debug label; the future's actual result
        // is delivered through the completer passed to the scheduled task.
        return Unit
    }

    override fun create(
        i: Int,
        group: TrackGroup,
        formatSupport: IntArray
    ): RegularImmutableList<*> {
        // Kind 12 builds video track infos limited by the viewport; every other kind builds text
        // track infos.
        when (this.kind) {
            12 -> {
                // Here second must be an IntArray of adaptation support values indexed by i, and
                // first the selector Parameters.
                val adaptationSupport = (second as IntArray)[i]
                val parameters = first as DefaultTrackSelector.Parameters
                val viewportWidth = parameters.viewportWidth
                // Int.MAX_VALUE means no pixel limit; the value only drops when some format is
                // large enough to fill the viewport.
                var maxPixels = Int.MAX_VALUE
                // Both viewport dimensions must be set; if either is Int.MAX_VALUE, maxPixels
                // stays unlimited and every track later counts as within bounds.
                if (viewportWidth != Int.MAX_VALUE && parameters.viewportHeight != Int.MAX_VALUE) {
                    val viewportHeight = parameters.viewportHeight
                    for (trackIndex in 0 until group.length) {
                        val format: Format = group.formats[trackIndex]
                        val width = format.width
                        // Formats with unknown or non-positive width or height are skipped and
                        // cannot lower maxPixels.
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                // the viewport may be rotated to match the orientation of the video
                                val swapViewport = parameters.viewportOrientationMayChange &&
                                    (width > height) != (viewportWidth > viewportHeight)
                                // Example: a 1080x1920 portrait viewport with orientation allowed
                                // to change and a 1920x1080 landscape video swaps the bounds,
                                // giving 1920 wide by 1080 high.
                                val maxVideoWidth = if (swapViewport) viewportHeight else viewportWidth
                                val maxVideoHeight = if (swapViewport) viewportWidth else viewportHeight
                                val scaledWidth = width * maxVideoHeight
                                val scaledHeight = height * maxVideoWidth
                                // Fits the video's aspect ratio inside the bounds by comparing
                                // cross products. With bounds 1920x1080 and a 1280x720 format,
                                // both products are 1,382,400, so the size is 1920 by
                                // ceil(1,382,400/1280) = 1080.
                                val maxVideoSize = if (scaledWidth >= scaledHeight) {
                                    Point(maxVideoWidth, Util.ceilDivide(scaledHeight, width))
                                } else {
                                    Point(Util.ceilDivide(scaledWidth, height), maxVideoHeight)
                                }
                                val pixelCount = format.width * height
                                // A format qualifies only if it reaches at least 98% of the fitted
                                // size in both dimensions. For 1920x1080, 1920 >= 1881 and 1080 >=
                                // 1058 pass, but a 1280x720 format fails because 1280 < 1881.
                                if (format.width >= (maxVideoSize.x * 0.98f).toInt() &&
                                    height >= (maxVideoSize.y * 0.98f).toInt() &&
                                    pixelCount < maxPixels
                                ) {
                                    // Keeps the smallest pixel count among the qualifying formats,
                                    // so the limit is the cheapest track that still fills the
                                    // viewport.
                                    maxPixels = pixelCount
                                }
                            }
                        }
                    }
                }
                val forVideo = ImmutableList.builder<Any>()
                for (trackIndex in 0 until group.length) {
                    val pixelCount = group.formats[trackIndex].pixelCount
                    // With a limit set, tracks whose pixelCount is -1 are excluded. Example: with
                    // maxPixels 2,073,600, 1280x720 and 1920x1080 are within the limit and
                    // 3840x2160 is not.
                    val isWithinMaxPixels =
                        maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
                    forVideo.add(
                        DefaultTrackSelector.VideoTrackInfo(
                            i,
                            group,
                            trackIndex,
                            parameters,
                            formatSupport[trackIndex],
                            adaptationSupport,
                            isWithinMaxPixels
                        )
                    )
                }
                // Adds one info per track in group order, so a list index equals that track's
                // trackIndex.
                return forVideo.build()
            }
            else -> {
                // In this branch first must be the selector Parameters, and second a nullable
                // String that is passed unchanged to each TextTrackInfo.
                val forText: ImmutableList.Builder<Any> = ImmutableList.builder()
                for (trackIndex in 0 until group.length) {
                    forText.add(
                        DefaultTrackSelector.TextTrackInfo(
                            i,
                            group,
                            trackIndex,
                            first as DefaultTrackSelector.Parameters,
                            formatSupport[trackIndex],
                            second as String?
                        )
                    )
                }
                return forText.build()
            }
        }
    }

    /**
     * Runs once per listener after an iteration: second must be the ExoPlayerImpl, and the event
     * set pairs the given flags with the collector's current eventTimes.
     */
    override operator fun invoke(listener: Any?, high: FlagSet?) {
        (listener as AnalyticsListener).onEvents(
            second as ExoPlayerImpl,
            AnalyticsListener.Events(
                high,
                ((first as DefaultAnalyticsCollector).eventTimes)
            )
        )
    }

    /**
     * Builds a flow over the repository's lastSeenTimestampChannel, exposed read-only, and passes
     * it on together with the time provider from second and the literal 3.
     */
    fun listenForTrendingBadgeStatusUpdates(): `FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1` {
        val repository = first as DefaultTrendingBadgeRepository
        val flow = ReadonlySharedFlow(repository.lastSeenTimestampChannel)
        return `FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`(flow, second as DefaultCurrentTimeProvider, 3)
    }

    fun mapAudioTrackToLfvpAudioTrack(audioTrack: PopcornPlayer.AudioTrack): PlayerState.AudioTrack {
        val language = audioTrack.language
        // Falls back from the language to the track label and then to the id. The display name is
        // localized into the Locale held in second, e.g. "nl" shown in English becomes "Dutch".
        val displayLanguage = if (language != null) {
            Locale(language).getDisplayLanguage(second as Locale)
        } else {
            audioTrack.label ?: audioTrack.id
        }
        // Only 6 and 8 channels get a suffix; stereo or any other count adds nothing to the label.
        val channels = when (audioTrack.channelCount) {
            6 -> "(5.1)"
            8 -> "(7.1)"
            else -> null
        }
        val audioDescription = if (audioTrack.descriptive) {
            "- ${(first as Resources).getString(R.string.player_audiodescription)}"
        } else {
            null
        }
        // Null parts are dropped before joining with spaces. Example: Dutch, 6 channels,
        // descriptive gives "Dutch (5.1) - " followed by the audio description string from first's
        // Resources.
        val label = arrayOf(displayLanguage, channels, audioDescription).filterNotNull().joinToString(" ")
        return PlayerState.AudioTrack(audioTrack.id, label)
    }

    /**
     * Kind 16 handles a download item; any other kind handles a program item. Both branches return
     * true to report the action as handled.
     */
    override fun perform(view: View): Boolean {
        when (this.kind) {
            16 -> {
                val downloadItem = first as DownloadSection.DownloadItem
                val id: String = downloadItem.id
                val viewHolderItem = second as DownloadItemViewHolder.Item
                // An item without a thumbnail button state always opens; with one, edit mode turns
                // the tap into a delete request.
                if (downloadItem.thumbnailButtonState == null) {
                    (viewHolderItem.listener as DownloadItemListener).onDownloadItemClicked(
                        id
                    )
                } else {
                    val downloadItemListener = viewHolderItem.listener as DownloadItemListener

                    if (downloadItem.isEditing) {
                        downloadItemListener.onDeleteItemClicked(id)
                    } else {
                        downloadItemListener.onDownloadItemClicked(id)
                    }
                }
                return true
            }
            else -> {
                // In this branch the slot order is reversed: first is the view holder whose
                // listener is notified and second is the clicked program item.
                val programItem = second as DownloadSection.ProgramItem
                ((first as DownloadItemViewHolder.ProgramItem).listener as DownloadItemListener)
                    .onDownloadProgramItemClicked(programItem.programId)
                return true
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Each kind forwards one player event to the listener, with first as the EventTime and
        // second as the payload; any kind not listed is treated as an available-commands change.
        when (this.kind) {
            1 -> (listener as AnalyticsListener).onPlaybackParametersChanged(
                first as AnalyticsListener.EventTime, second as PlaybackParameters
            )
            3 -> (listener as AnalyticsListener).onAudioAttributesChanged(
                first as AnalyticsListener.EventTime,
                second as AudioAttributes
            )
            4 -> (listener as AnalyticsListener).onTracksChanged(
                first as AnalyticsListener.EventTime, second as Tracks
            )
            5 -> (listener as AnalyticsListener).onMetadata(
                first as AnalyticsListener.EventTime, second as Metadata
            )
            6 -> (listener as AnalyticsListener).onCues(
                first as AnalyticsListener.EventTime, second as List<Cue>
            )
            7 -> (listener as AnalyticsListener).onCues(
                first as AnalyticsListener.EventTime, second as CueGroup
            )
            // Kind 8 calls both video-size overloads so listeners that implement either one are
            // notified; the older overload receives 0 as the unapplied rotation and the aspect
            // ratio from the VideoSize.
            8 -> {
                val analyticsListener = listener as AnalyticsListener
                val eventTime = first as AnalyticsListener.EventTime
                val videoSize = second as VideoSize
                analyticsListener.onVideoSizeChanged(eventTime, videoSize)
                analyticsListener.onVideoSizeChanged(
                    eventTime,
                    videoSize.width,
                    videoSize.height,
                    0,
                    videoSize.pixelWidthHeightRatio
                )
            }
            9 -> (listener as AnalyticsListener).onMediaMetadataChanged(
                first as AnalyticsListener.EventTime, second as MediaMetadata
            )
            else -> (listener as AnalyticsListener).onAvailableCommandsChanged(
                first as AnalyticsListener.EventTime, second as Player.Commands
            )
        }
    }

    /**
     * first must be the constraints mapper and second the per-profile mapper; any failure comes
     * back as a Left instead of being thrown.
     */
    fun map(response: ProfilesResponse): Either<ProfileError, Profiles> {
        val constraintsMapper = first as PremiumProductLogoResponseToPremiumProductLogoMapperKtLambda0
        val profileMapper = second as DetermineNextCompatibilityModeInteractorKtLambda0
        return either {
            // Constraints are mapped before the profiles are checked, so the NoProfiles error can
            // still carry them.
            val constraints = constraintsMapper.map(response.constraints)
            // An empty profile list raises NoProfiles and ends the either block, so a successful
            // Profiles value always has at least one profile.
            val profiles = response.profiles.toNonEmptyListOrNull()
                ?: raise(ProfileError.NoProfiles(constraints))
            // Each profile goes through the mapper, and bind stops at the first Left, returning
            // that error instead of a partial list.
            Profiles(profiles.map { profileResponse -> profileMapper.map(profileResponse).bind() }, constraints)
        }
    }
}
