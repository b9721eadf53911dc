package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Only two values, so when expressions over this enum need no else branch.
 */
internal enum class SwimlaneSmallBrandedOrientation {
    PORTRAIT, LANDSCAPE,
}
