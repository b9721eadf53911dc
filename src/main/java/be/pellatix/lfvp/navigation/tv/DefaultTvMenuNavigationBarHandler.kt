/*
 * Connects a TV side menu to a NavController. Selecting a menu item starts a coroutine that waits,
 * marks the menu non-closable, and navigates to the matching destination, using the logged-out
 * live destination when the user is not logged in. While that coroutine is active, a move from the
 * menu into details is stored in lastFocusedView instead of being performed.
 * NavigationDestinationListener completes that focus move once the destination changes. The
 * handler observes the activity lifecycle from construction, and on destroy it cancels the pending
 * job, drops the stored view and unregisters itself.
 */
package be.pellatix.lfvp.navigation.tv

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import auth.AuthManager
import be.pellatix.lfvp.appcommon.presentation.tv.TvMenuView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m1.b_2
import be.pellatix.lfvp.navigation.R
import navigationbar.NavigationBarHandler
import navigationbar.TvMenuNavigationBar
import java.lang.ref.WeakReference

internal class DefaultTvMenuNavigationBarHandler(
    private val activity: AppCompatActivity,
    private val authManager: AuthManager,
) : NavigationBarHandler, LifecycleObserver {

    /**
     * Shared with NavigationDestinationListener, which reads it and clears it; it is set only
     * while a navigation job is active.
     */
    var lastFocusedView: View? = null
    /**
     * Holds the latest navigation coroutine; a new selection cancels the previous one.
     */
    private var job: Job? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun setupWithNavController(navigationBar: TvMenuNavigationBar?, navController: NavController) {
        val navigationBarRef = WeakReference<TvMenuNavigationBar>(navigationBar)
        navigationBarRef.get()?.apply {
            setMenuToDetailsListener {
                // During a navigation, the move right is deferred until the destination changes;
                // otherwise focus moves right at once.
                if (job?.isActive == true) lastFocusedView = it
                else it.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
            }
        }
        (navigationBar as TvMenuView).menuItemSelectedListeners.add(
            object : TvMenuNavigationBar.OnMenuItemSelectedListener {
                override fun onMenuItemSelected(menuItemId: Int) {
                    // For example, if three items are selected within 500 ms, the first two jobs
                    // are cancelled during their delay, so only the last one navigates.
                    if (job?.isActive == true) job?.cancel()

                    job = activity.lifecycleScope.launch {
                        val itemId: Int = menuItemId

                        // No navigation happens when the current destination's parent graph
                        // already has the selected item's id.
                        if (navController.currentDestination?.parent?.id != itemId) {

                            // wait briefly before making the tv menu non-closable
                            withContext(Dispatchers.c) { delay(500) }
                            navigationBarRef.get()?.setClosable(false)

                            var id: Int = itemId

                            if (!authManager.isLoggedIn() && itemId == R.id.bottom_nav_live)
                                id = R.id.bottom_nav_live_logged_out

                            try {
                                // With searchParents true, the lookup also checks enclosing
                                // graphs; the type of the node found decides whether animator or
                                // anim resources are used.
                                val currentDestination = navController.currentDestination?.parent?.findNode(id, true)
                                val fragment = currentDestination is b_2.a_2
                                // The navigation pops back to the graph's start destination and
                                // saves the popped state, so that setRestoreState can bring a
                                // tab's stack back when it is selected again.
                                navController.navigate(
                                    id,
                                    null, NavOptions.Builder()
                                        .setLaunchSingleTop(true)
                                        .setRestoreState(true)
                                        .setEnterAnim(if (fragment) R.animator.nav_default_enter_anim else R.anim.nav_default_enter_anim)
                                        .setExitAnim(if (fragment) R.animator.nav_default_exit_anim else R.anim.nav_default_exit_anim)
                                        .setPopEnterAnim(if (fragment) R.animator.nav_default_pop_enter_anim else R.anim.nav_default_pop_enter_anim)
                                        .setPopExitAnim(if (fragment) R.animator.nav_default_pop_exit_anim else R.anim.nav_default_pop_exit_anim)
                                        .setPopUpTo(navController.graph.findStartDestination().id, false, true)
                                        .build()
                                )
                            } catch (e: IllegalArgumentException) {
                                // ignore in case we can't find the destination
                            }
                        }
                    }
                }
            }
        )
        // The listener shares the weak bar reference and this handler, so it can select menu items
        // and finish deferred focus moves.
        navController.addOnDestinationChangedListener(
            NavigationDestinationListener(navigationBarRef, navController, this)
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling the job and clearing the view keeps no coroutine or view reference past the
        // activity's end.
        job?.cancel()
        lastFocusedView = null
        activity.lifecycle.removeObserver(this)
    }
}
