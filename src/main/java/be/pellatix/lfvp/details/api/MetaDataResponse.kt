package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

import metadata.MetaData

@JsonClass(generateAdapter = true)
data class MetaDataResponse(
    val label: String,
    val values: List<String> = emptyList(),
    val items: List<MetaDataItem> = emptyList()
) {
    /**
     * MetaData gets the label and each item's value in the order received; values plays no part in
     * the result.
     */
    internal fun toDomain(): MetaData = MetaData(label, items.map { it.value })

    @JsonClass(generateAdapter = true)
    data class MetaDataItem(
        val value: String
    )
}
