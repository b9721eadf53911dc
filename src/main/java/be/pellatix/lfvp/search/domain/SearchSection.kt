package be.pellatix.lfvp.search.domain

/**
 * Star-projected teasers can only be read, as Any?, never added to.
 */
data class SearchSection(
    val generatedId: String,
    val title: String,
    val teasers: ArrayList<*>,
    val type: String
)
