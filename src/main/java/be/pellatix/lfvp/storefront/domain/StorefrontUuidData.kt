/*
 * Holds an id and type string pair, with Moshi generating its JSON adapter.
 */
package be.pellatix.lfvp.storefront.domain

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class StorefrontUuidData(
  val id: String,

  val type: String
) {
  override fun toString(): String = "StorefrontUuidData(id=$id, type=$type)"
}
