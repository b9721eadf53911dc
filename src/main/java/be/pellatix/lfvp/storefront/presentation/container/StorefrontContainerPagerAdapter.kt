package be.pellatix.lfvp.storefront.presentation.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext

/**
 * One StorefrontFragment per page, the my list page (the navigators' my list identifier) a
 * MyListStorefrontFragment on the tab the route named. Pages are keyed by storefront id, so a page
 * that stays keeps its fragment when the list changes.
 */
class StorefrontContainerPagerAdapter(
    private val storefrontContext: StorefrontContext,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val myListTab: String? = null,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var pages: List<StorefrontContainerViewState.Page> = emptyList()

    fun updatePages(pages: List<StorefrontContainerViewState.Page>) {
        if (this.pages != pages) {
            this.pages = pages
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long = pages[position].storefrontId.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = pages.any { it.storefrontId.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        if (pages[position].storefrontId == MY_LIST_IDENTIFIER) MyListStorefrontFragment(storefrontContext, myListTab)
        else StorefrontFragment(storefrontContext).apply {
            arguments = bundleOf(StorefrontFragment.ARG_STOREFRONT_ID to pages[position].storefrontId)
        }

    private companion object {
        const val MY_LIST_IDENTIFIER = "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"
    }
}
