package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Adding a value breaks every exhaustive when expression over this enum.
 */
internal enum class SwimlaneTitleIndicatorType {
    CHEVRON,
    DOT
}
