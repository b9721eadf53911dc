/*
 * Moshi converter that maps TargetType to its enum name and back, where an unknown or invalid name
 * reads as null instead of failing.
 */
package be.pellatix.vtmgo.common.domain

import app.core.data.model.target.TargetType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TeaserTargetTypeConverter {
    @FromJson
    fun fromString(value: String?): TargetType? {
        return try {
            value?.let { TargetType.valueOf(it) }
        } catch (ignored: Exception) {
            null
        }
    }

    @ToJson
    fun toString(targetType: TargetType?): String? {
        return targetType?.name
    }
}
