package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailsCallerParameters(
    val assetId: String,
    val selectedSeason: Int? = null,
    val shouldAddToMyList: Boolean? = null,
    val stacked: Boolean = false,
)
