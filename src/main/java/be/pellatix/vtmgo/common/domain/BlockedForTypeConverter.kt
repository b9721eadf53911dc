/*
 * Moshi converter between BlockedForType and its constant name; a null or unrecognised string
 * reads as null instead of failing the parse.
 */
package be.pellatix.vtmgo.common.domain

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import be.pellatix.lfvp.uicomponents.blockedfor.BlockedForType

class BlockedForTypeConverter {
    @FromJson
    fun fromString(value: String?): BlockedForType? =
        value?.let {
            try {
                BlockedForType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }

    @ToJson
    fun toString(value: BlockedForType?): String? =
        value?.name
}
