package be.pellatix.lfvp.storefront.presentation.container

sealed class StorefrontContainerViewState {

    /**
     * One storefront without top navigation, opened on its own (e.g. from a teaser).
     */
    data class Standalone(
        val title: String,
        val page: Page,
    ) : StorefrontContainerViewState()

    data class MultiPage(
        val topNavigation: TopNavigation,
        val pages: List<Page>,
    ) : StorefrontContainerViewState() {

        data class TopNavigation(
            val items: List<Item>,
            val exitKidsZoneVisible: Boolean,
        ) {
            val activeItem: Item?
                get() = items.firstOrNull { it.isSelected }

            data class Item(
                val itemId: String,
                val title: String,
                val isSelected: Boolean,
            )
        }
    }

    /**
     * A page of the pager: the storefront it shows.
     */
    data class Page(
        val storefrontId: String,
    )
}
