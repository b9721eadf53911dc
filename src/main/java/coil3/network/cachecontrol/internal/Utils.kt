/*
 * Defines a kotlinx-datetime format for HTTP-style date strings and a helper that reads a
 * non-negative integer with a fallback. In each alternativeParsing call, the trailing block sets
 * how a value is written, and the listed lambdas are extra forms accepted only when parsing.
 */
package coil3.network.cachecontrol.internal

import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

internal val BROWSER_DATE_TIME_FORMAT = DateTimeComponents.Format {
  alternativeParsing(
    { chars(", ") },
  ) {
    dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
    chars(", ")
  }
  this.dayOfMonth(Padding.NONE)
  alternativeParsing(
    { char('-') },
  ) {
    char(' ')
  }
  alternativeParsing(
    { monthNumber() },
  ) {
    this.monthName(MonthNames.ENGLISH_ABBREVIATED)
  }
  alternativeParsing(
    { char('-') },
  ) {
    char(' ')
  }
  // With base year 1970, two-digit years fall in 1970 to 2069, so "99" gives 1999 and "24" gives
  // 2024.
  alternativeParsing(
    { yearTwoDigits(1970) },
  ) {
    this.year()
  }
  char(' ')
  hour()
  char(':')
  this.minute()
  optional(":0") {
    char(':')
    this.second()
  }
  chars(" ")
  alternativeParsing(
    { chars("GMT") },
    { chars("UTC") },
  ) {
    timeZoneId()
  }
}

// Clamps the parsed value to [0, Int.MAX_VALUE]; keeps this value if s is null or not a number.
internal fun Int.toNonNegativeInt(s: String?): Int {
  if (s == null) return this
  return try {
    // Parsing as Long lets "99999999999" clamp to Int.MAX_VALUE, but a number past Long's range
    // throws and keeps the receiver.
    val value = s.toLong()
    when {
      value > Int.MAX_VALUE -> Int.MAX_VALUE
      value < 0L -> 0
      else -> value.toInt()
    }
  } catch (_: NumberFormatException) {
    this
  }
}
