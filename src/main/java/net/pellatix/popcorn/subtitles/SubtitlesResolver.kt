package net.pellatix.popcorn.subtitles

import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * Fetches a subtitle file and reads its cues.
 */
interface SubtitlesResolver {
    suspend fun resolve(url: String): List<Cue>
}
