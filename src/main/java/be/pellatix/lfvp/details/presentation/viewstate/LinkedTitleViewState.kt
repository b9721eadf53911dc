package be.pellatix.lfvp.details.presentation.viewstate

/**
 * The linked title's card on the details screen (a program's film, a film's program).
 */
data class LinkedTitleViewState(
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val title: String,
    val description: String?,
)
