/*
 * Turns a color string into an Android color int via Color.parseColor, returning null when parsing
 * throws.
 */
package be.pellatix.lfvp.storefront.domain

import android.graphics.Color

object BrandingStyleMapperColorParser : (String) -> Int? by ::colorParser

private fun colorParser(hex: String) = try {
    Color.parseColor(hex)
} catch (e: Exception) {
    null
}
