/*
 * Packs many unrelated media, network, UI and lifecycle roles into one class. Its three untyped
 * fields, mContext, mLocationManager and mTwilightState, take a different meaning depending on
 * which constructor built the instance or what was later assigned to them. Each method casts those
 * fields to the types it needs, so it only works on an instance set up for that role; on any other
 * instance it fails with ClassCastException or NullPointerException. The roles include a DRM
 * license callback with a per-configuration session-manager cache, extractor and section readers
 * that write into TrackOutputs, a VideoSink that forwards to a VideoFrameReleaseControl,
 * media-session volume routing, a trimmed line reader, an image-request listener and a collection
 * fetch that maps failures to LfvpError. The companion keeps a lazily built singleton tied to the
 * application context and the location service.
 */
package androidx.appcompat.app

import android.content.ClipDescription
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.MediaSessionCompat.Token
import android.text.TextUtils
import android.util.SparseArray
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.widget.ImageView

import androidx.collection.CircularArray
import androidx.compose.material.Strings
import androidx.compose.material3.DateVisualTransformation
import androidx.compose.ui.platform.EncodeHelper
import androidx.compose.ui.text.font.TypefaceResult
import androidx.core.math.MathUtils
import androidx.core.os.ExecutorCompat
import androidx.core.os.shouldDeleteDownload
import androidx.core.os.shouldRetryDownload
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.dynamicanimation.animation.`AnimationHandler$FrameCallbackProvider16$1`
import androidx.leanback.widget.ItemAlignment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.media.VolumeProviderCompat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Size
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.mediacodec.`LoudnessCodecController$LoudnessParameterUpdateListener$$ExternalSyntheticLambda0`
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.video.`MediaCodecVideoRenderer$2`
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.VideoFrameReleaseControl
import androidx.media3.exoplayer.video.VideoSink
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleTranscodingTrackOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.mediarouter.app.`MediaRouteChooserDialog$$ExternalSyntheticLambda0`
import androidx.mediarouter.media.GlobalMediaRouter
import androidx.navigation.NavDeepLinkBuilder
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.AdapterHelper
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.viewpager2.widget.FakeDrag
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.OperationImpl
import androidx.work.impl.Api21Impl
import androidx.work.impl.WorkLauncherImpl
import androidx.work.url

import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.collection.domain.Collection
import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.collection.network.CollectionResponse
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.marketing.`SnackbarMarketingOverlayPresenter$present$1$1$onShown$1`
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.EditButton
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.network.mapper.`PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.DropdownItemsViewState
import be.pellatix.lfvp.details.presentation.viewstate.EpisodesPanelViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.HeaderMode
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.details.presentation.viewstate.MenuHeaderItem
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.UpsellBannerViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.details.presentation.viewstate.ViewStateProcessor
import be.pellatix.lfvp.download.R as DownloadR
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.DownloadsEligibility
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.network.DownloadsEligibilityApi
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.EditModeListener
import be.pellatix.lfvp.download.presentation.EditModeViewState
import be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.common.R as CommonR
import be.pellatix.lfvp.login.domain.`HandleLogoutInteractorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

import coil3.ComponentRegistry
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.util.MimeTypeMap
import coil3.util.getStringOrNull

import com.google.android.gms.internal.ads.zzabe
import com.google.android.gms.internal.ads.zzaiu
import com.google.android.gms.measurement.internal.zzkk
import com.google.common.base.Joiner
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.DirectExecutor

import java.io.BufferedReader
import java.io.EOFException
import java.io.IOException
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.UUID

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt
import kotlin.time.transform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.openid.appauth.TokenResponse

import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

/**
 * Implements several interfaces at once. Interface methods outside the role an instance was built
 * for either throw UnsupportedOperationException or do nothing, so callers must keep to the
 * methods of that role.
 */
class TwilightManager : InputContentInfoCompat.InputContentInfoCompatImpl, DrmSessionManagerProvider, MediaDrmCallback, VideoSink, ExtractorOutput, SectionPayloadReader, ImageRequest.Listener {
    /**
     * Has no members; getInstance stores a fresh instance in mTwilightState and nothing else here
     * reads it.
     */
    class TwilightState

    /**
     * Primary collaborator of the current role, for example a Format, an HttpDataSource.Factory, a
     * wrapped ExtractorOutput, a BufferedReader, a MediaSessionCompat, a callback or a
     * VideoFrameReleaseControl. Being a public field, it can also be assigned from outside.
     */
    @JvmField
    var mContext: Any? = null

    /**
     * Secondary slot of the current role, for example the default license URL, the cached
     * DrmConfiguration, a TimestampAdjuster, the chosen Extractor, the pending-line deque, the
     * volume provider or the image callback.
     */
    @JvmField
    var mLocationManager: Any? = null

