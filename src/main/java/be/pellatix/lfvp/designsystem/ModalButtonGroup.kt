/*
 * Data class holding a list of modal body items, compared by their contents.
 */
package be.pellatix.lfvp.designsystem

data class ModalButtonGroup(val items: ArrayList<ModalBodyItem>)
