package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.annotation.ColorInt

sealed class SwimlaneBranding {

    /**
     * @param backgroundSmallImageUrl A URL for the small background image
     * @param backgroundMediumImageUrl A URL for the medium background image
     * @param backgroundLargeImageUrl A URL for the large background image
     * @param logoSmallImageUrl A URL for the small logo image
     * @param logoMediumImageUrl A URL for the medium logo image
     * @param logoLargeImageUrl A URL for the large logo image
     * @param logoAltText alt text for the logo
     */
    data class Large(
        @ColorInt val backgroundColor: Int?,
        val backgroundSmallImageUrl: String?,
        val backgroundMediumImageUrl: String?,
        val backgroundLargeImageUrl: String?,
        val logoSmallImageUrl: String?,
        val logoMediumImageUrl: String?,
        val logoLargeImageUrl: String?,
        val logoAltText: String?,
    ) : SwimlaneBranding()

    /**
     * @param backgroundImageUrl A URL for a background image
     * @param logoUrl A URL for a logo image
     */
    data class Small(
        @ColorInt val backgroundColor: Int?,
        val backgroundImageUrl: String?,
        val logoUrl: String,
    ) : SwimlaneBranding()
}