    /**
     * Mutable per-role state, for example the license header map, the cached session manager, the
     * lookahead line, the last input Format, the TrackOutput, the cached typeface or the last
     * dispatch runnable.
     */
    @JvmField
    var mTwilightState: Any? = null

    /**
     * Stores the three values as given without checking or casting them, so any mismatch only
     * shows up when a method casts them.
     */
    constructor(context: Any?, locationManager: Any?, twilightState: Any?) {
        mContext = context
        mLocationManager = locationManager
        mTwilightState = twilightState
    }

    /**
     * Fills the fields by code. 9 puts only a plain object in mContext. 12 creates an empty
     * MediaCodec set and a listener but leaves mTwilightState null. 19 creates two empty lists.
     * Any other value falls to the else branch.
     */
    constructor(type: Int) {
        when (type) {
            9 -> mContext = Any()
            12 -> {
                val listener = `LoudnessCodecController$LoudnessParameterUpdateListener$$ExternalSyntheticLambda0`.DEFAULT
                mContext = HashSet<MediaCodec>()
                mLocationManager = listener
            }
            19 -> {
                mContext = Collections.emptyList<Any>()
                mLocationManager = Collections.emptyList<Any>()
            }
            else -> {
                mContext = ItemAlignment.Axis(1)
                // One Axis(0) instance goes into both mLocationManager and mTwilightState, so a
                // change made through either field is seen through the other.
                val axis = ItemAlignment.Axis(0)
                mLocationManager = axis
                mTwilightState = axis
            }
        }
    }

    constructor(closedCaptionFormats: List<Format>) {
        mContext = closedCaptionFormats
        // One slot per closed-caption format; all slots stay null until createTracks fills them in
        // the same order as the list.
        mLocationManager = arrayOfNulls<TrackOutput>(closedCaptionFormats.size)
        mTwilightState = AdapterHelper(`InputConnectionCompat$$ExternalSyntheticLambda0`(this, 18))
    }

    constructor(mimeType: String) {
        val format = Format.Builder()
        // The normalized MIME type becomes the sample type of the Format that init announces and
        // that consume later rebuilds with a new subsample offset.
        format.setSampleMimeType(MimeTypes.normalizeMimeType(mimeType))
        this.mContext = format.build()
    }

    constructor(output: ExtractorOutput, subtitleParserFactory: SubtitleParser.Factory) {
        mContext = output
        mLocationManager = subtitleParserFactory
        // Caches one subtitle-transcoding wrapper per track id, so track returns the same wrapper
        // on every later call with that id.
        mTwilightState = SparseArray<SubtitleTranscodingTrackOutput>()
    }

    /**
     * Delegates with marker 0. The three-argument form ignores the marker entirely.
     */
    constructor(defaultLicenseUrl: String?, dataSourceFactory: HttpDataSource.Factory) : this(defaultLicenseUrl, dataSourceFactory, 0)

    /**
     * A null or empty default URL is allowed; executeKeyRequest only falls back to it when the key
     * request brings no URL of its own.
     */
    constructor(defaultLicenseUrl: String?, dataSourceFactory: HttpDataSource.Factory, marker: Int) {
        this.mContext = dataSourceFactory
        this.mLocationManager = defaultLicenseUrl
        this.mTwilightState = HashMap<String, String>()
    }

    constructor(typefaceResult: TypefaceResult, parent: TwilightManager?) {
        mContext = typefaceResult
        mLocationManager = parent
        // Snapshots the resolved value at construction so that isStaleResolvedFont can later spot
        // a change by reference identity.
        mTwilightState = typefaceResult.value
    }

    constructor(encodeHelper: EncodeHelper) {
        mContext = encodeHelper
        // Choreographer.getInstance needs a thread with a Looper, so this constructor must run on
        // such a thread.
        mLocationManager = Choreographer.getInstance()
        mTwilightState = `AnimationHandler$FrameCallbackProvider16$1`(this)
    }

    /**
     * Lines in the deque are handed out by hasNext before any line is read from the reader.
     */
    constructor(pendingLines: ArrayDeque<String>, reader: BufferedReader) {
        mLocationManager = pendingLines
        mContext = reader
    }

    constructor(globalMediaRouter: GlobalMediaRouter, mediaSession: MediaSessionCompat) {
        mTwilightState = globalMediaRouter
        mContext = mediaSession
    }

    constructor()

    override fun clearOutputSurfaceInfo() {
        (mContext as VideoFrameReleaseControl).setOutputSurface(null)
    }

    /**
     * Switches the session back to local playback. It uses the router's current playback stream as
     * the legacy stream type, then drops the remote volume provider so the next configureVolume
     * call builds a new one.
     */
    fun clearVolumeHandling() {
        val mediaSession = mContext as MediaSessionCompat
        val playbackStream = (mTwilightState as GlobalMediaRouter).mPlaybackInfo.playbackStream
        val mImpl = mediaSession.mImpl
        val audioAttributesBuilder = AudioAttributes.Builder()
        audioAttributesBuilder.setLegacyStreamType(playbackStream)
        mImpl.mSessionFwk.setPlaybackToLocal(audioAttributesBuilder.build())
        mLocationManager = null
    }

