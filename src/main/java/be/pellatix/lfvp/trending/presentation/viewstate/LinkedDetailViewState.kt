/*
 * Holds the display data for a detail linked to a trending item: its id, text and image URLs, plus
 * Android string and drawable resource IDs for the play and my-list controls.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

/**
 * myListLabel defaults to the provider's label, so callers pass it only to override that label.
 */
@SuppressLint("CustomAnnotationLocation")
data class LinkedDetailViewState(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val metaData: ArrayList<MetaDataText>,
    @param:StringRes
    val playButtonLabel: Int,
    @param:DrawableRes
    val playButtonIcon: Int,
    @param:DrawableRes
    val myListIcon: Int,
    @param:StringRes
    val myListLabel: Int = VtmGoTrendingResourceProvider.myListLabel,
    @param:StringRes val myListContentDescriptionLabel: Int,
)
