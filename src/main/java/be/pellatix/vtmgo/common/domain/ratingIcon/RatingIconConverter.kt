/*
 * Moshi uses these two functions to read a JSON string array as RatingIcon constants by name and
 * to write them back by name.
 */
package be.pellatix.vtmgo.common.domain.ratingIcon

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ratingicon.RatingIcon

class RatingIconConverter {
    // Values that don't match a known icon are skipped
    @FromJson
    fun fromStringList(values: List<String>): List<RatingIcon> =
        values.mapNotNull { value ->
            try {
                // Matching is exact and case-sensitive on the constant name.
                RatingIcon.valueOf(value)
            } catch (e: Exception) {
                null
            }
        }

    @ToJson
    fun toStringList(values: List<RatingIcon>): List<String> =
        values.map { it.name }
}
