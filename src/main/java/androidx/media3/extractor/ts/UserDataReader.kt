/*
 * Combines many unrelated roles in one class through two untyped fields, closedCaptionFormats and
 * outputs, whose contents are set by whichever constructor built the instance. Each method casts
 * one or both fields to the type it needs, so an instance only answers the calls that match how it
 * was built; a cast to a type the field does not hold throws ClassCastException. The roles are
 * reading caption user data into tracks, forwarding MediaCodec adapter calls, scanning
 * program-stream packs for a seek position, serialising token lookups on a lock, sharing one DRM
 * provisioning request among sessions and applying batches of text edits. Apart from these two
 * fields, the roles share no state.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.media3.extractor.ts

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.`OnBackPressedDispatcher$5`
import androidx.appcompat.app.TwilightManager
import androidx.compose.material3.DateVisualTransformation
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.platform.CalculateMatrixToWindow
import androidx.compose.ui.platform.preTransform
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda0`
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.media3.exoplayer.drm.DefaultDrmSession.RequestTask
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.`SynchronousMediaCodecAdapter$$ExternalSyntheticLambda0`
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.SampleQueue
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer.OnFrameRenderedListenerV23
import androidx.media3.extractor.AacUtil
import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import androidx.media3.extractor.BinarySearchSeeker.TimestampSeeker
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.StartStopTokensImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.url
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.mapper.`DetailsResponseToDetailsMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.DropdownItemsViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStateProcessor
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.maestro.MaestroImpl
import coil3.ComponentRegistry
import coil3.request.ErrorResult
import coil3.request.ImageRequest.Listener
import coil3.request.SuccessResult
import coil3.util.getStringOrNull
import com.google.android.gms.internal.ads.zzaiu
import com.google.android.gms.internal.ads.zzaiw
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzgo
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzjq
import com.google.android.gms.measurement.internal.zzkb
import com.google.android.gms.measurement.internal.zzno
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException
import java.nio.ByteBuffer

/**
 * Each interface here is served only by instances built for it: for example, the MediaCodecAdapter
 * overrides need a MediaCodec in closedCaptionFormats, and the StartStopTokens overrides need a
 * StartStopTokensImpl there and a lock object in outputs.
 */
