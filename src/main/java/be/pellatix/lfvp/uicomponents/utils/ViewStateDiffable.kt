package be.pellatix.lfvp.uicomponents.utils

/**
 * A view state a list adapter can diff: [id] tells whether two states are the same item, equality
 * whether their contents are the same, and [getChangePayload] what changed between them.
 */
interface ViewStateDiffable {
    val id: String

    fun getChangePayload(other: ViewStateDiffable): Any? = null
}
