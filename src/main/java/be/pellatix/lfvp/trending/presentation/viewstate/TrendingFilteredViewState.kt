/*
 * Carries everything the filtered trending screen renders: its loading flag, its rows, header text
 * and images, and the resource IDs for the my-list and play controls.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

/**
 * Among the resource IDs, only playButtonLabel may be null. myListLabel falls back to the
 * provider's default label when it is not passed.
 */
data class TrendingFilteredViewState(
    val loading: Boolean,
    val items: List<TrendingFilteredItemViewState>,
    val title: String,
    val metadataText: List<MetaDataText>,
    val headerImageUrl: String?,
    @param:DrawableRes
    val myListIcon: Int,
    @param:StringRes
    val myListLabel: Int = VtmGoTrendingResourceProvider.myListLabel,
    @param:StringRes
    val myListContentDescriptionLabel: Int,
    @param:StringRes
    val playButtonLabel: Int?,
    @param:DrawableRes
    val playButtonIcon: Int,
    val backgroundImageUrl: String?,
    val description: String?,
)
