/*
 * Swimlane branding in two forms: Small with one required logo and an optional background image,
 * and Large with three required background image sizes and optional logos. Either may lack a
 * background colour.
 */
package be.pellatix.lfvp.storefront.domain

sealed class BrandingStyle {
    data class Small(
        val backgroundColor: Int?,
        val backgroundImageUrl: String?,
        val logoUrl: String,
    ) : BrandingStyle()

    data class Large(
        val backgroundColor: Int?,
        val backgroundSmallImageUrl: String,
        val backgroundMediumImageUrl: String,
        val backgroundLargeImageUrl: String,
        val logoSmallImageUrl: String?,
        val logoMediumImageUrl: String?,
        val logoLargeImageUrl: String?,
        val logoAltText: String?,
    ) : BrandingStyle()
}
