package be.pellatix.lfvp.search.presentation

object SearchCardConstants {
    /** The results list's item animations: RecyclerView's default add and remove duration. */
    const val ANIMATION_DURATION_MS = 120L
}
