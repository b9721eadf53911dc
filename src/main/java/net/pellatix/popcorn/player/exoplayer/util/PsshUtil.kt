/*
 * Finds the first key id in a common-format PSSH box and returns it as Base64 text. One extension
 * reads the box from the DrmInitData scheme data tagged with the common PSSH UUID. The other reads
 * it from a Base64 string holding a raw box. Both pass the bytes to PsshUtil.parsePsshBox, which
 * wraps Media3's PsshAtomUtil and writes each key id UUID as 16 bytes. Parse exceptions are logged
 * and turned into null.
 */
package net.pellatix.popcorn.player.exoplayer.util

import android.util.Base64
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.extractor.mp4.PsshAtomUtil
import java.nio.ByteBuffer
import java.util.UUID

private const val TAG = "PsshUtil"

/**
 * Scans scheme data in index order and returns the first match, so among duplicates the earlier
 * entry wins; returns null when nothing matches or there is no scheme data.
 */
private fun DrmInitData.find(matcher: (DrmInitData.SchemeData) -> Boolean): DrmInitData.SchemeData? {
    for (i in 0 until schemeDataCount) {
        val data = get(i)
        if (matcher(data)) {
            return data
        }
    }
    return null
}

/**
 * Returns null when no entry has the common PSSH UUID, the entry has no data, the box fails to
 * parse, or it lists no keys, as with a version 0 box.
 */
fun DrmInitData.getDefaultKidBase64(
    base64Encoder: (ByteArray) -> String = { array ->
        Base64.encodeToString(array, Base64.NO_WRAP)
    }
): String? {
    return try {
        this
            .find { it.uuid == C.COMMON_PSSH_UUID }
            ?.data
            ?.let { PsshUtil.parsePsshBox(it) }
            ?.keys
            ?.firstOrNull()
            ?.let(base64Encoder)
    } catch (e: Exception) {
        // Logs only when warning logging is enabled for the tag; the caller gets null either way.
        if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, "Failed to parse default keyid from drm init data", e)
        null
    }
}

fun String.getDefaultKidBase64(
    base64Decoder: (String) -> ByteArray = { string ->
        Base64.decode(string, Base64.NO_WRAP)
    },
    base64Encoder: (ByteArray) -> String = { array ->
        Base64.encodeToString(array, Base64.NO_WRAP)
    }
): String? {
    // Decoding runs before the try, so a malformed Base64 string throws to the caller instead of
    // giving null.
    val decoded = this.let(base64Decoder)
    return try {
        decoded
            .let { PsshUtil.parsePsshBox(it) }
            ?.keys
            ?.firstOrNull()
            ?.let(base64Encoder)
    } catch (e: Exception) {
        if (Log.isLoggable(TAG, Log.WARN)) Log.w(TAG, "Failed to parse default keyid from pssh box", e)
        null
    }
}

/**
 * A PSSH box: the DRM system it is for and the key ids (KIDs, 16 bytes each) it names.
 */
class PsshBox(val systemId: UUID, val keys: List<ByteArray>)

/**
 * ByteBuffer is big-endian by default, so the most significant 8 bytes come first and the 16 bytes
 * keep the UUID's order.
 */
object PsshUtil {
    /** The box in [data], or null when [data] is no PSSH box; a version 0 box names no keys. */
    fun parsePsshBox(data: ByteArray): PsshBox? = PsshAtomUtil.parsePsshAtom(data)?.let { atom ->
        PsshBox(atom.uuid, atom.keyIds.orEmpty().map { ByteBuffer.allocate(16).putLong(it.mostSignificantBits).putLong(it.leastSignificantBits).array() })
    }
}
