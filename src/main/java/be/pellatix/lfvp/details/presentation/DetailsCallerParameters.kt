/*
 * Arguments that open the details page; Android bundles carry them as a Parcelable, Moshi reads
 * them from JSON, and only assetId is required.
 */
package be.pellatix.lfvp.details.presentation

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DetailsCallerParameters(
    val assetId: String,
    val selectedSeason: Int? = null,
    val shouldAddToMyList: Boolean? = null,
    val stacked: Boolean = false,
) : Parcelable
