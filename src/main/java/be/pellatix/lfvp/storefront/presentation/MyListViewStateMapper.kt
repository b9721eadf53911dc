package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * The my list page's state once a page arrives from the backend: loading is over, the edit mode and
 * the tab on show stay as they were.
 */
internal class MyListViewStateMapper {
    fun updateViewState(
        currentViewState: MyListStorefrontViewModel.ViewState,
        newMyListPage: MyListDetail,
    ): MyListStorefrontViewModel.ViewState = currentViewState.copy(
        isLoading = false,
        myList = currentViewState.myList.copy(
            teasers = newMyListPage.teasers.map {
                Swimlane.MyList.Teaser(it.detailId, it.title, it.imageUrl, it.overlayImageUrl, it.comingSoon)
            },
        ),
        purchases = newMyListPage.purchases?.let { purchases ->
            when (val state = purchases.state) {
                is MyListDetail.Purchases.State.Items ->
                    MyListStorefrontViewModel.ViewState.Purchases.Teasers(purchases.tabName, state.teasers.toList())
                is MyListDetail.Purchases.State.Empty ->
                    MyListStorefrontViewModel.ViewState.Purchases.Empty(purchases.tabName, state.title, state.description, state.cta)
            }
        },
    )
}
