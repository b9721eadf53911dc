/*
 * Builds a real TvMenuView in a Robolectric activity with two label items, a profile avatar and
 * home selected, and feeds its destination listener NavDestinations by hand instead of navigating.
 * go() fakes a destination change for a route and a navigator name; selected() reads back the one
 * selected item. JUnit makes a new instance for each test, so each test starts with a new
 * activity, menu and listener.
 */
package be.pellatix.vtmgo.di

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import be.pellatix.lfvp.app.common.R
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The TV menu follows the destination: it hides on the listed routes, keeps its state under a dialog and selects
 * the item of the route's name; a click on the selected item or on a hidden menu changes no selection, a click on
 * another item (a label or the profile's avatar) selects it.
 */
@RunWith(RobolectricTestRunner::class)
class TvMenuRulesTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val menu = TvMenuView(activity, null).apply {
        activity.setContentView(this)
        setMenu(TvMenuView.Config(
            R.drawable.ic_vtmgo_logo,
            listOf(TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_home, R.drawable.ic_home_menu, R.string.tv_menu_home),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_live, R.drawable.ic_live_menu, R.string.tv_menu_live)),
            listOf(TvMenuView.MenuItem.ProfileAvatar(R.id.root_nav_profile, "Tess", "")),
            R.id.root_nav_home,
        ))
    }
    /**
     * The menu should hide on the startup and player routes and select the live item on the live
     * route; the routes given below carry arguments ("player/{asset}"), so the match has to be on
     * the route's name, not the whole string.
     */
    private val listener = tvMenuDestinationChangedListener(listOf("startup", "player"), mapOf("live" to R.id.root_nav_live))

    /**
     * The navigator name is the destination's navigator name, "fragment" or "dialog", which lets
     * the listener tell a dialog from a page.
     */
    private fun go(route: String, navigator: String = "fragment") =
        listener.onDestinationChanged(menu, NavDestination(navigator).apply { this.route = route })

    /**
     * single() throws when no item or more than one is selected, so every call also checks that
     * exactly one is.
     */
    private fun selected() = menu.menuItems.filterKeys { it.isSelected }.values.single().id

    @Test
    fun `the menu hides on the listed routes, keeps its state under a dialog and selects the route's item`() {
        go("store_front?id={id}")
        assertTrue(menu.isMenuVisible)
        go("player/{asset}")
        assertFalse(menu.isMenuVisible)
        go("store_front?id={id}")
        // A dialog leaves the menu as the storefront left it, visible, although its route begins
        // with "player".
        go("player_dialog", navigator = "dialog")
        assertTrue(menu.isMenuVisible)
        go("live?channelSeoKeyArg={channelSeoKeyArg}")
        assertEquals(R.id.root_nav_live, selected())
    }

    @Test
    fun `items set while the menu is hidden are shown when it shows`() {
        go("store_front?id={id}")
        // The items were set in the initializer before any destination showed the menu; showing it
        // makes every one of them visible.
        assertTrue(menu.menuItems.keys.all { it.visibility == View.VISIBLE })
    }

    @Test
    fun `a click on a hidden menu or on the selected item selects nothing else, on another item selects it`() {
        fun click(id: Int) = menu.menuItems.entries.single { it.value.id == id }.let { menu.onMenuItemClicked(it.key, it.value) }
        // No destination has been shown yet, so the menu is still hidden and the click leaves home
        // selected.
        click(R.id.root_nav_live)
        assertEquals(R.id.root_nav_home, selected())
        go("store_front?id={id}")
        click(R.id.root_nav_home)
        assertEquals(R.id.root_nav_home, selected())
        // The avatar is selected on click just as a label item is.
        click(R.id.root_nav_profile)
        assertEquals(R.id.root_nav_profile, selected())
    }
}
