package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel

/**
 * The two lines of a coming-soon teaser from the backend's top label and from-date label.
 */
fun interface ComingSoonLabelMapper {
    fun map(label: String?, fromLabel: String): ComingSoonLabel
}
