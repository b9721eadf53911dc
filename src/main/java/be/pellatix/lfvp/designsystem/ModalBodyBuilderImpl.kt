package be.pellatix.lfvp.designsystem

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Button group calls are delegated, while body text is collected here.
 */
class ModalBodyBuilderImpl : ModalButtonGroupBuilder by PathBuilder(3) {
    val items = arrayListOf<ModalBodyItem>()

    /**
     * Appends in call order; empty or repeated labels are kept.
     */
    fun text(label: String) {
        items += ModalBodyItem.Text(label)
    }
}
