/*
 * Holds a required id plus an optional title, image URLs and a list flag, read as JSON by a Moshi
 * adapter and passed as a Parcelable.
 */
package be.pellatix.lfvp.trending.nav

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class TrendingFilteredCallerParameters(
  val id: String,
  val title: String? = null,
  val headerImage: String? = null,
  val addedToMyList: Boolean = false,
  val backgroundImageUrl: String? = null
) : Parcelable
