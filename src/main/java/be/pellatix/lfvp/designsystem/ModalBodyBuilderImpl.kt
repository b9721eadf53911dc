/*
 * Builds modal body items, passing its list to the delegated ModalButtonGroupBuilderImpl; text
 * appends items in call order.
 */
package be.pellatix.lfvp.designsystem

class ModalBodyBuilderImpl private constructor(
    val items: ArrayList<ModalBodyItem>,
) : ModalButtonGroupBuilder by ModalButtonGroupBuilderImpl(items) {
    constructor() : this(arrayListOf())

    fun text(label: String) {
        items += ModalBodyItem.Text(label)
    }
}
