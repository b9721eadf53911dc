/*
 * Inline wrapper for a marketing id string that is parcelable and reads from JSON as a plain
 * string.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
@JsonClass(generateAdapter = true)
value class MarketingId(
    val id: String,
) : Parcelable
