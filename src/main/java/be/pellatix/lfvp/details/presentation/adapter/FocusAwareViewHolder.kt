package be.pellatix.lfvp.details.presentation.adapter

/**
 * A row that knows where D-pad focus may leave it to, and what kind of focus place it is.
 */
interface FocusAwareViewHolder {
    val type: FocusType

    fun canMoveFocusLeft(): Boolean

    fun canMoveFocusRight(): Boolean

    fun canMoveFocusUp(): Boolean
}
