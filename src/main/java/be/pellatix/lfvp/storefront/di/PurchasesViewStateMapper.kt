/*
 * Turns the purchases section of the my-list detail into the view model's purchases state, keeping
 * the tab name and choosing between an empty message and a list of teasers.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel

/**
 * The when covers both state subtypes, Empty and Items, with no else branch; the empty state
 * flattens its call to action into a separate label and storefront id.
 */
internal val PurchasesViewStateMapper: (MyListDetail.Purchases) -> MyListStorefrontViewModel.ViewState.Purchases =
    { purchases ->
        MyListStorefrontViewModel.ViewState.Purchases(
            tabName = purchases.tabName,
            state = when (val state = purchases.state) {
                is MyListDetail.Purchases.State.Empty -> MyListStorefrontViewModel.ViewState.Purchases.Empty(
                    state.title,
                    state.message,
                    state.cta.label,
                    state.cta.storefrontId
                )

                is MyListDetail.Purchases.State.Items -> MyListStorefrontViewModel.ViewState.Purchases.Teasers(
                    state.teasers.map {
                        // Each purchased item keeps its detail id, the source item, title and
                        // image URLs in domain order; an Items state with no teasers yields empty
                        // Teasers, not Empty.
                        MyListStorefrontViewModel.ViewState.Purchases.Teaser(
                            it.detailId,
                            it,
                            it.title,
                            it.imageUrl,
                            it.overlayImageUrl
                        )
                    }
                )
            }
        )
    }
