/*
 * Defines the two headers an upsell card can show, a logo image with a name or a plain text title,
 * as a sealed type that is both parcelable and JSON-serializable.
 */
package be.pellatix.lfvp.upsell.presentation

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import kotlinx.parcelize.Parcelize

sealed class UpsellHeader : Parcelable {

    @Keep
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Logo(
        val logoUrl: String,
        val name: String,
    ) : UpsellHeader()

    @Keep
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Title(val name: String) : UpsellHeader()

    /**
     * The companion's factory writes a "serializationType" label of "title" or "logo" next to the
     * fields and uses it to pick the subtype when reading; no fallback is set for any other label.
     */
    companion object {
        // Picks the header subtype from the "serializationType" label.
        @JvmField
        val polymorphicAdapter = PolymorphicJsonAdapterFactory
            .of(UpsellHeader::class.java, "serializationType")
            .withSubtype(Title::class.java, "title")
            .withSubtype(Logo::class.java, "logo")
    }
}
