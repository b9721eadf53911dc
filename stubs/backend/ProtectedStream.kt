// Stand-in for the app's backend (test and development only): the stream description of a DRM-protected video, as a
// Widevine-protected DASH stream has it: the manifest's ContentProtection elements (the common-encryption key id and a
// Widevine PSSH box) and each video track's segments in fragmented MP4: the initialization segment (`moov`, the track's
// encrypted AVC sample description) and one media segment of one encrypted sample, two seconds long. No licence is
// granted (POST /drm/licence always refuses), so no sample is ever decrypted.
package be.pellatix.stubs.backend

import java.util.Base64

internal object ProtectedStream {
    private const val KEY_ID = "9eb4050d-e44b-4802-932e-27d75083e266"
    private const val WIDEVINE_SYSTEM_ID = "edef8ba979d64acea3c827dcd51d21ed"
    private const val SEGMENT_TICKS = 180_000

    /** A video track: its size and its sequence parameter set (AVC High profile, level 3.1, of that size). */
    private class Track(val id: String, val width: Int, val height: Int, val sps: String)

    private val tracks = listOf(
        Track("video-720", 1280, 720, "6764001facb402802dc8"),
        Track("video-360", 640, 360, "6764001facb405017fca80"),
    )

    /** The on-demand DASH manifest of [seconds]: video in 720p and 360p under one content key (one segment each). */
    fun manifest(seconds: Int): String {
        val psshData = byteArrayOf(0x12, 0x10) + keyId
        val pssh = Base64.getEncoder().encodeToString(full("pssh", hex(WIDEVINE_SYSTEM_ID) + u32(psshData.size) + psshData))
        val representations = tracks.joinToString("\n") {
            """<Representation id="${it.id}" codecs="avc1.64001f" width="${it.width}" height="${it.height}" bandwidth="${it.width * 1500}">""" +
                """<SegmentTemplate timescale="90000" initialization="${it.id}/init.mp4" media="${it.id}/segment.m4s">""" +
                """<SegmentTimeline><S t="0" d="$SEGMENT_TICKS"/></SegmentTimeline></SegmentTemplate></Representation>"""
        }
        return """<?xml version="1.0" encoding="UTF-8"?>
            |<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static" mediaPresentationDuration="PT${seconds}S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-live:2011">
            |<Period id="0" start="PT0S"><AdaptationSet id="0" contentType="video" mimeType="video/mp4" segmentAlignment="true">
            |<ContentProtection schemeIdUri="urn:mpeg:dash:mp4protection:2011" value="cenc" cenc:default_KID="$KEY_ID"/>
            |<ContentProtection schemeIdUri="urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"><cenc:pssh>$pssh</cenc:pssh></ContentProtection>
            |$representations
            |</AdaptationSet></Period>
            |</MPD>""".trimMargin()
    }

    /** The initialization segment of the track [trackId] (`ftyp` and `moov`), or null for a track the stream hasn't. */
    fun initSegment(trackId: String): ByteArray? {
        val track = tracks.firstOrNull { it.id == trackId } ?: return null
        val sps = hex(track.sps)
        val pps = hex("68ce3c80")
        val avcC = box("avcC", byteArrayOf(1, 100, 0, 31, 0xff.toByte(), 0xe1.toByte()) + u16(sps.size) + sps + byteArrayOf(1) + u16(pps.size) + pps)
        // Common encryption ("cenc") of the AVC track: every sample protected, 8-byte IVs, the stream's key.
        val sinf = box("sinf", box("frma", "avc1".toByteArray()) + full("schm", "cenc".toByteArray() + u32(0x10000)) + box("schi", full("tenc", byteArrayOf(0, 0, 1, 8) + keyId)))
        val encv = box(
            "encv",
            ByteArray(6) + u16(1) + ByteArray(16) + u16(track.width) + u16(track.height) + u32(0x480000) + u32(0x480000) + u32(0) + u16(1) +
                ByteArray(32) + u16(0x18) + u16(0xffff) + avcC + sinf,
        )
        val stbl = box("stbl", full("stsd", u32(1) + encv) + full("stts", u32(0)) + full("stsc", u32(0)) + full("stsz", u32(0) + u32(0)) + full("stco", u32(0)))
        val minf = box("minf", full("vmhd", ByteArray(8), flags = 1) + box("dinf", full("dref", u32(1) + full("url ", ByteArray(0), flags = 1))) + stbl)
        val mdia = box("mdia", full("mdhd", u32(0) + u32(0) + u32(90_000) + u32(0) + u16(0x55c4) + u16(0)) + full("hdlr", u32(0) + "vide".toByteArray() + ByteArray(13)) + minf)
        val matrix = u32(0x10000) + ByteArray(12) + u32(0x10000) + ByteArray(12) + u32(0x40000000)
        val tkhd = full("tkhd", u32(0) + u32(0) + u32(1) + u32(0) + u32(0) + ByteArray(16) + matrix + u32(track.width shl 16) + u32(track.height shl 16), flags = 7)
        val mvhd = full("mvhd", u32(0) + u32(0) + u32(1000) + u32(0) + u32(0x10000) + u16(0x100) + ByteArray(10) + matrix + ByteArray(24) + u32(2))
        val mvex = box("mvex", full("trex", u32(1) + u32(1) + u32(0) + u32(0) + u32(0)))
        return box("ftyp", "iso6".toByteArray() + u32(0) + "iso6dash".toByteArray()) + box("moov", mvhd + box("trak", tkhd + mdia) + mvex)
    }

    /** The media segment of the track [trackId] (`moof` and `mdat`): one encrypted IDR sample, or null for a track the stream hasn't. */
    fun mediaSegment(trackId: String): ByteArray? {
        if (tracks.none { it.id == trackId }) return null
        val sample = u32(12) + byteArrayOf(0x65) + ByteArray(11)
        fun moof(dataOffset: Int) = box(
            "moof",
            full("mfhd", u32(1)) + box(
                "traf",
                full("tfhd", u32(1), flags = 0x20000) + full("tfdt", u32(0) + u32(0), version = 1) +
                    full("trun", u32(1) + u32(dataOffset) + u32(SEGMENT_TICKS) + u32(sample.size), flags = 0x301) + full("senc", u32(1) + ByteArray(8)),
            ),
        )
        return moof(moof(0).size + 8) + box("mdat", sample)
    }

    private val keyId get() = hex(KEY_ID.replace("-", ""))

    private fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
    private fun u32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun box(type: String, body: ByteArray) = u32(8 + body.size) + type.toByteArray() + body
    private fun full(type: String, body: ByteArray, flags: Int = 0, version: Int = 0) = box(type, u32((version shl 24) or flags) + body)
}
