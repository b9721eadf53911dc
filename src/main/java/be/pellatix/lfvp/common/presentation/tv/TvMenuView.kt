/*
 * Builds and drives a side navigation menu for a TV layout: setMenu inflates one view per
 * configured entry into two containers and records them in menuItems, which later steps read to
 * find the selected view. Visibility (setMenuVisible) and expansion (expandMenu/collapseMenu) are
 * separate states, and expansion only changes while the menu is visible. Showing or hiding slides
 * and fades the items with staggered delays, while expanding or collapsing animates the logo and
 * tells the Listener how far and how long the content should move. A window-wide focus listener
 * expands the menu when focus lands on an item and collapses it otherwise, and addFocusables
 * routes incoming focus to the selected item.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.children
import be.pellatix.lfvp.app.common.R as AppCommonR
import be.pellatix.lfvp.common.R
import be.pellatix.vtmgo.VtmGoMainActivity
import timber.log.Timber

class TvMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Expansion state, tracked in currState; it is independent of isMenuVisible.
     */
    enum class State {
        COLLAPSED,
        EXPANDED
    }

    /**
     * Callbacks to the host; onMenuItemClicked and setMenuVisible also cast it to
     * VtmGoMainActivity, so the listener must be that activity for those paths.
     */
    interface Listener {
        fun requestContentFocus()

        /**
         * targetTranslationX is tvMenuWidth in pixels when expanding and 0 when collapsing;
         * duration matches the logo animation so content can move in step with it.
         */
        fun onStateChanged(state: State, targetTranslationX: Float, duration: Long)
    }

    /**
     * Entries compare by data class equality, which onMenuItemClicked uses to tell whether the
     * clicked entry is the selected one.
     */
    sealed class MenuItem(open val id: Int) {
        data class IconAndLabel(override val id: Int, @DrawableRes val icon: Int, @StringRes val label: Int) : MenuItem(id)
        data class ProfileAvatar(override val id: Int, val name: String, val avatarUrl: String) : MenuItem(id)
    }

    /**
     * initialSelectedId marks every entry with that id as selected when the views are built;
     * bottomMenuItems go into a separate container but share the same map.
     */
    data class Config(
        @DrawableRes val logoRes: Int,
        val menuItems: List<MenuItem>,
        val bottomMenuItems: List<MenuItem>,
        val initialSelectedId: Int
    )

    /**
     * Lazy because property initializers run before the init block inflates the layout, so an
     * eager findViewById would find nothing.
     */
    private val logoView: ImageView by lazy { findViewById<ImageView>(AppCommonR.id.logo) }
    private val menuContainer: ViewGroup by lazy { findViewById<ViewGroup>(AppCommonR.id.menuContainer) }
    private val bottomMenuContainer: ViewGroup by lazy { findViewById<ViewGroup>(AppCommonR.id.bottomMenuContainer) }
    /**
     * Used both as the item slide offset for show/hide and as the logo's collapsed offset.
     */
    private val slideAnimationDistanceXPx: Float by lazy { resources.getDimensionPixelSize(R.dimen.tvMenuItemTranslation).toFloat() }
    private val slidingContainerAnimationDistanceXPx: Float by lazy { resources.getDimensionPixelSize(R.dimen.tvMenuWidth).toFloat() }
    /**
     * Read as a float resource and truncated to whole milliseconds, so a value of 250.7 becomes
     * 250.
     */
    private val slideAnimationDuration: Long by lazy { resources.getFloat(R.dimen.tvMenuSlideDuration).toLong() }

    /**
     * Built once and reused; each start after cancel of the opposite animation runs the logo from
     * wherever it currently is.
     */
    private val expandMenuAnimation: Animator by lazy { createAnimationForState(State.EXPANDED) }
    private val collapseMenuAnimation: Animator by lazy { createAnimationForState(State.COLLAPSED) }

    private val accessibilityEventHandler: Handler = Handler(Looper.getMainLooper())
    private var currAppearDisappearAnimation: Animator? = null
    /**
     * Kept so onDetachedFromWindow can unregister the listener added in onAttachedToWindow.
     */
    private var globalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    /**
     * Maps each item view to its entry in insertion order: main items first, then bottom items.
     * Selection lives on the views' isSelected flag, not in this map.
     */
    var menuItems: Map<MenuItemView, MenuItem> = emptyMap()
        private set
    var isMenuVisible: Boolean = false
        private set
    private var currState: State = State.COLLAPSED

    var listener: Listener? = null

    /**
     * Inflates the layout into this view, so the lazy findViewById lookups resolve against its
     * children.
     */
    init {
        inflate(context, AppCommonR.layout.lfvp_tv_menu, this)
        clipChildren = false
        clipToPadding = false
        // FOCUS_AFTER_DESCENDANTS lets item views take focus before this container does.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Safe to call again: both containers are emptied and menuItems is replaced, so old views drop
     * out of focus and selection logic.
     */
    fun setMenu(tvMenuConfig: Config) {
        logoView.setImageResource(tvMenuConfig.logoRes)
        // z = 1 draws the logo and containers above siblings that keep the default z of 0.
        logoView.z = 1f

        menuContainer.removeAllViews()
        menuContainer.z = 1f

        bottomMenuContainer.removeAllViews()
        bottomMenuContainer.z = 1f


        menuItems = buildMap {
            for (menuItem in tvMenuConfig.menuItems) {
                val menuItemView = inflateMenuItem(tvMenuConfig, menuItem)
                menuContainer.addView(menuItemView)
                put(menuItemView, menuItem)
            }

            for (menuItem in tvMenuConfig.bottomMenuItems) {
                val menuItemView = inflateMenuItem(tvMenuConfig, menuItem)
                bottomMenuContainer.addView(menuItemView)
                put(menuItemView, menuItem)
            }
        }
    }

    /**
     * New views copy the current visibility: when the menu is hidden they start GONE with alpha 0,
     * and the appear animation makes them VISIBLE. Only the initially selected view is exposed to
     * accessibility.
     */
    private fun inflateMenuItem(
        tvMenuConfig: Config,
        menuItem: MenuItem
    ): MenuItemView {
        val menuItemView: MenuItemView = when (menuItem) {
            is MenuItem.IconAndLabel -> {
                val iconAndLabelMenuItemView = IconAndLabelMenuItemView(context)
                iconAndLabelMenuItemView.visibility = if (isMenuVisible) VISIBLE else View.GONE
                iconAndLabelMenuItemView.alpha = if (isMenuVisible) 1f else 0f
                iconAndLabelMenuItemView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                if (menuItem.id == tvMenuConfig.initialSelectedId) {
                    iconAndLabelMenuItemView.isSelected = true
                    iconAndLabelMenuItemView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                iconAndLabelMenuItemView.bind(menuItem)
                iconAndLabelMenuItemView.setOnClickListener { onMenuItemClicked(it, menuItem) }
                iconAndLabelMenuItemView
            }
            is MenuItem.ProfileAvatar -> {
                val profileAvatarMenuItemView = ProfileAvatarMenuItemView(context)
                profileAvatarMenuItemView.visibility = if (isMenuVisible) VISIBLE else View.GONE
                profileAvatarMenuItemView.alpha = if (isMenuVisible) 1f else 0f
                profileAvatarMenuItemView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                if (menuItem.id == tvMenuConfig.initialSelectedId) {
                    profileAvatarMenuItemView.isSelected = true
                    profileAvatarMenuItemView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                profileAvatarMenuItemView.bind(menuItem)
                profileAvatarMenuItemView.setOnClickListener { onMenuItemClicked(it, menuItem) }
                profileAvatarMenuItemView
            }
        }
        return menuItemView
    }

    /**
     * Updates only the views' selected flags; the listener is not notified. The early check via
     * currSelectedMenuItem requires that some view is already selected.
     */
    fun setSelectedId(id: Int) {
        if (currSelectedMenuItem.second.id == id) {
            return // already selected
        }

        // Inverts the map to entry to view; if two entries are equal, the later view wins. An
        // unknown id throws IllegalArgumentException.
        val selectedView = menuItems.entries
            .associate { entry -> entry.value to entry.key }
            .filterKeys { menuItem -> menuItem.id == id }
            .entries
            .firstOrNull()
            ?.value
            ?: throw IllegalArgumentException("Could not find a menu item with id: $id")

        menuItems.keys.forEach { menuItemView ->
            menuItemView.isSelected = menuItemView == selectedView
        }

    }

    /**
     * Ignored while the menu is hidden. Clicking another entry moves selection by view identity
     * and navigates to its id; clicking the selected entry collapses the menu and hands focus back
     * to content.
     */
    fun onMenuItemClicked(view: View, assignedItem: MenuItem) {
        if (isMenuVisible) {
            val currentlySelectedItem = currSelectedMenuItem.second
            if (assignedItem != currentlySelectedItem) {
                for (key in menuItems.keys) {
                    key.isSelected = key == view
                }
                listener?.run {
                    (this as VtmGoMainActivity).let {
                        Timber.i(
                            "TV menu item selected: ${
                                when (assignedItem) {
                                    is MenuItem.IconAndLabel -> {
                                        it.getString(assignedItem.label)
                                    }
                                    is MenuItem.ProfileAvatar -> {
                                        "profile ${assignedItem.name}"
                                    }
                                }

                            }"
                        )
                        // Navigation uses the entry's id with the activity's navController.
                        it.mainFeatureDepFactory.rootNavigationItemSelectionListener.onNavItemSelected(
                            assignedItem.id,
                            it.navController
                        )
                    }
                }
            } else {
                collapseMenu()
                listener?.requestContentFocus()
            }
        }
    }

    /**
     * isMenuVisible is updated last, so the collapseMenu call while hiding still passes its
     * visibility check. A running show/hide animation is cancelled before a new one starts.
     */
    fun setMenuVisible(value: Boolean) {
        if (value != isMenuVisible) {
            if (value) {
                currAppearDisappearAnimation?.cancel()
                // The getter builds a fresh AnimatorSet each time, so it covers whatever item
                // views setMenu last created.
                currAppearDisappearAnimation = appearMenuAnimation.apply { start() }
            } else {
                currAppearDisappearAnimation?.cancel()
                currAppearDisappearAnimation = disappearMenuAnimation.apply { start() }
                collapseMenu()
            }
            listener?.run {
                (this as VtmGoMainActivity).let {
                    // Only hiding moves focus to content; in both cases the activity's
                    // tvMenuHandler is told the new visibility.
                    if (value.not()) requestContentFocus()
                    it.tvMenuHandler.menuVisibilityChanged(value)
                }
            }
            isMenuVisible = value
        }
    }

    /**
     * Exposes the container and every item to accessibility and switches each view to its expanded
     * look before the logo animation starts.
     */
    fun expandMenu() {
        if (isMenuVisible && currState != State.EXPANDED) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            menuItems.forEach {
                it.key.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                it.key.setExpanded(true)
            }

            currState = State.EXPANDED
            collapseMenuAnimation.cancel()
            expandMenuAnimation.start()
            // Content is told to shift by tvMenuWidth over the same duration as the logo
            // animation.
            listener?.onStateChanged(State.EXPANDED, slidingContainerAnimationDistanceXPx, slideAnimationDuration)
        }
    }

    /**
     * Mirror of expandMenu: hides everything from accessibility and tells the listener to move
     * content back to 0.
     */
    fun collapseMenu() {
        if (isMenuVisible && currState != State.COLLAPSED) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            menuItems.forEach {
                it.key.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                it.key.setExpanded(false)
            }

            currState = State.COLLAPSED
            expandMenuAnimation.cancel()
            collapseMenuAnimation.start()
            listener?.onStateChanged(State.COLLAPSED, 0f, slideAnimationDuration)
        }
    }

    /**
     * When no child has focus, only the selected item is offered, and only while the menu is
     * visible, so focus entering from outside lands on it. While hidden, nothing is offered and
     * the menu cannot take focus. Once a child has focus, normal search allows moving between
     * items.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (focusedChild == null) {
            menuItems.forEach {
                if (it.key.isSelected && isMenuVisible) {
                    it.key.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    views?.add(it.key)
                } else {
                    it.key.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        } else {
            super.addFocusables(views, direction, focusableMode)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Ignores the first focus in the window (oldView null). findFocus returns null when focus
        // is outside this view, which leads to collapseMenu.
        globalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldView, _ ->
            oldView?.let {
                val focusedView = findFocus()
                // Expects the focused view to be a direct child of the item view, so the item is
                // found through its parent.
                val itemView = focusedView?.parent
                val currFocusedItem = (itemView as? MenuItemView)?.let { menuItems[it] }
                if (currFocusedItem != null) {
                    Timber.i("Menu item focused: ${
                        when (currFocusedItem) {
                            is MenuItem.IconAndLabel -> {
                                resources.getString(
                                    currFocusedItem.label
                                )
                            }
                            is MenuItem.ProfileAvatar -> {
                                "profile ${currFocusedItem.name}"
                            }
                        }

                    }")
                    // Focus landing on any item, selected or not, expands the menu.
                    expandMenu()
                } else {
                    Timber.i("Curr focus: $itemView")
                    collapseMenu()
                }
            }
        }.also { viewTreeObserver.addOnGlobalFocusChangeListener(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears any pending callbacks on the main-thread handler so none run after detach.
        accessibilityEventHandler.removeCallbacksAndMessages(null)
        globalFocusChangeListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key release is consumed; the press of the same key still goes through normal
        // dispatch.
        return if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener?.requestContentFocus()
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * Takes the first selected view in map order. It throws NoSuchElementException if no view is
     * selected.
     */
    private val currSelectedMenuItem: Pair<MenuItemView, MenuItem>
        get() = menuItems.filter { it.key.isSelected }.entries.first().toPair()

    private val appearMenuAnimation: AnimatorSet get() = createAppearDisappearAnimation(true)
    private val disappearMenuAnimation: AnimatorSet get() = createAppearDisappearAnimation(false)

    /**
     * Each item gets a translate and a fade animator with the same delay of index × 50 ms across
     * both containers. With four main items and two bottom items, the last one starts 250 ms after
     * the first. The set's duration and interpolator apply to every child animator.
     */
    fun createAppearDisappearAnimation(isAppearing: Boolean): AnimatorSet {
        return AnimatorSet().apply {
            duration = slideAnimationDuration
            this.interpolator = when (isAppearing) {
                true -> AccelerateInterpolator()
                false -> DecelerateInterpolator()
            }

            // Collects the current children of both containers in order, main items first, which
            // sets the stagger index.
            val views = listOf(menuContainer, bottomMenuContainer)
                .flatMap { it.children }
            val translateAnimators = views
                .mapIndexed { index, view ->
                    ObjectAnimator.ofFloat(
                        view,
                        View.TRANSLATION_X,
                        if (isAppearing) -slideAnimationDistanceXPx else 0f,
                        if (isAppearing) 0f else -slideAnimationDistanceXPx
                    ).apply {
                        startDelay = index * 50L
                    }
                }

            val fadeAnimators = views
                .mapIndexed { index, view ->
                    ObjectAnimator.ofFloat(
                        view,
                        View.ALPHA,
                        if (isAppearing) 0f else 1f,
                        if (isAppearing) 1f else 0f
                    ).apply {
                        startDelay = index * 50L
                    }
                }

            // Both groups start with the set, so each view's slide and fade run side by side,
            // offset only by their delays.
            playTogether(translateAnimators)
            playTogether(fadeAnimators)
            if (isAppearing) {
                // Items stay hidden from accessibility after they appear, until expandMenu() turns
                // them back on; if the menu expanded meanwhile, they stay exposed.
                doOnStart {
                    views.forEach { view: View -> view.visibility = VISIBLE }
                }
                doOnEnd {
                    if (currState != State.EXPANDED) views.forEach { view: View ->
                        view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }
            } else {
                // While hiding, every item is removed from accessibility as soon as the animation
                // begins.
                doOnStart {
                    menuItems.keys.forEach { view: View ->
                        view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }
            }
        }
    }

    /**
     * Collapsing moves the logo to -slideAnimationDistanceXPx and fades it to 0; expanding brings
     * it back to 0 and full opacity. The logo's accessibility is switched when the animation
     * starts.
     */
    fun createAnimationForState(targetState: State): AnimatorSet {
        return when (targetState) {
            State.COLLAPSED -> {
                buildStateAnimation(
                    targetState,
                    -slideAnimationDistanceXPx,
                    0f
                ).apply {
                    doOnStart { logoView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO }
                }
            }

            State.EXPANDED -> {
                buildStateAnimation(
                    targetState,
                    0f,
                    1f
                ).apply {
                    doOnStart { logoView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES }
                }
            }
        }
    }

    /**
     * Single-value ofFloat animators start from the logo's current translation and alpha, so an
     * animation cancelled midway and then reversed continues from where it stopped.
     */
    private fun buildStateAnimation(
        targetState: State,
        logoEndTranslationX: Float,
        logoEndAlpha: Float,
    ): AnimatorSet {
        val logoAnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    logoView,
                    View.TRANSLATION_X,
                    logoEndTranslationX,
                ),
                ObjectAnimator.ofFloat(
                    logoView,
                    View.ALPHA,
                    logoEndAlpha,
                )
            )
        }

        return AnimatorSet().apply {
            startDelay = 0L
            // Collapse decelerates and expand accelerates; the outer duration overrides the
            // duration of the nested logo set.
            interpolator = when (targetState) {
                State.COLLAPSED -> DecelerateInterpolator()
                State.EXPANDED -> AccelerateInterpolator()
            }
            duration = slideAnimationDuration
            play(logoAnimatorSet)
        }
    }

}
