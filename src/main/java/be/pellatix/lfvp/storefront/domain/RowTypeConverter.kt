/*
 * Lets Moshi map RowType to its string value and back. A string becomes the first RowType whose
 * value equals it. An unknown string or a null becomes null rather than throwing.
 */
package be.pellatix.lfvp.storefront.domain

import app.common.core.domain.model.RowType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RowTypeConverter {
    @FromJson
    fun fromString(value: String?): RowType? {
        return if (value == null) {
            null
        } else RowType.values().firstOrNull { it.value == value }
    }

    @ToJson
    fun toString(rowType: RowType?): String? {
        return rowType?.value
    }
}
