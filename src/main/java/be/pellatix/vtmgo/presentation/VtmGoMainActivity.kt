/*
 * Main screen built on BottomNavigationActivity that shows or hides the navigation, titles the
 * profile item by login state, and adds or removes the badge on the trending item. The badge
 * methods share one pattern. They fetch the badge stored under R.id.root_nav_trending on the
 * bottom bar view, then scan the bottom bar's item views for the one with that id. The add method
 * creates at most one badge per id and attaches it to the item view. The remove method first
 * detaches the badge from the item view and only then drops the stored entry.
 */
package be.pellatix.vtmgo.presentation

import android.view.Menu
import android.view.View

import badge.NavigationBadge

import base.BottomNavigationActivity

import bottomnav.BottomBarMenuView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.d_2
import com.google.android.material.navigation.f_2

import logging.Logger

import be.pellatix.vtmgo.R

class VtmGoMainActivity : BottomNavigationActivity() {

    /**
     * A true argument hides the navigation. With a side-menu layout only the menu is hidden, and
     * fullScreenController is not called.
     */
    fun setBottomBarVisibility(isFullScreen: Boolean) {
        if (navigationLayout().usesSideMenu()) {
            sideMenu().setMenuVisible(!isFullScreen)
        } else {
            Logger.log("Setting bottombar visibility to: $isFullScreen")
            bottomBar().setVisible(!isFullScreen)
            fullScreenController().setFullScreen(isFullScreen, this)
        }
    }

    override fun removeTrendingBadge(bottomNavigation: BottomNavigationView) {
        val trendingId = R.id.root_nav_trending
        // Detach the badge from the trending item view and forget it
        val bottomNavBar: BottomBarMenuView = bottomNavigation.c
        f_2.e(trendingId)
        val badges = bottomNavBar.t
        // The badge is read here but removed from the store only at the end, after the item view
        // has let go of it.
        val badge = badges.get(trendingId)
        f_2.e(trendingId)
        var navMenuItemView: d_2? = null
        val itemViews = bottomNavBar.g
        // If there is no item list or no matching view, only the stored entry is removed.
        if (itemViews != null) {
            for (itemView in itemViews) {
                if (itemView.id == trendingId) {
                    navMenuItemView = itemView
                    break
                }
            }
        }
        if (navMenuItemView != null && navMenuItemView.G != null) {
            val anchor: View? = navMenuItemView.o
            if (anchor != null) {
                navMenuItemView.setClipChildren(true)
                navMenuItemView.setClipToPadding(true)
                val attachedBadge = navMenuItemView.G
                if (attachedBadge != null) {
                    // The badge is taken off the same place it is drawn: the custom parent's
                    // foreground if one is set, otherwise the anchor view's overlay.
                    if (attachedBadge.getCustomParent() != null) {
                        attachedBadge.getCustomParent().setForeground(null)
                    } else {
                        anchor.overlay.remove(attachedBadge)
                    }
                }
            }
            // This is cleared even when the anchor is null, so the item view holds no badge
            // afterwards.
            navMenuItemView.G = null
        }
        if (badge != null) {
            badges.remove(trendingId)
        }
    }

    override fun updateProfileMenuItem(menu: Menu) {
        // One login check sets both the menu title and the activated state, so the two always
        // agree.
        val isProfileActive: Boolean = session().isLoggedIn()
        requireNotNull(menu.findItem(R.id.root_nav_profile)).setTitle(
            if (isProfileActive) R.string.profile else R.string.signin
        )
        // navigationView() may return null, in which case only the title changes.
        val profileMenuItem = navigationView()?.findViewById<View>(R.id.root_nav_profile)
        profileMenuItem?.isActivated = isProfileActive
    }

    override fun addTrendingBadge(bottomNavigation: BottomNavigationView) {
        val trendingId = R.id.root_nav_trending
        // Create the badge when missing and attach it to the trending item view
        val bottomNavBar: BottomBarMenuView = bottomNavigation.c
        f_2.e(trendingId)
        val badges = bottomNavBar.t
        var badge = badges.get(trendingId)
        // An existing badge is reused, so repeated calls never stack a second badge for the same
        // id.
        if (badge == null) {
            badge = NavigationBadge(bottomNavBar.context, null)
            badges.put(trendingId, badge)
        }
        f_2.e(trendingId)
        var navMenuItemView: d_2? = null
        val itemViews = bottomNavBar.g
        if (itemViews != null) {
            for (itemView in itemViews) {
                if (itemView.id == trendingId) {
                    navMenuItemView = itemView
                    break
                }
            }
        }
        // If no item view matches, the badge stays stored but unattached.
        if (navMenuItemView != null) {
            navMenuItemView.setBadge(badge)
        }
        // The tracker is notified on every call, even when no item view was found.
        trendingBadgeTracker().onBadgeShown()
    }
}
