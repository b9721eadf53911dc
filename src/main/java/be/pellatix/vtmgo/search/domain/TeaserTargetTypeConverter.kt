/*
 * Maps TargetType to and from its enum constant name for Moshi.
 */
package be.pellatix.vtmgo.search.domain

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import target.TargetType

class TeaserTargetTypeConverter {
    @FromJson
    fun fromString(value: String?): TargetType? = try {
        value?.let { TargetType.valueOf(it) }
    } catch (e: Exception) { null }

    @ToJson
    fun toString(targetType: TargetType?): String? = targetType?.name
}
