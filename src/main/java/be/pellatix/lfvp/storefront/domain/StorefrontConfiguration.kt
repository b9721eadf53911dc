package be.pellatix.lfvp.storefront.domain

/**
 * The storefront pages the top navigation offers, in order; the first is the default page.
 */
data class StorefrontConfiguration(
    val pages: List<Page>,
) {
    data class Page(
        val id: String,
        val title: String,
    )
}
