package be.pellatix.lfvp.collection.domain

/** What the collection page does once: open a teaser's detail page, or hand an error to the app's error handling. */
sealed class CollectionAction {
    data class NavigateToDetail(val detailId: String) : CollectionAction()

    data class HandleError(val error: CollectionError) : CollectionAction()
}
