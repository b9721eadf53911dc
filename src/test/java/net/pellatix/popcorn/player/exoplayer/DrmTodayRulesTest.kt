/*
 * Checks the DRMtoday provider against a small DASH manifest with two protected video
 * representations, 720p and 360p, each with its own key ID. Parsing the manifest fills a shared
 * RepresentationCache, which the provider reads through its callback. The test records every best
 * resolution the provider reports. Licences are hand-built protobuf messages, so contentKeyIds,
 * the listener and handleDrmError are driven without a licence server.
 */
package net.pellatix.popcorn.player.exoplayer

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.exoplayer.dash.PopcornDashManifestParser
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationCache
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationType
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayDrmCallbackListener
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayDrmProvider
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayWidevineDrmCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/**
 * The DRMtoday rules the player's DASH path rests on: the manifest's key of each representation (a KID written
 * without dashes too), the best resolution the licence's content keys allow, and a failing track's key left out
 * until no key is left.
 */
@RunWith(RobolectricTestRunner::class)
class DrmTodayRulesTest {
    /**
     * The HD key ID is written without dashes and the SD one with them, so both forms of
     * default_KID are parsed.
     */
    private val hdKid = "0123456789abcdef0123456789abcdef"
    private val sdKid = "fedcba98-7654-3210-fedc-ba9876543210"
    /**
     * Drops the dashes and reads each pair of hex digits as a byte: 32 digits give the 16 bytes of
     * a key ID.
     */
    private fun bytes(kid: String) = kid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    /**
     * The standard Base64 of those 16 bytes, the form in which the cache and contentKeyIds hold
     * key IDs.
     */
    private fun b64(kid: String) = Base64.getEncoder().encodeToString(bytes(kid))

    /**
     * One video representation whose cenc ContentProtection names kid as its default key ID;
     * bandwidth is width times 1000, so 1,280,000 for the 720p one.
     */
    private fun representation(id: String, width: Int, height: Int, kid: String) = """
        <Representation id="$id" codecs="avc1.64001f" width="$width" height="$height" bandwidth="${width * 1000}">
          <ContentProtection schemeIdUri="urn:mpeg:dash:mp4protection:2011" value="cenc" cenc:default_KID="$kid"/>
          <ContentProtection schemeIdUri="urn:uuid:EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED"/>
          <SegmentTemplate media="$id.m4s"><SegmentTimeline/></SegmentTemplate>
        </Representation>"""

    private val manifest = """<?xml version="1.0" encoding="UTF-8"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static" mediaPresentationDuration="PT60S" minBufferTime="PT2S">
          <Period id="0" start="PT0S"><AdaptationSet id="0" contentType="video" mimeType="video/mp4">
          ${representation("hd", 1280, 720, hdKid)}${representation("sd", 640, 360, sdKid)}
          </AdaptationSet></Period>
        </MPD>"""

    /** A Widevine licence message granting content keys [content] and a signing key. */
    private fun licence(vararg content: String): ByteArray {
        // A protobuf length-delimited field: the tag (number shl 3) or 2, then a one-byte length,
        // which holds only for values under 128 bytes.
        fun field(number: Int, value: ByteArray) = byteArrayOf(((number shl 3) or 2).toByte(), value.size.toByte()) + value
        // A protobuf varint field with wire type 0 and a one-byte value, enough for values up to
        // 127.
        fun varint(number: Int, value: Int) = byteArrayOf((number shl 3).toByte(), value.toByte())
        // A key entry: the key ID as field 1 (18 bytes) and its type as field 4 (2 bytes), wrapped
        // as field 3 for 22 bytes in all.
        fun key(kid: String, type: Int) = field(3, field(1, bytes(kid)) + varint(4, type))
        // Each content key gets type 2, and one more key of type 1 is added; with two content keys
        // the three entries come to 66 bytes, still under the one-byte length limit.
        val keys = content.map { key(it, 2) } + key("00112233445566778899aabbccddeeff", 1)
        return varint(1, 2) + field(2, keys.reduce(ByteArray::plus))
    }

    /**
     * Every resolution the provider reports, in order; the tests read the last.
     */
    private val best = mutableListOf<VideoResolution>()
    private val cache = RepresentationCache()
    /**
     * The provider reads the parsed representations through the cache; supported track keys are
     * ignored.
     */
    private val provider = DrmTodayDrmProvider(object : DrmProvider.Callback {
        override val representations get() = cache.representations
        override fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>) = Unit
        override fun onBestResolutionAllowedByLicenseChanged(resolution: VideoResolution) { best += resolution }
    })
    /**
     * One DRM error is reused; the format passed with it tells the provider which track failed.
     */
    private val drmError = PlaybackException("refused", null, PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION)
    private fun format(width: Int, height: Int) = Format.Builder().setWidth(width).setHeight(height).build()

    /**
     * Parsing fills the cache as a side effect; the returned manifest is not used.
     */
    private fun parse() = PopcornDashManifestParser(cache).parse(Uri.parse("m.mpd"), manifest.byteInputStream())

    @Test
    fun eachRepresentationKeepsTheKeyOfItsDefaultKid() {
        parse()
        assertEquals(
            listOf(RepresentationCache.Representation(1280, 720, b64(hdKid), RepresentationType.VIDEO), RepresentationCache.Representation(640, 360, b64(sdKid), RepresentationType.VIDEO)),
            cache.representations,
        )
    }

    @Test
    fun theLicencesContentKeysGiveTheBestResolutionAndAFailingKeyIsLeftOutUntilNoneIsLeft() {
        parse()
        DrmTodayDrmCallbackListener(provider).onLicenseKeysReceived(DrmTodayWidevineDrmCallback.contentKeyIds(licence(hdKid, sdKid)))
        // With both content keys granted, the larger representation is the best allowed.
        assertEquals(VideoResolution(1280, 720), best.last())

        // A failure on the 720p track drops its key and asks for a retry, and 360p becomes the
        // best allowed.
        assertEquals(DrmProvider.HandleDrmErrorResult.Retry, provider.handleDrmError(drmError, format(1280, 720)))
        assertEquals(VideoResolution(640, 360), best.last())
        // A failure on the last track left ends in Fail with this message.
        assertEquals(DrmProvider.HandleDrmErrorResult.Fail("No more DRM keys left to play"), provider.handleDrmError(drmError, format(640, 360)))
    }

    @Test
    fun aLicenceWithoutTheHdKeyAllowsSdOnlyAndAnUnknownTrackCannotRetry() {
        parse()
        // The type-1 key in the licence is left out of the content key IDs.
        assertEquals(setOf(b64(sdKid)), DrmTodayWidevineDrmCallback.contentKeyIds(licence(sdKid)))
        DrmTodayDrmCallbackListener(provider).onLicenseKeysReceived(DrmTodayWidevineDrmCallback.contentKeyIds(licence(sdKid)))
        assertEquals(VideoResolution(640, 360), best.last())
        // No representation is 1920x1080, and an error on that format ends in Fail.
        assertTrue(provider.handleDrmError(drmError, format(1920, 1080)) is DrmProvider.HandleDrmErrorResult.Fail)
        // Bytes that are not a licence message give no key IDs rather than an exception.
        assertEquals(emptySet<String>(), DrmTodayWidevineDrmCallback.contentKeyIds("not a licence".toByteArray()))
    }
}
