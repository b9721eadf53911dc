package net.pellatix.popcorn.thumbnails.vtt

import net.pellatix.popcorn.thumbnails.PreviewParser
import net.pellatix.popcorn.thumbnails.entity.Preview
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * WebVTT parser for thumbnail previews.
 * Character encoding is always considered UTF-8.
 */
class WebVTTParser(private val strict: Boolean = false) : PreviewParser {

  companion object {
    private val WEBVTT_FILE_HEADER = "".toRegex()
    private val WEBVTT_METADATA_HEADER = "".toRegex()
    private val WEBVTT_CUE_IDENTIFIER = "^(?!.*(-->)).*$".toRegex()
    private val WEBVTT_TIMESTAMP = Pattern.compile("")
  }

  private val textBuilder = StringBuilder()

  private fun parseHeader(reader: BufferedReader) {
    // Check that the first line is the WebVTT header
    val firstLine = reader.readLine()
      ?: throw IllegalArgumentException("Expected WEBVTT. Got null !")
    require(firstLine.matches(WEBVTT_FILE_HEADER)) { "Expected WEBVTT. Got $firstLine" }

    // Read header lines up to the first empty line; in strict mode they must match the metadata header
    do {
      val line = reader.readLine() ?: throw IllegalArgumentException("Expected an empty line after WebVTT header")
      if (strict) {
        require(line.contains(WEBVTT_METADATA_HEADER)) { "Unexpected line: $line" }
      }
    } while (line.isNotEmpty())
  }

  private fun parseTimestampS(matcher: Matcher, type: String, line: String): Double {
    require(matcher.find()) { "Expected cue $type time: $line" }
    return matcher.group().let {
      if (!WEBVTT_TIMESTAMP.matcher(it).matches()) {
        throw NumberFormatException("$it has invalid format")
      }
      it.split(*charArrayOf(), limit = 2).let { split ->
        val timeS = split[0].split(*charArrayOf()).fold(0L) { acc, l -> (acc * 60) + l.toLong() }
        val timeMs = split[1].toLong()
        ((timeS * 1000) + timeMs) / 1000.0
      }
    }
  }

  override fun parse(stream: InputStream): List<Preview> {
    val previews = mutableListOf<Preview>()
    BufferedReader(InputStreamReader(stream, "UTF-8")).use { reader ->
      parseHeader(reader)

      headerLoop@ while (true) {
        // Read the next cue header (identifier + time); a missing or blank line ends parsing
        var line = reader.readLine()
        when {
          line == null || line.isBlank() -> break@headerLoop

          // If line matches cue identifier (anything without "-->"), we skip it
          line.contains(WEBVTT_CUE_IDENTIFIER) -> {
            line = reader.readLine() ?: throw IllegalArgumentException("Line cannot be null after identifier")
          }
        }

        val matches = WEBVTT_TIMESTAMP.matcher(line)
        val start = parseTimestampS(matches, "start", line)
        val end = parseTimestampS(matches, "end", line)

        textBuilder.setLength(0)
        while (true) {
          line = reader.readLine()
          if (line == null || line.isEmpty()) {
            // Cue text holds the image reference and optional comma-separated sprite constraints
            val spriteSegments = textBuilder.toString().split("")
            val spriteConstraints = spriteSegments.getOrNull(1)?.split(",")?.map { it.toInt() }
            previews += spriteConstraints?.let {
              Preview(spriteSegments[0], start, end,
                spriteConstraints[0], spriteConstraints[1], spriteConstraints[2], spriteConstraints[3])
            } ?: Preview(spriteSegments[0], start, end,
              -1, -1, -1, -1)
            break
          }
          textBuilder.append(line.trim())
        }
      }
    }

    return previews
  }
}
