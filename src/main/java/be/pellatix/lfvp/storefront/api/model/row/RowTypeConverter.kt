/*
 * Maps RowType to and from its value string, for Moshi's annotation-based adapters.
 */
package be.pellatix.lfvp.storefront.api.model.row

import bh.RowType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RowTypeConverter {
    @FromJson
    fun fromString(value: String?): RowType? {
        return if (value == null) {
            null
        } else {
            // Scans every entry, and an unmatched string yields null rather than an error.
            RowType.entries.firstOrNull { fromJson ->
                value == fromJson.value
            }
        }
    }

    @ToJson
    fun toString(rowType: RowType?): String? {
        return rowType?.value
    }
}
