/*
 * One metadata entry: its text, its style and whether an error icon precedes it.
 */
package be.pellatix.lfvp.uicomponents.metadatatext

data class MetaDataText(
    val text: String,
    val style: Style = Style.REGULAR,
    val showErrorIcon: Boolean = false,
) {
    enum class Style {
        REGULAR,
        HIGHLIGHTED,
    }
}
