/*
 * Builds and animates a side menu for a TV interface that is driven by D-pad keys and focus.
 * setMenu must run first: it inflates one row per MenuItem into two containers and records the
 * row-to-item map that selection, clicks and focus handling all read. Setting isMenuVisible slides
 * and fades every row in or out, while focus moving onto or off a row expands or collapses the
 * logo and labels. These four animators are built lazily and cached until the next setMenu.
 * Selection lives in the isSelected flag of the row views, and the listener hears about
 * visibility, slides, item choices and right presses.
 */
package be.pellatix.lfvp.appcommon.presentation.tv

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import be.pellatix.lfvp.app.common.R
import v80.a_2

class TvMenuView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context, attrs
) {
    /**
     * The label views of the menu items.
     * ViewGroup instances represent ImageView+TextView combinations.
     */
    private val labels: List<View> get() = menuItems.keys.map { (it as ViewGroup).getChildAt(1) }

    /**
     * Configuration for the content of the TV menu.
     */
    data class Config(
        val logoRes: Int,
        val menuItems: List<MenuItem>,
        val bottomMenuItems: List<MenuItem>,
        val initialSelectedId: Int,
    )

    /**
     * Data object for defining a menu item.
     */
    data class MenuItem(val id: Int, @StringRes val label: Int, @DrawableRes val icon: Int)

    /**
     * Notified when slide animations have started.
     */
    interface TvMenuListener {
        /**
         * Called from the isMenuVisible setter only when the value actually changes, after the
         * matching animation has been started.
         */
        fun onVisibilityChanged(visible: Boolean)

        /**
         * Collapse/expand animation started.
         */
        fun onSlideStarted(newState: TvMenuState, newSlidePx: Float, durationMs: Long)

        /**
         * Invoked when D-pad right is released, and also when the already selected item is clicked
         * again.
         */
        fun onRightPressed()

        /**
         * Invoked only when a click picks an item other than the current selection; setSelectedId
         * never calls it.
         */
        fun onMenuItemSelected(menuItem: MenuItem)
    }

    enum class TvMenuState {
        COLLAPSED,
        EXPANDED
    }

    /**
     * The current collapsed/expanded state.
     */
    private var state: TvMenuState = TvMenuState.COLLAPSED

    /**
     * Is the menu currently visible/active?
     */
    private var menuVisible = false

    var isMenuVisible: Boolean
        get() = menuVisible
        set(value) {
            // Writing the same value again is ignored, so animations are not restarted and the
            // listener hears each change once.
            if (value != menuVisible) {
                if (value) {
                    // The opposite set is cancelled first so the two sets do not drive the same
                    // translation and alpha properties at once.
                    disappearMenuAnimation.cancel()
                    appearMenuAnimation.start()
                } else {
                    appearMenuAnimation.cancel()
                    disappearMenuAnimation.start()
                    // collapseIfVisible runs while menuVisible is still true, because the field is
                    // only updated below; assigning it first would make the collapse return early
                    // and leave the labels expanded.
                    collapseIfVisible()
                }
                listener?.onVisibilityChanged(value)
                menuVisible = value
            }
        }

    /**
     * Primary listener.
     */
    var listener: TvMenuListener? = null

    /**
     * The Items for this menu.
     */
    private lateinit var menuItems: Map<View, MenuItem>

    /**
     * Returns the first view whose isSelected is set, in map insertion order. first() throws
     * NoSuchElementException when no row is selected, so some row must match initialSelectedId or
     * have been selected since.
     */
    private val currSelectedMenuItem: Pair<View, MenuItem>
        get() = menuItems.filter { it.key.isSelected }.entries.first().toPair()

    /**
     * Changes only the highlighted row and makes no listener call. Throws IllegalArgumentException
     * when no item has that id.
     */
    fun setSelectedId(selectedId: Int) {
        if (currSelectedMenuItem.second.id == selectedId) {
            // Early out if the selection doesn't change
            return
        }
        // Inverts the map to item-to-view and keeps the first entry whose item id matches.
        val newSelected = menuItems.entries.associate { it.value to it.key }.filterKeys { it.id == selectedId }.entries.firstOrNull()
            ?: throw IllegalArgumentException("Could not find a menu item with id: $selectedId")
        selectView(newSelected.value)
    }

    /**
     * No-op when hidden or already collapsed; state itself changes only when the collapse animator
     * actually starts.
     */
    private fun collapseIfVisible() {
        if (!menuVisible || state == TvMenuState.COLLAPSED) {
            return
        }

        expandMenuAnimation.cancel()
        collapseMenuAnimation.start()
    }

    /**
     * Mirror of collapseIfVisible: hidden or already expanded menus are left as they are.
     */
    private fun expandIfVisible() {
        if (!menuVisible || state == TvMenuState.EXPANDED) {
            return
        }

        collapseMenuAnimation.cancel()
        expandMenuAnimation.start()
    }

    /**
     * Builds animations which slide the menu items in or out on the X axis, with delay.
     */
    private fun buildSlideAnimation(isBecomingVisible: Boolean): AnimatorSet {
        // Each call creates a new set; the property getters below cache the result.
        val set = AnimatorSet()
        set.duration = slideAnimationDuration
        set.interpolator = if (isBecomingVisible) AccelerateInterpolator() else DecelerateInterpolator()
        val animationDistancePx = slideAnimationDistanceXPx
        val container = listOf(menuContainer, bottomMenuContainer)
        val views = container.flatMap { it.children.toList() }
        val slideIn = views.mapIndexed { i, view ->
            ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                if (isBecomingVisible) -animationDistancePx else 0f,
                if (isBecomingVisible) 0f else -animationDistancePx
            ).apply {
                // Rows are staggered by 50 ms in container order, top list first and then the
                // bottom list. With three top and two bottom rows, the last bottom row starts
                // after 200 ms.
                startDelay = (i * 50).toLong()
            }
        }
        val fadeIn = views.mapIndexed { i, view ->
            ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                if (isBecomingVisible) 0f else 1f,
                if (isBecomingVisible) 1f else 0f
            ).apply {
                startDelay = (i * 50).toLong()
            }
        }

        // Both lists go into the same set and start together, so each row's slide and fade share
        // its staggered delay.
        set.playTogether(slideIn)
        set.playTogether(fadeIn)
        // Containers become visible as soon as appearing starts, so the fade can be seen, but are
        // set to GONE only when disappearing ends. A cancelled disappear therefore leaves them
        // visible.
        if (isBecomingVisible) {
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    container.forEach { it.visibility = if (isBecomingVisible) View.VISIBLE else View.GONE }
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    container.forEach { it.visibility = if (isBecomingVisible) View.VISIBLE else View.GONE }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        return set
    }

    /**
     * Returns a visibility (alpha) and movement (x translation) animation to collapse/expand the menu.
     */
    private fun createStateAnimator(state: TvMenuState): Animator {
        // The offset passed to onSlideStarted is 0 when collapsing and the full tvMenuWidth when
        // expanding.
        return when (state) {
            // Collapsing moves the logo and labels left by the item translation distance and fades
            // them to 0. state is updated when the animator starts, not when it ends.
            TvMenuState.COLLAPSED -> buildLogoAndLabelAnimation(state, -slideAnimationDistanceXPx, 0f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        this@TvMenuView.state = state
                        listener?.onSlideStarted(
                            this@TvMenuView.state,
                            0f,
                            slideAnimationDuration
                        )
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            // Expanding returns the logo and labels to translation 0 and full alpha.
            TvMenuState.EXPANDED -> buildLogoAndLabelAnimation(state, 0f, 1f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        this@TvMenuView.state = state
                        listener?.onSlideStarted(
                            this@TvMenuView.state,
                            slidingContainerAnimationDistanceXPx,
                            slideAnimationDuration
                        )
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
    }

    /**
     * Each ofFloat call passes only an end value, so every animation starts from the property's
     * current value. A collapse cancelled halfway and followed by an expand resumes from that
     * point.
     */
    private fun buildLogoAndLabelAnimation(
        state: TvMenuState,
        translationX: Float,
        alpha: Float
    ): AnimatorSet {
        val logoAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(logoView, View.TRANSLATION_X, translationX),
                ObjectAnimator.ofFloat(logoView, View.ALPHA, alpha)
            )
        }
        // Labels are read from the rows that exist when this animator is built; labels takes child
        // index 1 of each row.
        val labelAnims = labels.map {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(it, View.TRANSLATION_X, translationX),
                    ObjectAnimator.ofFloat(it, View.ALPHA, alpha)
                )
            }
        }
        // The outer duration and interpolator are applied to every child animation.
        return AnimatorSet().apply {
            startDelay = 0L
            interpolator = when (state) {
                TvMenuState.COLLAPSED -> DecelerateInterpolator()
                TvMenuState.EXPANDED -> AccelerateInterpolator()
            }
            duration = slideAnimationDuration
            // play followed by playTogether starts the logo and every label at the same moment.
            play(logoAnim)
            playTogether(labelAnims)
        }
    }

    /**
     * Focusses on correct menu item.
     */
    private fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Rows sit inside a container that is a direct child of this view, so parent.parent ==
        // this means a row gained focus. When focus arrives from outside the menu, it is
        // redirected to the selected row whichever row the focus search picked.
        if (newFocus?.parent?.parent == this && oldFocus?.parent?.parent != this) {
            a_2.a.k("TV Menu gained focus. Focussing on ${resources.getString(currSelectedMenuItem.second.label)}")
            // Focus moved to this TV menu, but from an unexpected view.
            currSelectedMenuItem.first.requestFocus()
        }

        // A null oldFocus skips the expand or collapse decision entirely.
        if (oldFocus != null) {
            val currFocus = findFocus()
            // findFocus returns the focused descendant or null. Any focus that is not a row,
            // including focus outside this view, collapses the labels.
            val focusedMenuItem = menuItems[currFocus]
            if (focusedMenuItem != null) {
                a_2.a.k("Menu item focused: ${resources.getString(focusedMenuItem.label)}")
                expandIfVisible()
            } else {
                a_2.a.k("Curr focus: $currFocus")
                collapseIfVisible()
            }
        }
    }

    /**
     * Clicks are ignored while the menu is hidden.
     */
    private fun handleMenuItemClick(me: View, mi: MenuItem) {
        if (!menuVisible) {
            return
        }
        // Compares by data-class equality; clicking the already selected item is reported as a
        // right press instead.
        if (mi != currSelectedMenuItem.second) {
            selectView(me)
            listener?.onMenuItemSelected(mi)
        } else {
            listener?.onRightPressed()
        }
    }

    private fun createMenuItemView(tvMenuConfig: Config, mi: MenuItem): ViewGroup {
        val v = View.inflate(context, R.layout.lfvp_tv_menu_item, null) as ViewGroup
        // Rows start transparent while the menu is hidden so the appear animation can fade them
        // in.
        v.alpha = if (menuVisible) 1f else 0f
        v.findViewById<TextView>(R.id.label).setText(mi.label)
        v.findViewById<ImageView>(R.id.icon).setImageResource(mi.icon)
        v.setOnClickListener {
            handleMenuItemClick(it, mi)
        }
        // If no item matches initialSelectedId, no row is selected and currSelectedMenuItem will
        // throw.
        if (mi.id == tvMenuConfig.initialSelectedId) {
            v.isSelected = true
            v.requestFocus()
        }
        return v
    }

    private fun selectView(toSelect: View) {
        // Clears every other row so exactly one view stays selected, which currSelectedMenuItem
        // relies on.
        menuItems.keys.forEach { it.isSelected = it == toSelect }
    }

    private val logoView by lazy { findViewById<ImageView>(R.id.logo) }
    private val menuContainer by lazy { findViewById<ViewGroup>(R.id.menu_container) }
    private val bottomMenuContainer by lazy { findViewById<ViewGroup>(R.id.bottom_menu_container) }
    /**
     * Dimensions are read once on first use and kept for the life of the view.
     */
    private val slideAnimationDistanceXPx by lazy(resources.getDimensionPixelSize(R.dimen.tvMenuItemTranslation)::toFloat)
    private val slidingContainerAnimationDistanceXPx by lazy(
        resources.getDimensionPixelSize(
            R.dimen.tvMenuWidth
        )::toFloat
    )
    /**
     * The duration is stored as a float resource and truncated by toLong, so 250.9 becomes 250 ms.
     */
    private val slideAnimationDuration by lazy(resources.getFloat(R.dimen.tvMenuSlideDuration)::toLong)
    /**
     * Built on first use and again after setMenu replaces the items. Only the child views present
     * at that moment are animated.
     */
    private var appearAnimationCache: AnimatorSet? = null
    private var disappearAnimationCache: AnimatorSet? = null
    private var expandAnimationCache: Animator? = null
    private var collapseAnimationCache: Animator? = null
    /**
     * Each getter builds its animator on first access and stores it. After setMenu clears the
     * caches, the next read rebuilds from the new rows.
     */
    private val appearMenuAnimation: AnimatorSet
        get() = appearAnimationCache ?: buildSlideAnimation(true).also { appearAnimationCache = it }
    private val disappearMenuAnimation: AnimatorSet
        get() = disappearAnimationCache ?: buildSlideAnimation(false).also { disappearAnimationCache = it }
    private val expandMenuAnimation: Animator
        get() = expandAnimationCache ?: createStateAnimator(TvMenuState.EXPANDED).also { expandAnimationCache = it }
    private val collapseMenuAnimation: Animator
        get() = collapseAnimationCache ?: createStateAnimator(TvMenuState.COLLAPSED).also { collapseAnimationCache = it }

    init {
        View.inflate(context, R.layout.lfvp_tv_menu, this)
        // Clipping is disabled so rows translated left of their containers are still drawn.
        this.clipChildren = false
        this.clipToPadding = false
    }

    /**
     * Reinitializes the menu's contents.
     */
    fun setMenu(tvMenuConfig: Config) {
        // Cached animators are cancelled and dropped because their ObjectAnimators target rows
        // that are about to be removed.
        listOf(appearAnimationCache, disappearAnimationCache, expandAnimationCache, collapseAnimationCache).forEach { it?.cancel() }
        appearAnimationCache = null
        disappearAnimationCache = null
        expandAnimationCache = null
        collapseAnimationCache = null
        logoView.setImageResource(tvMenuConfig.logoRes)
        logoView.z = 1f
        menuContainer.removeAllViews()
        menuContainer.z = 1f
        bottomMenuContainer.removeAllViews()
        bottomMenuContainer.z = 1f
        // Keys are row views, and insertion order puts top items before bottom items.
        val miMap = mutableMapOf<View, MenuItem>()

        tvMenuConfig.menuItems.forEach { mi ->
            val mv = createMenuItemView(tvMenuConfig, mi)
            menuContainer.addView(mv)
            miMap[mv] = mi
        }
        tvMenuConfig.bottomMenuItems.forEach { mi ->
            val mv = createMenuItemView(tvMenuConfig, mi)
            bottomMenuContainer.addView(mv)
            miMap[mv] = mi
        }

        // Assigned last; until the first setMenu call, any read of menuItems throws
        // UninitializedPropertyAccessException.
        menuItems = miMap
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Right is reported only on key release. Returning true stops both press and release from
        // being dispatched any further.
        val handled = if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Do not focus
            if (event.action == KeyEvent.ACTION_UP) listener?.onRightPressed()
            true
        } else {
            // All other keys take the normal ViewGroup dispatch path.
            super.dispatchKeyEvent(event)
        }
        return handled
    }

    /**
     * Kept in a field so the exact same instance can be removed on detach.
     */
    private val globalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        onGlobalFocusChanged(oldFocus, newFocus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The listener sees focus changes anywhere in this view tree, not only inside this menu.
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so no focus callbacks reach a detached menu.
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
        super.onDetachedFromWindow()
    }
}
