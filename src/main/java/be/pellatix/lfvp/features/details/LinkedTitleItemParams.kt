package be.pellatix.lfvp.features.details

/**
 * A title of a details page's list (more like this) as the analytics events name it.
 */
data class LinkedTitleItemParams(val title: String, val targetId: String)
