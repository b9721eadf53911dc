package net.pellatix.popcorn.drm

import android.media.MediaDrm
import androidx.media3.common.C

/**
 * Reads the Widevine security level of the device (1 for L1, 3 for L3); 3 when Widevine is not
 * available.
 */
class DrmLevelChecker {

    val securityLevel: Int
        get() = try {
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            try {
                mediaDrm.getPropertyString("securityLevel").removePrefix("L").toIntOrNull() ?: 3
            } finally {
                mediaDrm.close()
            }
        } catch (e: Exception) {
            3
        }
}
