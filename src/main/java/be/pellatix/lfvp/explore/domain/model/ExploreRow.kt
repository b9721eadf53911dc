/*
 * Describes one row of the explore page. Each subtype narrows items to a single kind of item, so
 * collection tiles and teasers never share a row.
 */
package be.pellatix.lfvp.explore.domain.model

sealed class ExploreRow {
    abstract val id: String
    abstract val title: String
    abstract val items: List<ExploreItem>
    abstract val metaProvider: String?

    data class CollectionRow(
        override val id: String,
        override val title: String,
        override val items: List<ExploreItem.CollectionItem>,
        override val metaProvider: String?,
    ) : ExploreRow()

    /**
     * The view state maker reads portrait to choose a portrait or a landscape teaser view for
     * every item in the row.
     */
    data class TeaserRow(
        override val id: String,
        override val title: String,
        override val items: List<ExploreItem.Teaser>,
        override val metaProvider: String?,
        val portrait: Boolean,
        val metaResultType: String? = null,
    ) : ExploreRow()
}
