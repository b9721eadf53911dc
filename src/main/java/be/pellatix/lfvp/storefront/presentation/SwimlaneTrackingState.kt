package be.pellatix.lfvp.storefront.presentation

/**
 * The ids of the rows (and marketing items) already tracked as seen on this page, so each is
 * tracked once.
 */
internal class SwimlaneTrackingState {
    val state: MutableSet<String> = mutableSetOf()
}
