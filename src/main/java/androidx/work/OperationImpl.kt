/*
 * The class bundles several unrelated media, extractor, preference and concurrency callbacks, and
 * classId picks the behaviour for the few methods that branch on it. Id 9 makes the
 * extractor-output methods throw, id 14 turns the subtitle-parser factory on for eight MIME types,
 * and id 16 makes provideSummary read an EditTextPreference. Most other overrides are no-ops or
 * return fixed values. Examples are an empty chunk iterator, an unseekable seek map, an identity
 * timestamp conversion and fixed track selections. The companion object adds a Parcel-based
 * encoder and a one-line Path builder.
 */
package androidx.work

import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils

import androidx.cardview.widget.`CardView$1`
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.FixedTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.util.SntpClient
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.VideoSink
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.Id3Peeker
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ogg.OggSeeker
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.navigation.NavDeepLinkBuilder
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.R

import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.LinkedTitle
import be.pellatix.lfvp.details.network.mapper.`ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.viewstate.LinkedTitleViewState
import be.pellatix.lfvp.details.presentation.viewstate.RelatedItemViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.splash.presentation.`AndroidXSplashScreenKt$androidxSplashScreen$1$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.splash.presentation.`AndroidXSplashScreenKt$sam$androidx_core_splashscreen_SplashScreen_KeepOnScreenCondition$0`
import be.pellatix.vtmgo.`VtmGoDependencyGraph$createPushHelper$3`

import com.google.android.gms.internal.ads.zzegx
import com.google.common.collect.ImmutableList

import java.util.Objects

import kotlin.time.TimeSource

import timber.log.Timber

class OperationImpl : VideoRendererEventListener, AudioRendererEventListener, ExoTrackSelection.Factory,
    MediaChunkIterator, Loader.Loadable, VideoSink.Listener, BinarySearchSeeker.SeekTimestampConverter,
    ExtractorOutput, OggSeeker, SubtitleParser.Factory {
    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val classId: Int
    constructor(classId: Int) { this.classId = classId }
    /**
     * The source argument is never stored, so only classId affects behaviour.
     */
    constructor(source: Any?, classId: Int) { this.classId = classId }
    /**
     * Both arguments are ignored and classId is fixed at 0, so every classId switch takes its
     * default branch; for provideSummary that means a ListPreference cast.
     */
    constructor(data: MutableLiveData<*>, future: CallbackToFutureAdapter.SafeFuture<*>) { classId = 0 }

    private fun endTracksNoOp() {}

    private fun seekMapNoOp(seekMap: SeekMap) {}

    override fun startSeek(timeUs: Long) : Unit {}

    /**
     * Id 9 rejects the extractor-output calls here, in seekMap and in track; every other id
     * accepts them silently.
     */
    override fun endTracks() : Unit { when (classId) {
        9 -> throw UnsupportedOperationException()
        else -> return
    } }

    override fun seekMap(seekMap: SeekMap) : Unit { when (classId) {
        9 -> throw UnsupportedOperationException()
        else -> return
    } }

    override fun track(id: Int, type: Int) : TrackOutput { when (classId) {
        9 -> throw UnsupportedOperationException()
        else -> return DiscardingTrackOutput()
    } }

    /**
     * Since next always reports false, the iterator is empty, and the start and end getters below
     * throw NoSuchElementException.
     */
    override fun next() : Boolean {
    return false }
    /**
     * No bytes are consumed from input, and the result is -1 whatever the position.
     */
    override fun read(input: DefaultExtractorInput) : Long { return -1 }

    override fun cancelLoad() : Unit {}

    /**
     * Initialisation is checked under valueLock so that a second load returns early once the
     * offset is stored. The whole sequence holds loaderLock, which lets only one caller fetch at a
     * time.
     */
    override fun load() : Unit {
        synchronized(SntpClient.loaderLock) {
            val valueLock = SntpClient.valueLock
            synchronized(valueLock) {
                if (SntpClient.isInitialized) {
                    return
                }
            }
            // The fetch runs while only loaderLock is held, so code that takes just valueLock is
            // not blocked during it. If it throws, isInitialized stays false and a later load
            // tries again.
            val offsetMs = SntpClient.`_access$400`()
            synchronized(valueLock) {
                SystemClock.elapsedRealtime()
                SntpClient.elapsedRealtimeOffsetMs = offsetMs
                SntpClient.isInitialized = true
            }
        }
    }

    override fun createSeekMap(): SeekMap {
        // Reports no seek points and an unknown duration.
        return SeekMap.Unseekable(C.TIME_UNSET)
    }

    /**
     * Seek targets are the requested times unchanged, e.g. 5_000_000 maps to 5_000_000.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return timeUs
    }

    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    /**
     * With id 14, text/vtt, SSA, SubRip and MP4-VTT merge cues, while TTML, tx3g, DVB and PGS
     * replace them. For example, application/pgs gives REPLACE, and a null or unlisted MIME type
     * throws. Any other id always answers MERGE.
     */
    override fun getCueReplacementBehavior(format: Format): Int { when (classId) { 14 -> { val mimeType: String? = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "text/vtt", "text/x-ssa", "application/x-subrip", "application/x-mp4-vtt" ->  { return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE} "application/ttml+xml", "application/x-quicktime-tx3g", "application/dvbsubs", "application/pgs" -> return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE else -> { } } }; throw IllegalArgumentException("Unsupported MIME type: " + mimeType) } else -> return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE } }

    override fun supportsFormat(format: Format): Boolean {
    when (classId) {
        // These are the same eight MIME types that create and getCueReplacementBehavior handle, so
        // a format accepted here never reaches their throws. Objects.equals returns false for a
        // null sampleMimeType instead of throwing.
        14 -> return Objects.equals(format.sampleMimeType, "text/x-ssa") || Objects.equals(format.sampleMimeType, "text/vtt") || Objects.equals(format.sampleMimeType, "application/x-mp4-vtt") || Objects.equals(format.sampleMimeType, "application/x-subrip") || Objects.equals(format.sampleMimeType, "application/x-quicktime-tx3g") || Objects.equals(format.sampleMimeType, "application/pgs") || Objects.equals(format.sampleMimeType, "application/dvbsubs") || Objects.equals(format.sampleMimeType, "application/ttml+xml")
        else -> return false
    } }

