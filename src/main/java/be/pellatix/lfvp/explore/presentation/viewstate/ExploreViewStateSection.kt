package be.pellatix.lfvp.explore.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class ExploreViewStateSection : ViewStateDiffable {

    /**
     * Always null for every section, and subclasses cannot override it.
     */
    final override fun getChangePayload(diffable: ViewStateDiffable): Any? = null

    // The constructor takes the spacing first, while equality, hashing and the string form follow id, items, spacing.
    class Swimlane(
        val itemSpacingInPixels: Int,
        override val id: String,
        val items: List<ExploreItemViewState>
    ) : ExploreViewStateSection() {

        /**
         * Sections are equal only when id, items (compared element by element) and spacing all
         * match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Swimlane) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (items != other.items) {
                return false
            }
            return itemSpacingInPixels == other.itemSpacingInPixels
        }

        /**
         * Hashes the same three fields as equals, so equal swimlanes always hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + itemSpacingInPixels.hashCode()
            return result
        }

        override fun toString(): String =
            "Swimlane(id=$id, items=$items, itemSpacingInPixels=$itemSpacingInPixels)"
    }

    /** A row's title above its content. */
    data class Title(override val id: String, val text: String) : ExploreViewStateSection()

    data class Grid(
        override val id: String,
        val items: List<ExploreItemViewState>,
        val columnCount: Int,
        val horizontal: Boolean,
        val itemSpacingInPixels: Int
    ) : ExploreViewStateSection()
}

/** The explore page: a title and a content section a row, and whether it is loading. */
data class ExploreViewState(
    val isLoading: Boolean,
    val sections: List<ExploreViewStateSection>,
)
