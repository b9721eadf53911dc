package be.pellatix.lfvp.storefront.presentation.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext

/**
 * One StorefrontFragment per page. Pages are keyed by storefront id, so a page that stays keeps
 * its fragment when the list changes.
 */
class StorefrontContainerPagerAdapter(
    private val storefrontContext: StorefrontContext,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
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
        StorefrontFragment(storefrontContext).apply {
            arguments = bundleOf(StorefrontFragment.ARG_STOREFRONT_ID to pages[position].storefrontId)
        }
}