    /**
     * Reuses the existing provider only when one exists and both controlType and maxVolume are 0.
     * For example, a call with (0, 0, 7) updates the stored and framework current volume to 7,
     * while a call with (2, 15, 7) always builds and installs a new remote provider.
     */
    fun configureVolume(controlType: Int, maxVolume: Int, currentVolume: Int, volumeControlId: String?) {
        val mediaSession = mContext as MediaSessionCompat
        val volumeProviderCompat = mLocationManager as Palette.Builder?
        if (volumeProviderCompat != null && controlType == 0 && maxVolume == 0) {
            volumeProviderCompat.mResizeMaxDimension = currentVolume
            VolumeProviderCompat.Api21Impl.setCurrentVolume(volumeProviderCompat.volumeProvider, currentVolume)
        } else {
            val newVolumeProvider = Palette.Builder(this, controlType, maxVolume, currentVolume, volumeControlId)
            mLocationManager = newVolumeProvider
            val mImpl = mediaSession.mImpl
            val volumeProvider = newVolumeProvider.volumeProvider
            mImpl.mSessionFwk.setPlaybackToRemote(volumeProvider)
        }
    }

    /**
     * Writes a whole section as a single sample. It needs init to have run first, because init
     * stores the TimestampAdjuster and the TrackOutput that this method casts.
     */
    override fun consume(data: ParsableByteArray) {
        checkNotNull(mLocationManager as TimestampAdjuster?)
        val timestampAdjuster = mLocationManager as TimestampAdjuster
        // Derives the sample time under the adjuster's lock. With lastUnadjustedTimestampUs
        // 1,000,000 and timestampOffsetUs 500 it gets 1,000,500; if the last timestamp still holds
        // the sentinel, it falls back to firstSampleTimestampUs.
        val startUs = synchronized(timestampAdjuster) {
            val lastUnadjustedTimestampUs = timestampAdjuster.lastUnadjustedTimestampUs
            if (lastUnadjustedTimestampUs != -9223372036854775807L) {
                lastUnadjustedTimestampUs + timestampAdjuster.timestampOffsetUs
            } else {
                timestampAdjuster.firstSampleTimestampUs
            }
        }

        val timestampOffsetUs = synchronized(timestampAdjuster) {
            timestampAdjuster.timestampOffsetUs
        }

        // Nothing is written until both the start time and the offset are known, so sections that
        // arrive before that are dropped.
        if (startUs != -9223372036854775807L && timestampOffsetUs != -9223372036854775807L) {
            val currentFormat = mContext as Format
            // Re-announces the format only when the offset changes, for example from 0 to 500.
            // Later sections with the same offset skip the rebuild.
            if (timestampOffsetUs != currentFormat.subsampleOffsetUs) {
                val builder = currentFormat.buildUpon()
                builder.setSubsampleOffsetUs(timestampOffsetUs)
                val format = builder.build()
                mContext = format
                (mTwilightState as TrackOutput).format(format)
            }
            // The sample size is every byte left in the buffer, so the whole rest of the section
            // becomes one sample with flags 1 at startUs.
            val sampleLength = data.bytesLeft()
            (mTwilightState as TrackOutput).sampleData(data, sampleLength, 0)
            (mTwilightState as TrackOutput).sampleMetadata(startUs, 1, sampleLength, 0, null)
        }
    }

    /**
     * Creates one track of type 3 per closed-caption format, in list order, and stores it in the
     * matching slot of the outputs array.
     */
    fun createTracks(output: ExtractorOutput, idGenerator: DateVisualTransformation) {
        val outputs = mLocationManager as Array<TrackOutput?>
        for (i in outputs.indices) {
            idGenerator.generateNewId()
            idGenerator.maybeThrowUninitializedError()
            val trackOutput = output.track(idGenerator.dateFormatLength, 3)
            val format = (mContext as List<Format>)[i]
            val sampleMimeType = format.sampleMimeType
            val isClosedCaption = "application/cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType
            // Any format that is not CEA-608 or CEA-708 stops the loop with
            // IllegalArgumentException. Tracks already created for earlier formats stay in place.
            require(isClosedCaption) { "Invalid closed caption MIME type provided: $sampleMimeType" }
            var formatId = format.id
            // Formats without an id take the generator's current dateOffsetTranslator value
            // instead.
            if (formatId == null) {
                idGenerator.maybeThrowUninitializedError()
                formatId = idGenerator.dateOffsetTranslator as String
            }
            // Only the id, MIME type, selection flags, language, accessibility channel and
            // initialization data are carried into the new track format; every other field of the
            // source format is dropped.
            val builder = Format.Builder()
            builder.setId(formatId)
            builder.setSampleMimeType(MimeTypes.normalizeMimeType(sampleMimeType))
            builder.setSelectionFlags(format.selectionFlags)
            builder.setLanguage(format.language)
            builder.setAccessibilityChannel(format.accessibilityChannel)
            builder.setInitializationData(format.initializationData)
            trackOutput.format(builder.build())
            outputs[i] = trackOutput
        }
    }

