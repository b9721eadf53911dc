package be.pellatix.lfvp.live.interactor

import androidx.room.util.StringUtil

/**
 * Data class, so results with equal channelSeoKey, including null, compare equal.
 */
data class Live(val channelSeoKey: String?) : StringUtil()
