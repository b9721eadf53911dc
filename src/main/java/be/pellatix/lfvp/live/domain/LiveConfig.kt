package be.pellatix.lfvp.live.domain

import be.pellatix.lfvp.config.LfvpConfig

/**
 * The live pages' part of the config: how often the live page refreshes.
 */
data class LiveConfig(val liveRefreshMinutes: Int)

fun LfvpConfig.toLiveConfig(): LiveConfig = LiveConfig(liveRefreshMinutes)