    override fun endTracks() {
        (mContext as ExtractorOutput).endTracks()
    }

    /**
     * Only raises firstFrameState from 0 to 1 and leaves any higher state as it is.
     */
    override fun enableMayRenderStartOfStream() {
        val videoFrameReleaseControl = mContext as VideoFrameReleaseControl
        if (videoFrameReleaseControl.firstFrameState == 0) {
            videoFrameReleaseControl.firstFrameState = 1
        }
    }

    /**
     * Posts the DRM key request and returns the response bytes. The URL carried in the request
     * takes priority over the default one stored at construction.
     */
    override fun executeKeyRequest(
        uuid: UUID,
        keyRequest: ExoMediaDrm.KeyRequest
    ): ByteArray? {
        var licenseServerUrl = keyRequest.licenseServerUrl
        if (TextUtils.isEmpty(licenseServerUrl)) {
            licenseServerUrl = mLocationManager as String?
        }
        if (!TextUtils.isEmpty(licenseServerUrl)) {
            val headers = HashMap<String, String>()
            val playReady = C.PLAYREADY_UUID
            // The Content-Type follows the DRM scheme: text/xml for C.PLAYREADY_UUID,
            // application/json for C.CLEARKEY_UUID and application/octet-stream for any other
            // scheme.
            headers["Content-Type"] = when {
                playReady == uuid -> "text/xml"
                C.CLEARKEY_UUID == uuid -> "application/json"
                else -> "application/octet-stream"
            }

            if (playReady == uuid) {
                headers["SOAPAction"] =
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }

            // Stored headers are copied in last, under the map's lock, so a stored Content-Type or
            // SOAPAction overrides the defaults set above.
            synchronized(mTwilightState as HashMap<*, *>) {
                headers.putAll(mTwilightState as HashMap<String, String>)
            }

            val dataSource = (mContext as HttpDataSource.Factory).createDataSource()
            return Strings.executePost(
                dataSource,
                licenseServerUrl!!,
                keyRequest.data,
                headers
            )
        } else {
            // When neither the request nor the default supplies a URL, this fails with an empty
            // DataSpec and URI and no bytes loaded, instead of attempting any request.
            throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(Uri.EMPTY).build(),
                Uri.EMPTY,
                ImmutableMap.of(),
                0L,
                IllegalStateException("No license URL")
            )
        }
    }

    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray? {
        // The request data is appended to the default URL as UTF-8 text. For example, data bytes
        // spelling abc produce a URL that ends in &signedRequest=abc.
        val url = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        val dataSource = (mContext as HttpDataSource.Factory).createDataSource()
        // Posts with a null body and no extra headers; the stored header map is not used here.
        return Strings.executePost(
            dataSource,
            url,
            null,
            java.util.Collections.emptyMap()
        )
    }

    /**
     * Fetches a collection and turns any thrown exception into an LfvpError, logs every error, and
     * on success runs the response through the mapping function held in mTwilightState.
     */
    suspend fun fetchCollection(collectionId: String): Either<LfvpError, Collection> {
        return Either.catch {
            val api = mContext as CollectionApi
            // the platform of the config is always VTM_GO
            mLocationManager as PlatformConfig
            api.fetchCollection("VTM_GO", collectionId)
        }.mapLeft { throwable ->
            if (throwable is HttpException) {
                val response = throwable.response()
                // The request id comes from a response header and stays null when the exception
                // carries no response.
                val requestId = if (response != null) response.raw().headers["akamai-request-id"] else null
                val code = throwable.code()
                // Maps status codes to errors: 401 gives Unauthorized, 404 goes through body
                // parsing, 426 gives ForcedUpdate, 488 gives ProfileIssue, and any other code
                // gives GenericHttp with the error body and status.
                val error: LfvpError = when (code) {
                    401 -> LfvpError.Unauthorized(throwable.url(), requestId)
                    // Each failure inside this block is raised as a message: no body, a body that
                    // is not JSON, or JSON without a message. That message is logged, and the
                    // result falls back to NotFound.Generic.
                    404 -> either<String, LfvpError.NotFound> {
                        val errorBody = response?.errorBody()?.string() ?: raise("No error body found")
                        if (errorBody.isBlank()) {
                            LfvpError.NotFound.Generic(throwable.url(), requestId)
                        } else {
                            // For example, the body {"message":"m","cause":"AGE"} yields
                            // NotFound.Age with message m, while a missing or unknown cause yields
                            // NotFound.Generic with the request URL.
                            val json = Either.catch { JSONObject(errorBody) }
                                .mapLeft { "Could not parse $errorBody to a valid JSON" }
                                .bind()
                            val message = json.getStringOrNull("message")
                                ?: raise("no 'message' property found in JSON")
                            when (json.getStringOrNull("cause")) {
                                "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                else -> LfvpError.NotFound.Generic(throwable.url(), requestId)
                            }
                        }
                    }.onLeft { Timber.e(Exception(it)) }
                        .getOrElse { LfvpError.NotFound.Generic(throwable.url(), requestId) }
                    426 -> LfvpError.ForcedUpdate(requestId)
                    488 -> LfvpError.ProfileIssue(requestId)
                    else -> LfvpError.GenericHttp(throwable.url(), response?.errorBody()?.string(), requestId, code)
                }
                error
            } else if (throwable is UnknownHostException) {
                LfvpError.NoNetwork
            } else {
                LfvpError.Generic(throwable.message)
            }
        }.onLeft { error ->
            val message = when (error) {
                is LfvpError.ForcedUpdate -> "Forced Update received"
                is LfvpError.Generic -> error.msg ?: "Generic error"
                is LfvpError.GenericHttp -> "HTTP ${error.httpStatusCode}\n${error.requestUrl}\n${error.errorBody}\n"
                // The when covers each LfvpError case that the mapping above can produce, and each
                // one gets a short log text.
                LfvpError.NoNetwork -> "No network"
                is LfvpError.NotFound.Age -> "Age restricted"
                is LfvpError.NotFound.Generic -> "404\n${error.requestUrl}\n"
                is LfvpError.NotFound.Kids -> "Kids profile"
                is LfvpError.ProfileIssue -> "Profile issue"
                is LfvpError.Unauthorized -> "401\n${error.requestUrl}\n"
            }
            Timber.e(Exception(message))
        }.map { response ->
            (mTwilightState as (CollectionResponse) -> Collection).invoke(response)
        }
    }

    /**
     * Clears queued timing and size state. The frame-release counters and first-frame state are
     * reset only when resetPosition is true.
     */
    override fun flush(resetPosition: Boolean) {
        if (resetPosition) {
            val videoFrameReleaseControl = mContext as VideoFrameReleaseControl
            val frameReleaseHelper = videoFrameReleaseControl.frameReleaseHelper
            frameReleaseHelper.frameIndex = 0L
            frameReleaseHelper.lastAdjustedFrameIndex = -1L
            frameReleaseHelper.pendingLastAdjustedFrameIndex = -1L
            videoFrameReleaseControl.lastPresentationTimeUs = -9223372036854775807L
            videoFrameReleaseControl.initialPositionUs = -9223372036854775807L
            videoFrameReleaseControl.lowerFirstFrameState(1)
            videoFrameReleaseControl.joiningDeadlineMs = -9223372036854775807L
        }
        val renderControl = mLocationManager as zzabe
        val presentationTimestamps = renderControl.zzf as CircularArray<*>
        // Setting head and tail to 0 empties the circular array in place and keeps its storage.
        presentationTimestamps.head = 0
        presentationTimestamps.tail = 0
        renderControl.zzi = -9223372036854775807L
        val streamOffsets = renderControl.zze as zzaiu
        // Polls every queued stream offset but the newest one, then adds that newest value back
        // through add(0L, …). The queue is left untouched when it is empty.
        if (streamOffsets.size() > 0) {
            require(streamOffsets.size() > 0)
            while (streamOffsets.size() > 1) {
                streamOffsets.pollFirst()
            }
            val lastStreamOffset = streamOffsets.pollFirst()!!
            streamOffsets.add(0L, lastStreamOffset as Long)
        }
        val pendingVideoSize = renderControl.zzg as VideoSize?
        val videoSizeChanges = renderControl.zzd as zzaiu
        // With no pending size, the newest queued size becomes pending; for example, queued sizes
        // A, B, C leave C pending and the queue empty. With a size already pending, the queue is
        // just cleared.
        if (pendingVideoSize == null) {
            if (videoSizeChanges.size() > 0) {
                require(videoSizeChanges.size() > 0)
                while (videoSizeChanges.size() > 1) {
                    videoSizeChanges.pollFirst()
                }
                renderControl.zzg = videoSizeChanges.pollFirst()!! as VideoSize
            }
        } else {
            videoSizeChanges.clear()
        }
    }

    /**
     * Returns one session manager per DRM configuration. A media item without DRM gets
     * DRM_UNSUPPORTED, and a media item without localConfiguration throws NullPointerException.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration ?: return DrmSessionManager.DRM_UNSUPPORTED

        // mContext serves only as a lock here and must be non-null. The lock keeps the
        // configuration check and the manager swap atomic across callers.
        synchronized(mContext!!) {
            // Compares configurations with equals, so an equal configuration reuses the cached
            // manager, while any change replaces it with a new one.
            if (drmConfiguration != mLocationManager) {
                mLocationManager = drmConfiguration
                mTwilightState = createManager(drmConfiguration)
            }
            return mTwilightState as DefaultDrmSessionManager
        }
    }

    override fun getContentUri(): Uri? {
        return mContext as Uri?
    }

    /**
     * Returns -1 until the extractor-input init has run and stored its input.
     */
    fun getCurrentInputPosition(): Long {
        val defaultExtractorInput = mTwilightState as DefaultExtractorInput?
        return defaultExtractorInput?.position ?: -1L
    }

    override fun getDescription(): ClipDescription? {
        return mLocationManager as ClipDescription?
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getInputSurface(): Surface {
        throw UnsupportedOperationException()
    }

    override fun getLinkUri(): Uri? {
        return mTwilightState as Uri?
    }

    fun getToken(): Token {
        return (mContext as MediaSessionCompat).mImpl.mToken
    }

    fun getTypeface(): Typeface {
        return mTwilightState as Typeface
    }

    override fun handleInputFrame(
        framePresentationTimeUs: Long,
        isLastFrame: Boolean,
        bufferPresentationTimeUs: Long,
        bufferFlags: Long,
        videoFrameHandler: `MediaCodecVideoRenderer$2`
    ): Boolean {
        throw UnsupportedOperationException()
    }

    override fun init(
        timestampAdjuster: TimestampAdjuster,
        output: ExtractorOutput,
        idGenerator: DateVisualTransformation
    ) {
        mLocationManager = timestampAdjuster
        idGenerator.generateNewId()
        idGenerator.maybeThrowUninitializedError()
        val trackOutput = output.track(idGenerator.dateFormatLength, 5)
        mTwilightState = trackOutput
        trackOutput.format(mContext as Format)
    }

    /**
     * Wraps the source in a new input on every call but picks an extractor only once. Once one is
     * chosen, later calls just replace the input and return early without calling Extractor.init
     * again.
     */
    fun init(
        dataSource: DataSource,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: ProgressiveMediaPeriod
    ) {
        val input = DefaultExtractorInput(dataSource, position, length)
        mTwilightState = input
        if (mLocationManager as Extractor? != null) {
            return
        }
        val extractors = (mContext as ExtractorsFactory).createExtractors(uri, responseHeaders)
        val sniffFailures = ImmutableList.builderWithExpectedSize<Any>(extractors.size)
        // A single candidate is used without sniffing. An empty list also enters this branch,
        // finds no extractor and throws the unrecognized-format exception.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    // The first extractor whose sniff returns true wins, in factory order.
                    // Extractors that reach the end of input are skipped like ones that decline.
                    if (extractor.sniff(input)) {
                        mLocationManager = extractor
                        break
                    }
                    sniffFailures.addAll(extractor.sniffFailureDetails)
                } catch (e: EOFException) {
                    // the end of the input was reached while sniffing; try the next extractor
                } finally {
                    // Sniffing must only peek, so unless an extractor was chosen, the read
                    // position must still equal the start position. The peek buffer is rewound
                    // before the next candidate tries.
                    check(mLocationManager != null || input.position == position)
                    input.peekBufferPosition = 0
                }
            }
            if (mLocationManager == null) {
                val joiner = Joiner(", ", 0)
                val extractorNames = transform(
                    ImmutableList.copyOf(extractors),
                    `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(23)
                ).iterator()
                val builder = StringBuilder()
                joiner.appendTo(builder, extractorNames)
                // The message names every candidate extractor, joined by commas.
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val failures = sniffFailures.build()
                val exception = UnrecognizedInputFormatException(1, null, message, false)
                ImmutableList.copyOf(failures)
                throw exception
            }
        } else {
            mLocationManager = extractors[0]
        }
        (mLocationManager as Extractor).init(output)
    }

    override fun initialize(sourceFormat: Format) {
    }

    override fun isEnded(): Boolean {
        throw UnsupportedOperationException()
    }

    /**
     * Always returns true; there is no separate initialization step for this sink.
     */
    override fun isInitialized(): Boolean {
        return true
    }

    override fun isReady(otherVideoSinksReady: Boolean): Boolean {
        return (mContext as VideoFrameReleaseControl).isReady(otherVideoSinksReady)
    }

    /**
     * Returns false only when the cached typeface is still the same object as the current result
     * and every parent up the chain is also not stale. For example, if a parent's value has
     * changed, the child reports stale even if its own value matches.
     */
    fun isStaleResolvedFont(): Boolean {
        if ((mContext as TypefaceResult).value === mTwilightState) {
            val parent = mLocationManager as TwilightManager?
            if (parent == null || !parent.isStaleResolvedFont()) {
                return false
            }
        }
        return true
    }

    override fun join(renderNextFrameImmediately: Boolean) {
        (mContext as VideoFrameReleaseControl).join(renderNextFrameImmediately)
    }


    /**
     * Any image-load failure just runs the no-argument callback stored in mContext; the
     * ErrorResult itself is ignored.
     */
    override fun onError(result: ErrorResult) {
        (mContext as Function0<*>).invoke()
    }

    /**
     * mTwilightState must already hold a Format. A change from 1920x1080 to 1280x720 sets a
     * pending VideoSize(1280, 720), while an unchanged size only updates the stored format.
     */
    override fun onInputStreamChanged(format: Format) {
        val previousFormat: Format = mTwilightState as Format
        if (format.width != previousFormat.width || format.height != previousFormat.height) {
            (mLocationManager as zzabe).zzg = VideoSize(format.width, format.height)
        }

        mTwilightState = format
    }

    override fun onRendererDisabled() {
        val videoFrameReleaseControl = mContext as VideoFrameReleaseControl
        videoFrameReleaseControl.lowerFirstFrameState(0)
    }

    override fun onRendererEnabled(mayRenderStartOfStream: Boolean) {
        val videoFrameReleaseControl = mContext as VideoFrameReleaseControl
        // Sets the state directly to 1 or 0, unlike enableMayRenderStartOfStream, which only
        // raises it from 0.
        videoFrameReleaseControl.firstFrameState = if (mayRenderStartOfStream) 1 else 0
    }

    override fun onRendererStarted() {
        val videoFrameReleaseControl = mContext as VideoFrameReleaseControl
        videoFrameReleaseControl.onStarted()
    }

    override fun onRendererStopped() {
        val videoFrameReleaseControl = mContext as VideoFrameReleaseControl
        videoFrameReleaseControl.onStopped()
    }

    /**
     * Converts the loaded image with the target ImageView's resources and passes the drawable to
     * the callback held in mLocationManager.
     */
    override fun onSuccess(result: SuccessResult) {
        val image = result.image
        val resources = (mTwilightState as ImageView).resources
        val drawable = image.asDrawable(resources)
        (mLocationManager as (Drawable) -> Any?).invoke(drawable)
    }

    /**
     * Runs the previous runnable directly before replacing it, then posts the new one at the front
     * of the handler's queue. This way the dispatches stored here take effect in call order.
     */
    fun postDispatchRunnable(event: Lifecycle.Event) {
        val lastDispatchRunnable = mTwilightState as zzkk?
        lastDispatchRunnable?.run()
        val dispatchRunnable = zzkk(mContext as LifecycleRegistry, event)
        mTwilightState = dispatchRunnable
        (mLocationManager as Handler).postAtFrontOfQueue(dispatchRunnable)
    }

    override fun release() {
    }

    /**
     * The loudness controller is only told about codecs that were in the set, and the call is
     * skipped when no controller is stored.
     */
    fun removeMediaCodec(mediaCodec: MediaCodec) {
        if ((mContext as HashSet<MediaCodec>).remove(mediaCodec)) {
            (mTwilightState as LoudnessCodecController?)?.removeMediaCodec(mediaCodec)
        }
    }

    override fun render(positionUs: Long, elapsedRealtimeUs: Long) {
        throw UnsupportedOperationException()
    }

    override fun requestPermission() {
    }

    override fun seekMap(seekMap: SeekMap) {
        (mContext as ExtractorOutput).seekMap(seekMap)
    }

    /**
     * Setting the same strategy again does nothing; a new strategy makes the helper update the
     * surface playback frame rate.
     */
    override fun setChangeFrameRateStrategy(changeFrameRateStrategy: Int) {
        val frameReleaseHelper = (mContext as VideoFrameReleaseControl).frameReleaseHelper
        if (frameReleaseHelper.changeFrameRateStrategy != changeFrameRateStrategy) {
            frameReleaseHelper.changeFrameRateStrategy = changeFrameRateStrategy
            frameReleaseHelper.updateSurfacePlaybackFrameRate(true)
        }
    }

    override fun setListener(listener: WebMessagePortImpl, listenerExecutor: DirectExecutor) {
        throw UnsupportedOperationException()
    }

    override fun setOutputSurfaceInfo(outputSurface: Surface, outputResolution: Size) {
        (mContext as VideoFrameReleaseControl).setOutputSurface(outputSurface)
    }

    override fun setPlaybackSpeed(speed: Float) {
        (mContext as VideoFrameReleaseControl).setPlaybackSpeed(speed)
    }

    override fun setStreamTimestampInfo(
        streamStartPositionUs: Long,
        bufferTimestampAdjustmentUs: Long,
        lastResetPositionUs: Long,
        nextStartPositionUs: Long
    ) {
        throw UnsupportedOperationException()
    }

    override fun setVideoEffects(videoEffects: List<Any>) {
        throw UnsupportedOperationException()
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        throw UnsupportedOperationException()
    }

    /**
     * Passes every track type except 3 straight to the wrapped output. Type 3 tracks are wrapped
     * for subtitle transcoding once per id and reused on later calls.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        val output = mContext as ExtractorOutput
        if (type != 3) {
            return output.track(id, type)
        } else {
            val subtitleOutputs = mTwilightState as SparseArray<SubtitleTranscodingTrackOutput>
            val existingOutput = subtitleOutputs.get(id)
            if (existingOutput != null) {
                return existingOutput
            } else {
                val subtitleOutput = SubtitleTranscodingTrackOutput(
                    output.track(id, type),
                    mLocationManager as SubtitleParser.Factory
                )
                subtitleOutputs.put(id, subtitleOutput)
                return subtitleOutput
            }
        }
    }

    /**
     * Keeps a one-line lookahead in mTwilightState, so repeated calls without next return true for
     * the same line.
     */
    @Throws(IOException::class)
    fun hasNext(): Boolean {
        if (mTwilightState as String? != null) {
            return true
        } else {
            val pendingLines = mLocationManager as ArrayDeque<String>
            if (!pendingLines.isEmpty()) {
                // Queued lines are returned as they are, without trimming, and may be blank.
                val pendingLine = pendingLines.poll() as String
                mTwilightState = pendingLine
                return true
            } else {
                // Reads until it finds a non-blank line. Each line is trimmed of characters up to
                // space, so reader lines "  a ", "" and " b" yield "a" and then "b". At end of
                // input the lookahead is left null.
                while (true) {
                    val line = (mContext as BufferedReader).readLine()
                    mTwilightState = line
                    if (line == null) {
                        return false
                    }

                    val trimmedLine = line.trim { it <= ' ' }
                    mTwilightState = trimmedLine
                    if (trimmedLine.isNotEmpty()) {
                        return true
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        } else {
            val line = mTwilightState as String
            mTwilightState = null
            return line
        }
    }

    companion object {
        @JvmField
        var sInstance: TwilightManager? = null

        /**
         * Builds a DRM session manager for one configuration. Its callback has no default URL, so
         * each key request must carry its own license URL.
         */
        @JvmStatic
        fun createManager(
            configuration: MediaItem.DrmConfiguration
        ): DefaultDrmSessionManager {
            val dataSourceFactory = DefaultHttpDataSource.Factory()
            dataSourceFactory.setUserAgent(null)
            val drmCallback = TwilightManager(null, dataSourceFactory, 0)
            // The configuration's license headers are copied into the callback's header map, so
            // executeKeyRequest adds them to every key request.
            for (entry in configuration.licenseRequestHeaders.entries) {
                val key: String = entry.key
                val value: String = entry.value
                synchronized(drmCallback.mTwilightState as HashMap<*, *>) {
                    (drmCallback.mTwilightState as HashMap<String, String>)[key] = value
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
            val scheme: UUID = configuration.scheme
            val exoMediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER
            val playClearContentWithoutKey = configuration.playClearContentWithoutKey
            val sessionTrackTypes = MimeTypeMap.toArray(configuration.forcedSessionTrackTypes)
            // Only track types 1 and 2 are accepted as forced session types; any other value
            // throws IllegalArgumentException before the manager is built.
            for (trackType in sessionTrackTypes) {
                require(trackType == 2 || trackType == 1)
            }

            val drmSessionManager = DefaultDrmSessionManager(
                scheme,
                exoMediaDrmProvider,
                drmCallback,
                keyRequestParameters,
                false,
                sessionTrackTypes.clone(),
                playClearContentWithoutKey,
                loadErrorHandlingPolicy,
                300000L
            )

            val keySetId = configuration.keySetId
            var keySetIdCopy: ByteArray? = null
            // The key set id is copied so that later changes to the configuration's array do not
            // reach the manager; without one, setMode gets null.
            if (keySetId != null) {
                keySetIdCopy = Arrays.copyOf(keySetId, keySetId.size)
            }

            drmSessionManager.setMode(keySetIdCopy, 0)
            return drmSessionManager
        }

        /**
         * Builds the singleton on first use from the application context, never from the given
         * context itself. The location manager may be null when the service is unavailable, and
         * every later call returns the same instance whatever context it passes.
         */
        @JvmStatic
        fun getInstance(context: Context): TwilightManager {
            if (sInstance == null) {
                val applicationContext = context.applicationContext
                val locationManager: LocationManager? =
                    applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                sInstance = TwilightManager().apply {
                    mTwilightState = TwilightState()
                    mContext = applicationContext
                    mLocationManager = locationManager
                }
            }
            return sInstance!!
        }
    }
}
