/*
 * Parcelable set of asset, user information, player zone and optional start position passed to the
 * video player; the start position defaults to null.
 */
package be.pellatix.lfvp.videoplayer

import android.os.Parcelable
import androidx.annotation.Keep
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.info.UserInformation

@Keep
@Parcelize
data class LfvpVideoPlayerCallerParameters(
    val asset: PlayableAsset,
    val userInfo: UserInformation,
    val playerZone: String,
    val startPositionSeconds: Double? = null,
) : Parcelable