/**
 * Only id 14 can create parsers, and the MIME type picks which one. The SSA, tx3g and DVB parsers
 * receive format.initializationData; any other id fails with IllegalStateException.
 */
override fun create(format: Format): SubtitleParser {
    when (classId) {
        14 -> {
            val mimeType: String? = format.sampleMimeType
            if (mimeType != null) {
                when (mimeType) {
                    "text/vtt" ->  { return `CardView$1`(16)} "text/x-ssa" ->  { return SsaParser(format.initializationData)} "application/x-mp4-vtt" ->  { return Id3Peeker(1)} "application/x-subrip" ->  { return SubripParser()} "application/ttml+xml" ->  { return TtmlParser()} "application/x-quicktime-tx3g" ->  { return Tx3gParser(format.initializationData)} "application/pgs" ->  { return NavDeepLinkBuilder(8)} "application/dvbsubs" ->  { return DvbParser(format.initializationData)} else -> { } } }; throw IllegalArgumentException("Unsupported MIME type: " + mimeType) } else -> throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.") } }

    override fun createTrackSelections(definitions: Array<ExoTrackSelection.Definition?>, bandwidthMeter: BandwidthMeter): Array<ExoTrackSelection?> {
        // The output matches the input length. For example, [d0, null] gives [fixed selection of
        // d0's group and tracks, null], because null slots are kept as null.
        val selections: Array<ExoTrackSelection?> =  arrayOfNulls(size = definitions.size)
            for (i in definitions.indices) {
                val definition: ExoTrackSelection.Definition? = definitions[i]
                selections[i] = if (definition != null) {
                FixedTrackSelection(definition.group, definition.tracks)
            } else {
                null
            } }; return selections
    }

    override fun onFrameDropped() : Unit {}

    override fun onFirstFrameRendered() : Unit {}

/**
 * Id 16 reads an EditTextPreference's text, and every other id reads a ListPreference's selected
 * entry. A preference of the other type fails the cast. A null or empty value falls back to the
 * not_set string resource.
 */
fun provideSummary(preference: Preference): CharSequence?  {
        when (classId) {
            16 -> {
                val pref = preference as EditTextPreference
                return if (TextUtils.isEmpty(pref.text)) pref.context.getString(R.string.not_set) else pref.text
            }
            else -> {
                val pref = preference as ListPreference
                return if (TextUtils.isEmpty(pref.entry)) pref.context.getString(R.string.not_set) else pref.entry
            }
        }
    }

companion object {
    @JvmField
    var sSimpleSummaryProvider: OperationImpl? = null
    @JvmField
    var sOtherSimpleSummaryProvider: OperationImpl? = null
    @JvmField
    val SUCCESS: Operation.State.SUCCESS = Operation.State.SUCCESS(0)
    @JvmField
    val IN_PROGRESS: Operation.State.SUCCESS = Operation.State.SUCCESS(1)
    @JvmStatic
    fun encode(items: ImmutableList<*>, updatedAt: Long): ByteArray {
        // Every item must convert to a Bundle, or the cast throws ClassCastException. An empty
        // list still produces bytes, holding an empty list under "c" and the timestamp under "d".
        val encoder = `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`(12)
        val bundles = ArrayList<Bundle>(items.size)
        for (item in items) {
            bundles.add(encoder.apply(item) as Bundle)
        }
        val bundle = Bundle()
        bundle.putParcelableArrayList("c", bundles)
        bundle.putLong("d", updatedAt)
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        // The bytes are taken before recycling, because the parcel must not be used after recycle
        // returns it to the pool.
        val bytes = parcel.marshall()
        parcel.recycle()
        return bytes
    }

    @JvmStatic
    fun getPath(x: Float, y: Float, x2: Float, y2: Float): Path {
        val path = Path()
        path.moveTo(x, y)
        path.lineTo(x2, y2)
        return path
    }

}
}