open class UserDataReader : CalculateMatrixToWindow, MediaCodecAdapter, TimestampSeeker, StartStopTokens,
    Listener, ViewStateProcessor {

    /**
     * Primary slot, holding for example the caption Format list, a MediaCodec, a
     * StartStopTokensImpl, a HashSet of DRM sessions, a TextFieldValue, a TimestampAdjuster, a
     * FloatArray, a continuation or a delegate ViewStateProcessor; apply overwrites it with each
     * new result.
     */
    @JvmField
    var closedCaptionFormats: Any? = null

    /**
     * Secondary slot, holding for example the TrackOutput array that createTracks fills, a lock
     * object, the session whose provisioning is in progress, a TwilightManager, a
     * ParsableByteArray scan buffer, an IntArray location buffer or a lazy splash view.
     */
    @JvmField
    var outputs: Any? = null

    /**
     * Stores both values as given; roles without their own constructor, such as the timestamp
     * search (TimestampAdjuster plus ParsableByteArray) or track (IntArray plus SampleQueue
     * array), are built here.
     */
    constructor(closedCaptionFormats: Any?, outputs: Any?) {
        this.closedCaptionFormats = closedCaptionFormats
        this.outputs = outputs
    }

    /**
     * Gives outputs one null slot per format, in the same order as the list, for createTracks to
     * fill; an empty list gives a zero-length array, so createTracks creates no tracks.
     */
    constructor(closedCaptionFormats: List<*>) {
        this.closedCaptionFormats = closedCaptionFormats
        outputs = arrayOfNulls<TrackOutput>(closedCaptionFormats.size)
    }

    /**
     * An argument of 11 gives the empty session set that provisionRequired and onProvisionError
     * use, and it leaves outputs null, which provisionRequired reads as no request in flight. Any
     * other value sets up the HashMap and ArrayList that checkAndSet edits.
     */
    constructor(i: Int) {
        when (i) {
            11 -> closedCaptionFormats = HashSet<Any>()
            else -> {
                closedCaptionFormats = HashMap<Any, Any>()
                outputs = ArrayList<Any>()
            }
        }
    }

    /**
     * The fresh plain object in outputs serves only as the monitor for contains, remove and
     * tokenFor, so on one instance those calls run one at a time.
     */
    constructor(startStopTokensImpl: StartStopTokensImpl) {
        closedCaptionFormats = startStopTokensImpl
        outputs = Any()
    }

    /**
     * On SDK 35 and above with a non-null manager, the codec is registered. If mTwilightState
     * holds a LoudnessCodecController, addMediaCodec must return true before the codec is put in
     * the HashSet held in mContext; with no controller, it goes into the set directly; if
     * addMediaCodec returns false, it is not added. Adding a codec that is already in the set
     * throws IllegalStateException.
     */
    constructor(mediaCodec: MediaCodec, twilightManager: TwilightManager?) {
        closedCaptionFormats = mediaCodec
        outputs = twilightManager
        if (Util.SDK_INT >= 35 && twilightManager != null) {
            val codecController = twilightManager.mTwilightState as LoudnessCodecController?
            if (codecController == null || codecController.addMediaCodec(mediaCodec)) {
                val codecSet = twilightManager.mContext as HashSet<Any>
                if (!codecSet.add(mediaCodec)) {
                    throw IllegalStateException()
                }
            }
        }
    }

    constructor(maestro: MaestroImpl, impl: FlagSet.Builder?) {
        closedCaptionFormats = maestro
        outputs = impl
    }

    constructor(
        analyticsEventTracker: FirebaseAnalyticsEventTracker,
        marketingOverlayPropsImpl: MarketingOverlayProps?
    ) {
        closedCaptionFormats = analyticsEventTracker
        outputs = marketingOverlayPropsImpl
    }

    /**
     * The argument order is swapped on storage: the tag goes to closedCaptionFormats and the
     * registration to outputs, which is how onFailure reads them back.
     */
    constructor(registration: zzjq?, tag: zzno?) {
        closedCaptionFormats = tag
        outputs = registration
    }

    /**
     * transformMatrixToWindow wraps the float array as its scratch Matrix, and getLocationInWindow
     * writes the root view's x and y into the two-int buffer.
     */
    constructor(floatArray: FloatArray?) {
        closedCaptionFormats = floatArray
        outputs = IntArray(2)
    }

    /**
     * The lambda object receives this instance and is run only on first access of the lazy value,
     * which getSplashScreenView and createSplashScreenView cast to ViewGroup.
     */
    constructor(splashScreenDelegate: FragmentActivity?) {
        closedCaptionFormats = splashScreenDelegate
        outputs = lazy(`OnBackPressedDispatcher$5`(this, 18))
    }

    constructor(buildType: BuildType, maestro: MaestroImpl) {
        closedCaptionFormats = buildType
        outputs = maestro
    }

    /**
     * Leaves both fields null, so only calls that read neither field, such as
     * getIconAnimationDurationMillis, work until the fields are assigned.
     */
    constructor()

    /**
     * Runs each command in order against the edit buffer in outputs, then builds a TextFieldValue
     * from the buffer's text, selection and composition. It stores that value in
     * closedCaptionFormats so the next batch compares against it. If any command throws, nothing
     * is built; the RuntimeException message gives the buffer's length, composition and selection,
     * then lists every command on its own line, formatted by a transform that is handed the
     * failing command.
     */
    fun apply(ops: List<EditCommand>): TextFieldValue {
        // Holds the command currently being applied, so the catch block can tell the formatter
        // which one threw; it stays null if the list is empty.
        var failedCommand: EditCommand? = null
        try {
            var i = 0
            val size: Int = ops.size
            failedCommand = null
            while (i < size) {
                failedCommand = ops[i]
                failedCommand.applyTo(outputs as zzaiw)
                i++
            }
        } catch (ex: Exception) {
            val sb = StringBuilder()
            val bufferLength: Int = ((outputs as zzaiw).zza as zzaiu).length
            val compositionString = (outputs as zzaiw).composition.toString()
            val buffer = outputs as zzaiw
            val primarySelection = TextRange(buffer.zzb, buffer.zzc).toString()
            sb.append(
                "Error while applying EditCommand batch to buffer (" +
                    "length=$bufferLength, composition=$compositionString, " +
                    "selection=$primarySelection):"
            )
            sb.append('\n')
            ops.joinTo(
                sb,
                separator = "\n",
                transform = `Latch$await$2$2`(28, failedCommand, this) as (EditCommand) -> CharSequence
            )
            val message = sb.toString()
            throw RuntimeException(message, ex)
        }
        val buffer = outputs as zzaiw
        val annotatedString = AnnotatedString((buffer.zza as Any).toString())
        val primarySelection2: TextRange = TextRange((outputs as zzaiw).zzb, (outputs as zzaiw).zzc)
        // If the previous value's selection was reversed, the new selection is flipped; for
        // example, a buffer selection of 2..5 becomes TextRange(5, 2), and otherwise it stays
        // TextRange(2, 5).
        val selection2: TextRange? =
            if (!(closedCaptionFormats as TextFieldValue).selection.reversed) primarySelection2 else null
        val target: TextRange = selection2 ?: TextRange(primarySelection2.max, primarySelection2.min)
        val composition = (outputs as zzaiw).composition
        val result = TextFieldValue(annotatedString, target, composition)
        // Saving the result makes the reversed check on the next call use this batch's outcome
        // instead of the original value.
        this.closedCaptionFormats = result
        return result
    }

    override fun calculateMatrixToWindow(view: View, matrix: Matrix) {
        // transformMatrixToWindow only pre-multiplies onto the matrix it is given, so without this
        // reset the caller's old contents would be folded into the result.
        matrix.reset()
        transformMatrixToWindow(view, matrix)
    }

    /**
     * Sets a value under id in the map and drops id from the ArrayList, so a key that is set here
     * no longer appears in that list; a repeated id just replaces the earlier value.
     */
    fun checkAndSet(
        it: Any,
        id: String
    ) {
        (closedCaptionFormats as HashMap<Any, Any>).put(id, it)
        (outputs as ArrayList<Any>).remove(id)
    }

    /**
     * Parses a 9-byte header of two ints, which must equal CEA_SEI_PREFIX and CEA_TAG, and one
     * byte, which must equal CEA_ID; only on a full match is the rest of data passed to
     * AacUtil.consumeCcData with the track array. A payload shorter than the header, or any
     * mismatch, is dropped without error, though the header bytes have already been read.
     */
    fun consume(pesTimeUs: Long, data: ParsableByteArray) {
        if (data.bytesLeft() < CEA_HEADER_SIZE) {
            return
        }
        val readInt: Int = data.readInt()
        val readInt2: Int = data.readInt()
        val readUnsignedByte: Int = data.readUnsignedByte()
        if (readInt != CEA_SEI_PREFIX || readInt2 != CEA_TAG) {
            return
        }
        if (readUnsignedByte == CEA_ID) {
            AacUtil.consumeCcData(
                pesTimeUs,
                data,
                outputs as Array<TrackOutput>)
        }
    }

    override fun contains(id: WorkGenerationalId): Boolean {
        var contains: Boolean
        // Locking on outputs keeps this read from interleaving with remove or tokenFor on the same
        // map; outputs!! throws if the instance was not built from a StartStopTokensImpl.
        synchronized(outputs!!) {
            contains = (closedCaptionFormats as StartStopTokensImpl).runs.containsKey(id)
        }
        return contains
    }

    fun createSplashScreenView() {
        val rootView = (closedCaptionFormats as FragmentActivity)
            .findViewById<ViewGroup>(android.R.id.content)
            .rootView
        // If the root view is not a ViewGroup, the safe call skips the whole addView, so the lazy
        // splash view is not created either.
        val group = rootView as? ViewGroup
        group?.addView((outputs as Lazy<*>).value as ViewGroup)
    }

    /**
     * Creates one track per caption format, at the same index as in closedCaptionFormats, and
     * stores it in the outputs array. Each track is opened with a new id and track type 3, then
     * given a Format that copies selection flags, language, accessibility channel and
     * initialization data, with the MIME type normalized. A format that is neither CEA-608 nor
     * CEA-708 throws IllegalArgumentException, and tracks made before it stay stored.
     */
    fun createTracks(
        output: ExtractorOutput,
        idGenerator: DateVisualTransformation
    ) {
        var i = 0
        while (true) {
            val trackOutputs = outputs as Array<TrackOutput?>
            if (i >= trackOutputs.size) {
                return
            }
            // generateNewId runs first, then dateFormatLength is read as the track id and later
            // dateOffsetTranslator as the format id, with maybeThrowUninitializedError called
            // before each read.
            idGenerator.generateNewId()
            idGenerator.maybeThrowUninitializedError()
            val newTrack: TrackOutput = output.track(idGenerator.dateFormatLength, 3)
            val format: Format = (closedCaptionFormats as List<*>)[i] as Format
            val sampleMimeType = format.sampleMimeType
            val isClosedCaption: Boolean =
                "application/cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType
            if (!isClosedCaption) {
                throw IllegalArgumentException("Invalid closed caption MIME type provided: $sampleMimeType")
            }
            val formatBuilder = Format.Builder()
            idGenerator.maybeThrowUninitializedError()
            formatBuilder
                .setId(idGenerator.dateOffsetTranslator as String)
                .setSampleMimeType(MimeTypes.normalizeMimeType(sampleMimeType))
                .setSelectionFlags(format.selectionFlags)
                .setLanguage(format.language)
                .setAccessibilityChannel(format.accessibilityChannel)
                .setInitializationData(format.initializationData)
            newTrack.format(formatBuilder.build())
            trackOutputs[i] = newTrack
            i++
        }
    }

    override fun dequeueInputBufferIndex(): Int {
        // A zero timeout makes this poll without blocking; when no input buffer is free, the codec
        // returns a negative status, which is passed back unchanged.
        return (closedCaptionFormats as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        // Polls again each time the codec answers -3, so callers never see that status; other
        // negative statuses and valid indices are returned as they are.
        do {
            index = (closedCaptionFormats as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
        } while (index == -3)
        return index
    }

    override fun detachOutputSurface() {
        (closedCaptionFormats as MediaCodec).detachOutputSurface()
    }

    fun disabled(counters: DecoderCounters) {
        synchronized(counters) { }
        // A null handler means nothing is posted, so no listener hears about the disabled decoder.
        val handler = closedCaptionFormats as Handler?
        handler?.post(`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda0`(this, counters, 1))
    }

    suspend fun fetchExploreContents(flag: Boolean): Either<LfvpError, ExplorePage> = either {
        val response = Either.catch {
            (outputs as ExploreApi).fetchExploreContents("VTM_GO", flag)
        }
            .mapLeft { toLfvpError(it) }
            .onLeft { logError(it) }
            .bind()
        response.toDomainModel()
    }

    override fun flush() {
        (closedCaptionFormats as MediaCodec).flush()
    }

    /**
     * Forwards unchanged to the ViewStateProcessor in closedCaptionFormats; the other view-state
     * overrides below follow the same pattern with their own arguments.
     */
    override fun getDropdownItemsViewState(
        detailsViewState: DetailsViewState,
        dropdownId: String
    ): DropdownItemsViewState {
        return (closedCaptionFormats as ViewStateProcessor).getDropdownItemsViewState(
            detailsViewState,
            dropdownId
        )
    }

    fun getIconAnimationDurationMillis(): Long {
        // Reads no field, so it answers on any instance, whichever constructor built it.
        return 0L
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (closedCaptionFormats as MediaCodec).getInputBuffer(index)
    }

    fun getMotionEvent(): MotionEvent {
        // Works only when the general two-argument constructor put a MotionEvent in outputs.
        return outputs as MotionEvent
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (closedCaptionFormats as MediaCodec).getOutputBuffer(index)
    }

    override fun getOutputFormat(): MediaFormat {
        return (closedCaptionFormats as MediaCodec).outputFormat
    }

    fun getPointers(): List<*> {
        // Returns the stored list itself, so later changes to it are visible to the caller.
        return closedCaptionFormats as ArrayList<*>
    }

    fun getSplashScreenView(): ViewGroup {
        // The first call runs the lazy factory; later calls return the same view.
        return (outputs as Lazy<*>).value as ViewGroup
    }

    override fun loadingSeason(
        currentViewState: DetailsViewState,
        details: Details,
        seasonNumber: Int
    ): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).loadingSeason(
            currentViewState,
            details,
            seasonNumber
        )
    }

    override fun makeViewState(
        state: DetailsViewState?,
        details: Details,
        animate: Boolean
    ): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).makeViewState(
            state,
            details,
            animate
        )
    }

    /**
     * Logs the cause wrapped in a new Exception, then resumes the waiting coroutine with null
     * instead of an exception, so the caller sees a missing image rather than a thrown failure.
     * The continuation can be resumed once, so only one of onError and onSuccess may be called per
     * instance.
     */
    override fun onError(result: ErrorResult) {
        val cause: Throwable = result.throwable
        Timber.e(Exception(cause), null)
        (closedCaptionFormats as CancellableContinuation<SuccessResult?>).resumeWith(Result.success(null))
    }

    /**
     * Sorts a failed trigger registration into one of three outcomes: retry later without delay
     * tracking, retry after a doubling delay, or drop the entry and store it through zzk(). The
     * outcome depends on two checks of zze() against zzbh values and on the error's type and
     * message.
     */
    fun onFailure(
        error: Throwable
    ) {
        val registration = outputs as zzjq
        registration.zzt()
        registration.zzh = false
        // If this check is false, the failure is only logged and zzas() is called, with no
        // classification and no retry.
        if (!registration.zze().zza(zzbh.zzcn)) {
            registration.zzas()
            registration.zzj().zzg().zza("registerTriggerAsync failed with throwable", error)
            return
        }
        var registrationStatus: Int
        // When this check is false, every error takes the status 2 path. When it is true, a null
        // message also gives status 2.
        if (registration.zze().zza(zzbh.zzcl)) {
            val message: String? = error.message
            registration.zzl = false
            if (message == null) {
                registrationStatus = 2
            } else {
                // Status 1 covers IllegalStateException, a message containing "garbage collected",
                // and a class named ServiceUnavailableException; zzl is set only if the message
                // also mentions "Background".
                if (error is IllegalStateException
                    || message.contains("garbage collected")
                    || error.javaClass.simpleName == "ServiceUnavailableException") {
                    if (message.contains("Background")) {
                        registration.zzl = true
                    }
                    registrationStatus = 1
                } else if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    registrationStatus = 3
                } else {
                    registrationStatus = 2
                }
            }
        } else {
            registrationStatus = 2
        }
        val tag = closedCaptionFormats as zzno
        // The status is shifted down by one, so branch 0 handles status 1, branch 1 handles status
        // 2 and branch 2 handles status 3.
        when (registrationStatus - 1) {
            0 -> {
                registration.zzj().zzu()
                    .zza("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                        zzgo.zza(registration.zzg().zzad()), zzgo.zza(error.toString())
                    )
                // Resets the backoff counter, so a later status 2 failure starts again at a
                // one-second delay.
                registration.zzi = 1
                registration.zzal().add(tag)
            }
            1 -> {
                registration.zzal().add(tag)
                // Once the counter passes 32, it is reset and no retry is scheduled. Starting from
                // 1, the delays run 1, 2, 4, 8, 16 and 32 seconds; the counter then holds 64, so
                // the next failure gives up.
                if (registration.zzi > 32) {
                    registration.zzi = 1
                    registration.zzj().zzu()
                        .zza("registerTriggerAsync failed. May try later. App ID, throwable",
                            zzgo.zza(registration.zzg().zzad()), zzgo.zza(error.toString())
                        )
                    return
                }
                registration.zzj().zzu()
                    .zza("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                        zzgo.zza(registration.zzg().zzad()),
                        zzgo.zza(registration.zzi.toString()), zzgo.zza(error.toString())
                    )
                // zzi counts seconds and is multiplied by 1000 for the scheduler; for example, zzi
                // of 4 schedules a run 4000 later, and the doubling below then sets zzi to 8.
                val delaySeconds = registration.zzi
                if (registration.zzj == null) {
                    // The scheduler is created on first need and kept on the registration for
                    // later retries.
                    registration.zzj = zzkb(registration, registration.serviceProvider as zzhy, 0)
                }
                // Retry with exponential backoff
                registration.zzj.zza((delaySeconds * 1000).toLong())
                registration.zzi = registration.zzi shl 1
            }
            2 -> {
                registration.zzj().zzg()
                    .zza("registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                        zzgo.zza(registration.zzg().zzad()), error)
                // Writes the tag's zzb value under its zzc key into the collection from
                // zzk().zzm(), saves it back, and resets the backoff counter.
                val array = registration.zzk().zzm()
                array.put(tag.zzc, tag.zzb)
                registration.zzk().zza(array)
                registration.zzi = 1
                registration.zzas()
            }
        }
    }

    /**
     * Clears the in-flight marker, then copies the waiting sessions and empties the set before
     * notifying them. Any session added while errors are being delivered lands in the empty set
     * and is not notified in this pass. Each copied session gets error code 1 when localOnly is
     * true and 3 otherwise.
     */
    fun onProvisionError(error: Exception, localOnly: Boolean) {
        outputs = null
        val sessions = closedCaptionFormats as HashSet<DefaultDrmSession>
        val listCopy: ImmutableList<DefaultDrmSession> = ImmutableList.copyOf(sessions)
        sessions.clear()
        val it = listCopy.listIterator(0)
        while (it.hasNext()) {
            val session: DefaultDrmSession = it.next()
            session.onError(if (localOnly) 1 else 3, error)
        }
    }

    override fun onSeekFinished() {
        // Pointing the scan buffer at an empty array drops the bytes held from the last search.
        val sample: ByteArray = Util.EMPTY_BYTE_ARRAY
        (outputs as ParsableByteArray)
            .reset(sample, sample.size)
    }

    override fun onSuccess(result: SuccessResult) {
        (closedCaptionFormats as CancellableContinuation<SuccessResult?>).resumeWith(Result.success(result))
    }

    override fun panelSelectionChanged(
        currentViewState: DetailsViewState,
        details: Details,
        episodePanelId: Int
    ): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).panelSelectionChanged(
            currentViewState,
            details,
            episodePanelId
        )
    }

    /**
     * Adds the session to the waiting set, where a duplicate is ignored. Only the first call while
     * outputs is null starts a request; later sessions wait in the set until onProvisionError
     * clears outputs and notifies them. The request is fetched from the session's mediaDrm,
     * recorded on the session, and posted to its request handler as a RequestTask with a new id
     * from LoadEventInfo.idSource and the current elapsed real time.
     */
    fun provisionRequired(sessionToOpen: DefaultDrmSession) {
        val sessions = closedCaptionFormats as HashSet<DefaultDrmSession>
        sessions.add(sessionToOpen)
        if (outputs != null) {
            return
        }
        outputs = sessionToOpen
        val provisionRequest = sessionToOpen.mediaDrm.provisionRequest
        sessionToOpen.currentProvisionRequest = provisionRequest
        val handler = sessionToOpen.requestHandler
        val generateTaskId = LoadEventInfo.idSource.getAndIncrement()
        handler.obtainMessage(
            MSG_PROVISION,
            RequestTask(
                generateTaskId,
                true,
                SystemClock.elapsedRealtime(),
                provisionRequest
            )
        ).sendToTarget()
    }

    /**
     * The offset is fixed at 0. Note that flags and presentationTimeUs arrive in the reverse order
     * from the one the codec call takes.
     */
    override fun queueInputBuffer(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long
    ) {
        (closedCaptionFormats as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Passes the platform CryptoInfo built by cryptoInfo straight to the codec with offset 0.
     */
    override fun queueSecureInputBuffer(
        index: Int,
        cryptoInfo: CryptoInfo,
        presentationTimeUs: Long,
        flags: Int
    ) {
        val codec = closedCaptionFormats as MediaCodec
        val it = cryptoInfo.frameworkCryptoInfo
        codec.queueSecureInputBuffer(
            index,
            0,
            it,
            presentationTimeUs,
            flags
        )
    }

    /**
     * On SDK 30 to 32, the codec is stopped before release. If stop throws, the codec is still
     * unregistered (on SDK 35+ with a manager) and released before the exception is rethrown;
     * otherwise the same two steps run afterwards.
     */
    override fun release() {
        val twilightManager = outputs as TwilightManager?
        val localCodec = closedCaptionFormats as MediaCodec
        try {
            if (Util.SDK_INT >= 30 && Util.SDK_INT < 33) {
                localCodec.stop()
            }
        } catch (caughtException: Throwable) {
            if (Util.SDK_INT >= 35 && twilightManager != null) {
                twilightManager.removeMediaCodec(localCodec)
            }
            localCodec.release()
            throw caughtException
        }
        if (Util.SDK_INT >= 35 && twilightManager != null) {
            twilightManager.removeMediaCodec(localCodec)
        }
        localCodec.release()
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (closedCaptionFormats as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * Removes under the lock in outputs so it cannot interleave with contains or tokenFor; it
     * returns null when id has no token.
     */
    override fun remove(id: WorkGenerationalId): StartStopToken? {
        var remove: StartStopToken?
        synchronized(outputs!!) {
            remove = (closedCaptionFormats as StartStopTokensImpl).runs.remove(id)
        }
        return remove
    }

    /**
     * Peeks a window of up to 20000 bytes from the current position without advancing the input.
     * It walks the window pack by pack, converts each pack's SCR through the TimestampAdjuster,
     * and returns as soon as a pack reaches or passes the target; otherwise it reports where
     * scanning should continue.
     */
    override fun searchForTimestamp(
        input: DefaultExtractorInput,
        targetTimestamp: Long
    ): TimestampSearchResult {
        val peekPosition: Long = input.position
        // Shrinks the window near the end of input; for example, position 990000 with length
        // 1000000 gives 10000 bytes.
        val searchLimitBytes: Int = minOf(20000L, input.length - peekPosition).toInt()
        val packetBuffer = outputs as ParsableByteArray
        packetBuffer.reset(searchLimitBytes)
        input.peekFully(packetBuffer.data, 0, searchLimitBytes, false)
        var lastPackEndPosition = -1
        var lastPackStartPosition = -1
        var lastScrTimeUs: Long = C.TIME_UNSET
        // Four bytes must remain, because each start-code check reads a whole int.
        while (packetBuffer.bytesLeft() >= 4) {
            // Look for a pack header start code
            if (peekIntAtPosition(packetBuffer.data, packetBuffer.position) != 442) {
                // Slides forward one byte at a time until a start code lines up.
                packetBuffer.skipBytes(1)
                continue
            }
            packetBuffer.skipBytes(4)
            val scrValue: Long = PsDurationReader.readScrValueFromPack(packetBuffer)
            // A pack whose SCR cannot be read is skipped without being compared to the target.
            if (scrValue != C.TIME_UNSET) {
                val scrTimeUs = (closedCaptionFormats as TimestampAdjuster).adjustTsTimestamp(scrValue)
                if (scrTimeUs > targetTimestamp) {
                    // If the first readable SCR is already past the target, the whole window is
                    // too late: type -1 with that SCR and the window start. Otherwise type 0
                    // points at the previously remembered pack.
                    return if (lastScrTimeUs == C.TIME_UNSET) {
                        TimestampSearchResult(-1, scrTimeUs, peekPosition)
                    } else {
                        TimestampSearchResult(0, C.TIME_UNSET, peekPosition + lastPackStartPosition)
                    }
                }
                // An SCR up to 100000 microseconds below the target counts as a hit; for example,
                // target 5000000 and SCR 4950000 gives 5050000 > 5000000, so the current buffer
                // position is returned.
                if (100000L + scrTimeUs > targetTimestamp) {
                    val resultPosition = peekPosition + packetBuffer.position
                    return TimestampSearchResult(0, C.TIME_UNSET, resultPosition)
                }
                lastPackStartPosition = packetBuffer.position
                lastScrTimeUs = scrTimeUs
            }
            val limit: Int = packetBuffer.limit()
            // Skip the rest of the current pack
            run skipPack@{
                // Each truncated structure jumps to the buffer limit, which ends both this block
                // and the outer loop.
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(9)
                // Only the low three bits count as stuffing length; for example, a byte of 250
                // gives 250 and 7 = 2 bytes to skip.
                val packStuffingLength: Int = packetBuffer.readUnsignedByte() and 7
                if (packetBuffer.bytesLeft() < packStuffingLength) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                packetBuffer.skipBytes(packStuffingLength)
                if (packetBuffer.bytesLeft() < 4) {
                    packetBuffer.setPosition(limit)
                    return@skipPack
                }
                // Optional system header
                if (peekIntAtPosition(packetBuffer.data, packetBuffer.position) == 443) {
                    packetBuffer.skipBytes(4)
                    // The two-byte length after the system header code says how many bytes that
                    // header holds.
                    val systemHeaderLength: Int = packetBuffer.readUnsignedShort()
                    if (packetBuffer.bytesLeft() < systemHeaderLength) {
                        packetBuffer.setPosition(limit)
                        return@skipPack
                    }
                    packetBuffer.skipBytes(systemHeaderLength)
                }
                // Skip PES packets until the next pack or the end code
                while (packetBuffer.bytesLeft() >= 4) {
                    val nextStartCode: Int = peekIntAtPosition(packetBuffer.data, packetBuffer.position)
                    // Stops at another pack, at the end code, or at any int whose top three bytes
                    // are not the 0, 0, 1 start-code prefix.
                    if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                        break
                    }
                    packetBuffer.skipBytes(4)
                    if (packetBuffer.bytesLeft() < 2) {
                        packetBuffer.setPosition(limit)
                        break
                    }
                    val pesLength: Int = packetBuffer.readUnsignedShort()
                    // Clamping to the limit means a PES length that runs past the window ends the
                    // scan instead of throwing.
                    packetBuffer.setPosition(minOf(packetBuffer.limit(), packetBuffer.position + pesLength))
                }
            }
            // Updated after every pack, truncated ones included, so the final result can resume
            // just past the last pack seen.
            lastPackEndPosition = packetBuffer.position
        }
        // If the window ended with every SCR still below the target, type -2 gives the last SCR
        // and the end of the last pack. A window with no readable SCR at all gives
        // NO_TIMESTAMP_IN_RANGE_RESULT.
        return if (lastScrTimeUs != C.TIME_UNSET) {
            TimestampSearchResult(-2, lastScrTimeUs, peekPosition + lastPackEndPosition)
        } else TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    override fun seasonSelectionChanged(
        currentViewState: DetailsViewState,
        details: Details,
        seasonNumber: Int
    ): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).seasonSelectionChanged(
            currentViewState,
            details,
            seasonNumber
        )
    }

    override fun selectableSectionChanged(
        currentViewState: DetailsViewState,
        details: Details,
        index: Int
    ): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).selectableSectionChanged(
            currentViewState,
            details,
            index
        )
    }

    override fun setHeaderCollapsed(
        currentViewState: DetailsViewState,
        details: Details,
        collapsed: Boolean
    ): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).setHeaderCollapsed(currentViewState, details, collapsed)
    }

    override fun setOnFrameRenderedListener(listener: OnFrameRenderedListenerV23, handler: Handler?) {
        // The codec calls the wrapper, which gets this adapter and the listener; callbacks run on
        // the given handler.
        val frameRenderedListener = `SynchronousMediaCodecAdapter$$ExternalSyntheticLambda0`(this, listener, 0)
        (closedCaptionFormats as MediaCodec).setOnFrameRenderedListener(frameRenderedListener, handler)
    }

    override fun setOutputSurface(surface: Surface) {
        (closedCaptionFormats as MediaCodec).setOutputSurface(surface)
    }

    override fun setParameters(params: Bundle) {
        (closedCaptionFormats as MediaCodec).setParameters(params)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (closedCaptionFormats as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun toggleEpisodeReadMore(currentViewState: DetailsViewState, episodeId: String): DetailsViewState {
        return (closedCaptionFormats as ViewStateProcessor).toggleEpisodeReadMore(currentViewState, episodeId)
    }

    override fun tokenFor(id: WorkGenerationalId): StartStopToken {
        var tokenFor: StartStopToken
        synchronized(outputs!!) {
            // Looks up or creates the token under the lock, so two threads asking for the same id
            // are handled one at a time.
            tokenFor = (closedCaptionFormats as StartStopTokensImpl).tokenFor(id)
        }
        return tokenFor
    }

    /**
     * Searches the track-type array linearly, and the first matching index selects the SampleQueue
     * at the same index in outputs, so the two arrays must stay aligned. An unmatched type is
     * logged and gets a new DiscardingTrackOutput, which drops whatever is written to it.
     */
    fun track(trackType: Int): TrackOutput {
        var i = 0
        while (true) {
            val trackTypes = closedCaptionFormats as IntArray
            if (i >= trackTypes.size) {
                break
            }
            if (trackType == trackTypes[i]) {
                return (outputs as Array<SampleQueue>)[i]
            }
            i++
        }
        Log.e("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingTrackOutput()
    }

    /**
     * Recurses up to the topmost View ancestor first, then adds each level's offset on the way
     * back down: the root uses its location in the window, and nested views use their left and top
     * inside the parent, each after undoing scroll. For example, a root at window (0, 50) and a
     * child at left 10, top 20 with no scroll move child point (0, 0) to (10, 70).
     */
    fun transformMatrixToWindow(view: View, matrix: Matrix) {
        val parent = view.parent
        // The scratch Matrix wraps the shared float array; each recursive call finishes using it
        // before the caller resets and reuses it.
        val matrix2 = Matrix(closedCaptionFormats as FloatArray)
        if (parent is View) {
            transformMatrixToWindow(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            matrix2.reset()
            matrix2.translate(scrollX, scrollY)
            matrix.preTransform(matrix2)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            matrix2.reset()
            matrix2.translate(left, top)
            matrix.preTransform(matrix2)
        } else {
            val it = outputs as IntArray
            // The location lands in the IntArray from outputs, with x at index 0 and y at index 1.
            view.getLocationInWindow(it)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            matrix2.reset()
            matrix2.translate(scrollX, scrollY)
            matrix.preTransform(matrix2)
            val windowX = it[0].toFloat()
            val windowY = it[1].toFloat()
            matrix2.reset()
            matrix2.translate(windowX, windowY)
            matrix.preTransform(matrix2)
        }
        val viewMatrix: android.graphics.Matrix = view.matrix
        // The view's own transform is added last, after its offsets, and is skipped when it is the
        // identity.
        if (!viewMatrix.isIdentity) {
            matrix2.setFrom(viewMatrix)
            matrix.preTransform(matrix2)
        }
    }

    override fun releaseOutputBuffer(it: Int, timeUs: Long) {
        (closedCaptionFormats as MediaCodec).releaseOutputBuffer(it, timeUs)
    }

    override fun remove(workSpecId: String): List<StartStopToken> {
        var remove: List<StartStopToken>
        // Removes every token for the work spec under the lock in outputs, keeping it from
        // interleaving with the per-id calls.
        synchronized(outputs!!) {
            remove = (closedCaptionFormats as StartStopTokensImpl).remove(workSpecId)
        }
        return remove
    }

    fun remove() {
        // Reading getSplashScreenView creates the view if it never existed; a view with no
        // ViewGroup parent is left alone.
        val group = getSplashScreenView().parent as? ViewGroup
        group?.removeView(getSplashScreenView())
    }

    companion object {
        private const val CEA_HEADER_SIZE: Int = 9
        private const val CEA_ID: Int = 3
        private const val CEA_SEI_PREFIX: Int = 434
        private const val CEA_TAG: Int = 1195456820
        private const val MSG_PROVISION: Int = 1

        @JvmStatic
        fun setContentLength(reader: UserDataReader, length: Long) {
            reader.checkAndSet(length, "exo_len")
        }

        // Reads a big-endian int without moving the buffer position.
        private fun peekIntAtPosition(data: ByteArray, position: Int): Int {
            // Callers check that four bytes remain before calling; for example, bytes 1, 2, 3, 4
            // give 16909060.
            return ((data[position].toInt() and 0xFF) shl 24) or
                ((data[position + 1].toInt() and 0xFF) shl 16) or
                ((data[position + 2].toInt() and 0xFF) shl 8) or
                (data[position + 3].toInt() and 0xFF)
        }
    }
}
