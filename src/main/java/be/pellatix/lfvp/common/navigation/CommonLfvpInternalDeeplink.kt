/*
 * Sealed set of internal deeplink targets: home, an asset's detail page with an optional season
 * index and an add-to-my-list flag, or playback of an asset.
 */
package be.pellatix.lfvp.common.navigation

sealed class CommonLfvpInternalDeeplink {

    data object Home : CommonLfvpInternalDeeplink()


    data class Detail(
        val assetId: String,
        val seasonIndex: Int?,
        val addToMyList: Boolean,
    ) : CommonLfvpInternalDeeplink()


    data class Playback(
        val assetId: String,
    ) : CommonLfvpInternalDeeplink()
}
