package be.pellatix.lfvp.libs.videoplayerview.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the player plays: the asset, the player token that authorises it and where the viewer
 * stopped, with the next playable (the next episode) when there is one.
 */
@Parcelize
data class Playable(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val playerToken: String?,
    val playerPositionSeconds: Int,
    val nextPlayable: NextPlayable?,
    val posterImageUrl: String?,
    val programTitle: String?,
    val programId: String?,
    val savePlayerPosition: Boolean,
) : Parcelable {

    @Parcelize
    data class NextPlayable(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val imageUrl: String?,
        val fullTitle: String?,
    ) : Parcelable {
        /**
         * A next playable the backend names can be played.
         */
        val isPlayable: Boolean
            get() = id.isNotEmpty()
    }
}
