package be.pellatix.lfvp.details.presentation.viewstate

/**
 * The details header's title: its text, or the title art image that stands for it (the text then
 * describes the image).
 */
sealed interface HeaderTitle {
    val title: String

    data class Text(override val title: String) : HeaderTitle

    data class Art(override val title: String, val titleArtImageUrl: String) : HeaderTitle
}
