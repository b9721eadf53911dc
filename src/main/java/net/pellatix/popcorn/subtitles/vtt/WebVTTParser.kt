/*
 * Reads a WebVTT stream into a list of Cue objects. parse checks the header and skips lines up to
 * the first empty one, then takes each cue block in turn: an optional identifier line, a timing
 * line whose two timestamps become start and end seconds and whose trailing settings set size,
 * alignment, position and line, and text lines joined until an empty line. Malformed headers and
 * timestamps throw, while bad setting values are only logged.
 */
package net.pellatix.popcorn.subtitles.vtt

import android.os.Build
import android.text.Html
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.subtitles.SubtitleParser
import net.pellatix.popcorn.subtitles.entity.Cue

class WebVTTParser(
    private val logger: Logger?,
    private val strict: Boolean = false,
    private val treatHtml: Boolean = true
) : SubtitleParser {

    companion object {
        private const val TAG = "WebVTTParser"

        /**
         * Regular expressions to validate and match WEBVTT structure.
         */
        private val WEBVTT_FILE_HEADER = "".toRegex()
        private val WEBVTT_METADATA_HEADER = "".toRegex()
        /**
         * Matches any line without an arrow marker, which parse treats as a cue identifier
         * preceding the timing line.
         */
        private val WEBVTT_CUE_IDENTIFIER = "^(?!.*(-->)).*$".toRegex()

        private val WEBVTT_TIMESTAMP = Pattern.compile("")
        private val WEBVTT_CUE_SETTING = Pattern.compile("")
        private val WEBVTT_COLOR_TAG = "".toRegex()
    }

    /**
     * Shared by every parse call and cleared per cue, so two parses on one instance at once would
     * mix their text.
     */
    private val textBuilder = StringBuilder()

    /**
     * Keeps only the first capture group of each color tag match, dropping the surrounding markup.
     */
    private fun filterOutColorTags(text: String): String {
        return WEBVTT_COLOR_TAG
            .replace(text, "$1")
    }

    /**
     * Throws [IllegalArgumentException] after parsing an invalid line
     * Returns with the header parsed and stream position located after the header
     */
    private fun parseHeader(bufferedReader: BufferedReader) {
        val header: String = bufferedReader.readLine()
            ?: throw IllegalArgumentException("Expected WEBVTT. Got null !")

        if (!header.contains(WEBVTT_FILE_HEADER)) {
            throw IllegalArgumentException("Expected WEBVTT. Got $header")
        }

        while (true) {
            val line = bufferedReader.readLine()
                ?: throw IllegalArgumentException("Expected an empty line after WebVTT header")

            // In strict mode every line up to and including the terminating empty line must match
            // the metadata pattern, since this check runs before the empty-line return.
            if (strict and !line.contains(WEBVTT_METADATA_HEADER)) {
                throw IllegalArgumentException("Unexpected line: $line")
            }

            if (line.isEmpty()) return
        }
    }

    private fun parseIntPercentage(value: String): Int {
        // Drops the last character and parses the rest, so 45% gives 45 while 150% throws; an
        // empty value throws from substring.
        val percentage = value.substring(0, value.length - 1).toInt()

        if (percentage in 0..100) {
            return percentage
        }

        throw NumberFormatException("$percentage is out of range [0-100]")
    }

    private fun parseTimestampS(matcher: Matcher, position: String, line: String): Double {
        // Each call advances the same matcher, so the first call reads the start time and the
        // second the end time from one line.
        if (!matcher.find()) {
            throw IllegalArgumentException("Expected cue $position time: $line")
        }

        val timestamp = matcher.group()
        if (!WEBVTT_TIMESTAMP.matcher(timestamp).matches()) {
            throw NumberFormatException("$timestamp has invalid format")
        }

        val (head, tail) = timestamp.split(*charArrayOf(), limit = 2)
        // Head parts fold in base 60 and the tail counts thousandths: parts 1, 2, 3 with tail 500
        // give 3723 s, then 3723500 ms, returned as 3723.5.
        val time = head
            .split(*charArrayOf())
            .fold(0L) { acc, elem -> acc * 60 + elem.toLong() }
            .times(1000) + tail.toLong()
        return time.div(1000.0)
    }

    override fun parse(inputStream: InputStream): List<Cue> {
        val cues = mutableListOf<Cue>()
        val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))

        // use closes the reader, and with it the stream, even when a parse error propagates out.
        bufferedReader.use {
            parseHeader(bufferedReader)
            while (true) {
                var nextLine = bufferedReader.readLine() ?: break
                if (nextLine.isBlank()) continue

                // A line lacking an arrow is taken as an identifier and the timing line is read
                // next; end of stream right after it throws.
                if (nextLine.contains(WEBVTT_CUE_IDENTIFIER)) {
                    nextLine = bufferedReader.readLine()
                        ?: throw IllegalArgumentException("Line cannot be null after identifier")
                }

                val line = nextLine
                var position = Cue.Alignment.START
                // -1 marks line, position and size as not set by any cue setting.
                var line2 = -1
                var position2 = -1
                var size = -1
                val timeline = WEBVTT_TIMESTAMP.matcher(line)
                val start = parseTimestampS(timeline, "start", line)
                val end = parseTimestampS(timeline, "end", line)

                // Settings are read from where the end timestamp first appears in the line onward.
                val lastEndIndex = line.indexOf(timeline.group())
                val settingLine = line.substring(lastEndIndex)
                val settingMatcher =
                    WEBVTT_CUE_SETTING.matcher(settingLine)

                while (settingMatcher.find()) {
                    val setting = settingMatcher.group()
                    val attribute = setting.split(*charArrayOf(), limit = 2)

                    val name = attribute[0]
                    val value = attribute[1]

                    // A bad value is logged and the earlier value kept, so one broken setting does
                    // not drop the cue; unknown names are ignored.
                    try {
                        when (name) {
                            "size" -> {
                                size = parseIntPercentage(value)
                            }
                            "align" -> {
                                position = when (value) {
                                    "left", "start" -> Cue.Alignment.START
                                    "middle" -> Cue.Alignment.MIDDLE
                                    "right", "end" -> Cue.Alignment.END
                                    else -> Cue.Alignment.START
                                }
                            }
                            "position" -> {
                                position2 = parseIntPercentage(value)
                            }
                            "line" -> {
                                // A percent sign selects a 0 to 100 percentage, otherwise the
                                // value is read as a plain integer line number.
                                line2 = if (value.contains("%"))
                                    parseIntPercentage(value)
                                else
                                    value.toInt()
                            }
                        }
                    } catch (ex: Throwable) {
                        logger?.w(TAG, "$name contains an invalid value : $value", ex)
                    }
                }

                textBuilder.setLength(0)

                while (true) {
                    val nextLine2 = bufferedReader.readLine()

                    // Only an empty line or end of stream closes the cue text; a line of spaces is
                    // trimmed and still appended.
                    if (nextLine2 == null || nextLine2.isEmpty()) {
                        break
                    }

                    if (textBuilder.isNotEmpty()) {
                        textBuilder.append("")
                    }

                    textBuilder.append(filterOutColorTags(nextLine2.trim()))
                }

                cues += Cue(
                    if (treatHtml) {
                        // API 24 and later take a mode flag; older releases use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= 24) {
                            Html.fromHtml(textBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(
                                textBuilder.toString()
                            )
                        }
                    } else textBuilder.toString(),
                    start,
                    end,
                    line2,
                    position2,
                    position,
                    size
                )
            }
        }

        return cues
    }
}
