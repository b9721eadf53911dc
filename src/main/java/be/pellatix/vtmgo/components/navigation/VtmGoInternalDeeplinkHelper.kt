package be.pellatix.vtmgo.components.navigation

import android.net.Uri

/**
 * Builds the app's own deeplinks in the paths VtmGoExternalDeeplinkParser reads back.
 */
class VtmGoInternalDeeplinkHelper(private val scheme: String) {

    /**
     * The detail page of [resourceId], on season [seasonId] when given; [playIfPossible] adds the
     * add-to-my-list marker the parser reads as the detail's addToMyList.
     */
    fun createDetailLink(seasonId: Int?, resourceId: String, playIfPossible: Boolean): String =
        link {
            appendPath("product").appendPath(resourceId)
            seasonId?.let { appendPath("season").appendPath(it.toString()) }
            if (playIfPossible) appendPath("toevoegen-aan-mijn-lijst")
        }

    fun createPlaybackLink(assetId: String): String =
        link { appendPath("video").appendPath(assetId).appendPath("asset") }

    private fun link(path: Uri.Builder.() -> Unit): String =
        Uri.Builder().scheme(scheme).authority("app").apply(path).build().toString()
}
