package be.pellatix.lfvp.common.domain

import com.squareup.moshi.JsonClass

/**
 * Meta-data containing a label and a list of values.
 */
@JsonClass(generateAdapter = true)
data class MetaData(
    val label: String,
    val values: List<String>
)
