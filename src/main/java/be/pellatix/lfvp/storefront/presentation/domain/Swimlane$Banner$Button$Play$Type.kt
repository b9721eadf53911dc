package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Adding a value breaks every exhaustive when over this type.
 */
enum class `Swimlane$Banner$Button$Play$Type` {
    CATCH_UP, LIVE
}
