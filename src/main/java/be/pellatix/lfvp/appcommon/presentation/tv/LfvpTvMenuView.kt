/*
 * Side menu for TV that builds one clickable view per configured item and keeps only a few of them
 * focusable, so directional navigation enters at the selected item and moves one item at a time.
 * Setting menuConfig rebuilds both containers and the view-to-item map that every other method
 * reads. Setting selectedMenuItem marks views selected and recomputes focusability. While
 * attached, a global focus listener tracks which item has focus and reports focus and menu
 * visibility to the listener. When the selected item is disappearing, it also re-arms a delayed
 * recompute after 2.5 s.
 */
package be.pellatix.lfvp.appcommon.presentation.tv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import be.pellatix.lfvp.app.common.R
import extensions.dpToPx

class LfvpTvMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    interface MenuListener {

        fun onItemClicked(item: MenuItem)
        fun onItemFocused(item: MenuItem)
        fun onVisibilityChanged(visible: Boolean)
    }

    data class TvMenuConfig(
        @DrawableRes val logoRes: Int,
        val menuItems: List<MenuItem>,
        val bottomMenuItems: List<MenuItem>,
        @IdRes val selectedMenuItemId: Int
    )

    data class MenuItem(
        @IdRes val destinationId: Int,
        @StringRes val label: Int,
        @DrawableRes val icon: Int,
        val disappearing: Boolean,
    )

    var listener: MenuListener? = null

    var menuConfig: TvMenuConfig? = null
        set(value) {
            field = value

            // A null config leaves the previous logo image in place, while the item views are
            // still cleared below.
            value?.let { menuConfig -> logo.setImageResource(menuConfig.logoRes) }

            menuContainer.removeAllViews()
            bottomMenuContainer.removeAllViews()

            // Main items come first and bottom items after, and toMap keeps that insertion order.
            // The indices used by updateFocusability therefore run across both containers, so the
            // last main item and the first bottom item count as neighbours.
            val items = mutableListOf<Pair<ViewGroup, MenuItem>>()
            value?.menuItems?.forEach {
                val itemView = createMenuItemView(it).apply { menuContainer.addView(this) }
                items += itemView to it
            }
            value?.bottomMenuItems?.forEach {
                val itemView = createMenuItemView(it).apply { bottomMenuContainer.addView(this) }
                items += itemView to it
            }

            menuItemViews = items.toMap()
            // Assigning through the setter also refreshes isSelected on the new views. With a null
            // config, or no matching id, the selection becomes null.
            selectedMenuItem = menuItemViews.values.find { it.destinationId == value?.selectedMenuItemId }
            // focusedMenuItem may still hold an item from the previous config. If no equal item
            // exists now, its index is -1, the range becomes -2..0, and only the first item is
            // focusable.
            updateFocusability(focusedMenuItem)
            scheduleFocusReset()
        }

    /**
     * Item whose view last received global focus, or null once focus moved outside the item views.
     */
    private var focusedMenuItem: MenuItem? = null

    var selectedMenuItem: MenuItem? = null
        set(value) {
            field = value

            menuItemViews.forEach { (itemView, item) ->
                itemView.isSelected = item == value
            }
            // findFocus gives the focused view inside this layout. It is found in the map only
            // when an item view itself holds focus; otherwise only the selected item stays
            // focusable.
            updateFocusability(menuItemViews[findFocus()])
        }

    private val logo: ImageView
    private val menuContainer: ViewGroup
    private val bottomMenuContainer: ViewGroup
    /**
     * Keyed by item view, so a focused view resolves back to its item; iteration order defines
     * item indices.
     */
    private var menuItemViews: Map<ViewGroup, MenuItem> = mapOf()

    private val itemSpacing = dpToPx(8)
    private val handler = Handler(Looper.getMainLooper())
    private var globalFocusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    init {
        inflate(context, R.layout.lfvp_tv_menu, this)
        menuContainer = findViewById(R.id.menu_container)
        bottomMenuContainer = findViewById(R.id.bottom_menu_container)
        logo = findViewById(R.id.logo)
    }

    private fun createMenuItemView(item: MenuItem) = (inflate(context, R.layout.lfvp_tv_menu_item, null) as ViewGroup).apply {

        findViewById<TextView>(R.id.label).setText(item.label)
        findViewById<ImageView>(R.id.icon).setImageResource(item.icon)

        setOnClickListener {
            listener?.onItemClicked(item)
        }

        // Uses the selection current at inflation time; during a config change the
        // selectedMenuItem setter overwrites it right after.
        isSelected = item == selectedMenuItem
    }

    /**
     * Earlier pending resets are dropped, so at most one is waiting. Example: focus lands on an
     * item and then leaves the menu within 2.5 s, so the delayed call finds no focused item and
     * narrows focusability to the selected item.
     */
    private fun scheduleFocusReset() {
        handler.removeCallbacksAndMessages(null)
        selectedMenuItem?.let {
            if (it.disappearing) {
                handler.postDelayed({ updateFocusability(menuItemViews[findFocus()]) }, 2500)
            }
        }
    }

    // Without a focused item only the selected item can take focus; otherwise the focused item and its neighbours can.
    private fun updateFocusability(focusedItem: MenuItem?) {
        // Example with five items, selection at 0 and focus on index 3: indices 2, 3 and 4 become
        // focusable. With no focused item, only index 0 does. Equal duplicate items resolve to the
        // first match.
        val selectedItemIndex = menuItemViews.entries.indexOfFirst { it.value == selectedMenuItem }
        val newItemIndex = menuItemViews.entries.indexOfFirst { it.value == focusedItem }

        menuItemViews.keys.forEachIndexed { index, itemView ->
            itemView.isFocusable = when (focusedItem) {
                null -> index == selectedItemIndex
                else -> index in (newItemIndex - 1)..(newItemIndex + 1)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // focusedView can be null when focus leaves the window. The lookup then gives null, so the
        // menu reports itself hidden.
        val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { focusedView, _ ->

            focusedMenuItem = menuItemViews[focusedView]

            if (menuItemViews.keys.contains(focusedView)) {
                updateFocusability(menuItemViews[focusedView])
                listener?.onItemFocused(menuItemViews[focusedView] ?: return@OnGlobalFocusChangeListener)
                listener?.onVisibilityChanged(true)

                scheduleFocusReset()
            } else if (!menuItemViews.keys.contains(focusedView)) {
                listener?.onVisibilityChanged(false)
            }
        }
        globalFocusListener = focusListener
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        // Unregistering stops callbacks after detach, so a later attach does not leave two
        // listeners firing.
        globalFocusListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        globalFocusListener = null
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
