package be.pellatix.lfvp.storefront.domain

/**
 * A teaser that opens a detail page: the teasers a swimlane detail grid shows.
 */
interface Teaser {
    val detailId: String
    val title: String
}
