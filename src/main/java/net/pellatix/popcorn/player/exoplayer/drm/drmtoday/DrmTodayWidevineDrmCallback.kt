package net.pellatix.popcorn.player.exoplayer.drm.drmtoday

import android.util.Base64
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import java.util.UUID

/**
 * Asks DRMtoday's Widevine licence server for a licence (its token in the `x-dt-auth-token` header) and tells
 * [callback] the content keys the licence grants: DRMtoday grants only the keys of the tracks the viewer may
 * play, which is how the provider picks the tracks.
 */
class DrmTodayWidevineDrmCallback(
    licenseServerUrl: String,
    authToken: String?,
    private val callback: DrmTodayDrmCallbackListener,
    httpDataSourceFactory: HttpDataSource.Factory,
) : MediaDrmCallback {

    private val httpCallback = HttpMediaDrmCallback(licenseServerUrl, httpDataSourceFactory).apply {
        if (authToken != null) setKeyRequestProperty(AUTH_TOKEN_HEADER, authToken)
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        httpCallback.executeProvisionRequest(uuid, request)

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray =
        httpCallback.executeKeyRequest(uuid, request).also { callback.onLicenseKeysReceived(contentKeyIds(it)) }

    companion object {
        const val AUTH_TOKEN_HEADER = "x-dt-auth-token"

        private const val LICENSE_TYPE = 2L
        private const val CONTENT_KEY_TYPE = 2L

        /**
         * The ids (Base64) of the content keys of a Widevine licence: a SignedMessage (type 1 = LICENSE, msg 2)
         * whose License holds KeyContainers (3) with an id (1) and a type (4). None when the response is no
         * licence message.
         */
        fun contentKeyIds(response: ByteArray): Set<String> = try {
            val message = fields(response)
            val license = message.takeIf { it.value(1) == LICENSE_TYPE }?.value(2) as? ByteArray
            fields(license ?: ByteArray(0))
                .filter { it.first == 3 }
                .map { fields(it.second as ByteArray) }
                .filter { it.value(4) == CONTENT_KEY_TYPE }
                .mapNotNull { it.value(1) as? ByteArray }
                .map { Base64.encodeToString(it, Base64.NO_WRAP) }
                .toSet()
        } catch (e: IndexOutOfBoundsException) {
            emptySet()
        } catch (e: ClassCastException) {
            emptySet()
        }

        private fun List<Pair<Int, Any>>.value(field: Int): Any? = firstOrNull { it.first == field }?.second

        /** The protocol-buffer fields of [bytes] in order: a number with a varint (Long) or a length-delimited value (ByteArray). */
        private fun fields(bytes: ByteArray): List<Pair<Int, Any>> {
            val fields = mutableListOf<Pair<Int, Any>>()
            var i = 0
            fun varint(): Long {
                var value = 0L
                var shift = 0
                while (true) {
                    val b = bytes[i++].toInt()
                    value = value or ((b and 0x7f).toLong() shl shift)
                    if (b and 0x80 == 0) return value
                    shift += 7
                }
            }
            while (i < bytes.size) {
                val key = varint()
                val field = (key ushr 3).toInt()
                when ((key and 7).toInt()) {
                    0 -> fields += field to varint()
                    1 -> i += 8
                    2 -> {
                        val length = varint().toInt()
                        if (length < 0 || i + length > bytes.size) throw IndexOutOfBoundsException()
                        fields += field to bytes.copyOfRange(i, i + length)
                        i += length
                    }
                    5 -> i += 4
                    else -> throw IndexOutOfBoundsException()
                }
            }
            return fields
        }
    }
}
