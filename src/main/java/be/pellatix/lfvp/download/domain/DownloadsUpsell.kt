/*
 * Holds downloads upsell content: a title, the user's current products and the products they need.
 * Moshi can parse it, and being Parcelable it can travel in a Bundle.
 */
package be.pellatix.lfvp.download.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DownloadsUpsell(
    val title: String,
    val currentProducts: List<Current>,
    val neededProducts: List<Needed>
) :
    Parcelable {
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Current(val name: String, val byline: String, val logoUrl: String) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Needed(
        val name: String,
        val logoUrl: String?,
        val uniqueSellingPoints: List<String>,
        val highlighted: Boolean,
    ) : Parcelable
}
