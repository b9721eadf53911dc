package net.pellatix.popcorn.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The heartbeat of the play configuration: the token sent to `/config/heartbeat` every
 * [interval] seconds while the video plays.
 */
@Parcelize
data class Heartbeat(
    val token: String,
    val interval: Long = 60,
) : Parcelable
