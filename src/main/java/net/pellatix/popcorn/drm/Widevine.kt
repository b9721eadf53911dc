package net.pellatix.popcorn.drm

import android.annotation.SuppressLint

import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player

/**
 * Widevine security levels.
 */
private const val WIDEVINE_L1 = 1
private const val WIDEVINE_L3 = 3

@SuppressLint("WrongConstant")
val widevineLevel = DrmLevelChecker().securityLevel

/**
 * Best resolution allowed by the device's Widevine level: L1 gets the best, others are capped at MD.
 */
var bestWidevineAllowedResolution =
    if (widevineLevel == WIDEVINE_L1) VideoResolution.BEST else VideoResolution.MD

/**
 * True only when both the width and the height of size fit within this resolution. For example,
 * 1280x720 allows 640x360 but not 1920x540.
 */
fun Player.Resolution.allows(size: Player.Resolution): Boolean {
    return size.width <= width && size.height <= height
}
