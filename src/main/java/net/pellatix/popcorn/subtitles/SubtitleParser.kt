package net.pellatix.popcorn.subtitles

import java.io.InputStream
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * Reads the cues of a subtitle file.
 */
interface SubtitleParser {
    fun parse(inputStream: InputStream): List<Cue>
}
