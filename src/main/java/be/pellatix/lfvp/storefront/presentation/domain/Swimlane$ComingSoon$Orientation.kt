package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Adding a value breaks every exhaustive when over this type.
 */
enum class `Swimlane$ComingSoon$Orientation` {
    PORTRAIT, LANDSCAPE
}
