package be.pellatix.lfvp.details.presentation.adapter

/**
 * A row that is told when it is seen, identified by the id it was bound with.
 */
interface VisibilityAwareViewHolder {
    val id: String

    fun onVisible()
}
