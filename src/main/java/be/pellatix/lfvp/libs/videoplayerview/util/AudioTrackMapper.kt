package be.pellatix.lfvp.libs.videoplayerview.util

import android.content.res.Resources
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.vtmgo.copy.R as CopyR
import java.util.Locale
import net.pellatix.popcorn.player.Player

/**
 * Names the player's audio tracks for the controls: the language in the app's locale, with the
 * audio description label for a descriptive track. A track without a language keeps its own label.
 */
class AudioTrackMapper(
    private val appLocale: Locale,
    private val resources: Resources,
) {
    fun mapAudioTrackToLfvpAudioTrack(audioTrack: Player.AudioTrack): PlayerState.AudioTrack {
        val language = audioTrack.language.orEmpty()
        val displayLanguage = language.takeIf { it.isNotEmpty() }
            ?.let { Locale(it).getDisplayLanguage(appLocale) }
            ?: audioTrack.label.orEmpty()
        val audioDescription = if (audioTrack.descriptive) {
            resources.getString(CopyR.string.player_audiodescription)
        } else {
            null
        }
        return PlayerState.AudioTrack(
            id = audioTrack.id,
            language = language,
            label = listOfNotNull(displayLanguage, audioDescription).joinToString(" "),
        )
    }
}

fun audioTrackMapper(preferredLocale: Locale, resources: Resources) = AudioTrackMapper(preferredLocale, resources)
