/*
 * Hosts the app's navigation graph in a single activity and adapts its chrome to TV, tablet or
 * phone. Dependencies come lazily from dependency factories that the Application must provide.
 * MainActivityViewModel emits actions that handleAction turns into graph changes, navigations and
 * permission requests, and each one is acknowledged with actionHandled. Off TV, a loaded graph
 * also starts trending badge updates from TrendingAwareActivityViewModel. onCreate must set the
 * locale and fragment factory before super.onCreate, then inflate the layout, set the graph and
 * wire either TV menu and back handling or bottom navigation and the cast button.
 */
package be.pellatix.vtmgo

import android.Manifest.permission.POST_NOTIFICATIONS
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.tracing.trace
import arrow.core.Either
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.currentFragment
import be.pellatix.lfvp.common.setLocale as forceLocale
import be.pellatix.lfvp.common.navigation.BottomNavigationViewController
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.presentation.MainDependencyFactory
import be.pellatix.lfvp.common.presentation.NavigationFragment
import be.pellatix.lfvp.common.presentation.TvOnBackPressedCallback
import be.pellatix.lfvp.common.presentation.presentSplashScreen
import be.pellatix.lfvp.common.presentation.refreshPrivacyConsent
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.libs.common.R as LibsR
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.trending.api.TrendingDependencyFactory
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingAwareActivityViewModel
import be.pellatix.vtmgo.copy.R as CopyR
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch

class VtmGoMainActivity : AppCompatActivity(), TvMenuView.Listener, PrivacyGateSdk.Listener {
    /**
     * The application must implement MainDependencyFactory.Provider, or the cast throws
     * ClassCastException on first access. The lookup runs once inside a tracing section and is
     * cached by lazy.
     */
    val mainFeatureDepFactory by lazy {
        trace("mainDependencyFactory") {
            (application as MainDependencyFactory.Provider).mainDependencyFactory
        }
    }

    /**
     * This works only after setContentView has inflated the nav host. Before that,
     * findFragmentById returns null and the cast throws. It is also cached once resolved.
     */
    internal val navController by lazy {
        supportFragmentManager
            .findFragmentById(navHostId)
            .let { (it as NavHostFragment).navController as NavHostController }
    }

    /**
     * Plain field initializers run during construction, so this id is set before any lazy property
     * above reads it.
     */
    private val navHostId = CommonR.id.main_activity_nav_host_container_fragment

    /**
     * This is the view that gets the inset margins, the TV menu slide animation and the focus and
     * accessibility changes below.
     */
    val container: ViewGroup by lazy {
        findViewById(navHostId)
    }

    /**
     * These lookups are typed nullable, and every use goes through ?. or a null check, so a layout
     * without the view is tolerated.
     */
    private val topContainer by lazy {
        findViewById<View?>(CommonR.id.main_activity_top_container)
    }

    private val coordinator by lazy {
        findViewById<View?>(CommonR.id.main_activity_coordinator)
    }

    internal val castButton by lazy {
        findViewById<View?>(CommonR.id.chromecast_button)
    }

    internal val tvMenu by lazy {
        findViewById<TvMenuView?>(CommonR.id.main_tv_menu)
    }

    /**
     * This is nullable for layouts without a bottom bar. bottomNavViewController still requires it
     * and throws if it is absent.
     */
    val bottomNavBar: BottomNavigationView? by lazy { findViewById(CommonR.id.main_activity_bottom_nav) }

    /**
     * The factory runs only when the ViewModelStore has no instance yet, so a configuration change
     * reuses the existing view model and its dependencies.
     */
    val viewModel: MainActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                MainActivityViewModel(
                    updateSelectedProfileTimestampInteractor = mainFeatureDepFactory.updateSelectedProfileTimestampInteractor,
                    appCommonAnalyticsTracker = mainFeatureDepFactory.appCommonAnalyticsTracker,
                    fetchTvMenuConfigInteractor = mainFeatureDepFactory.fetchTvMenuConfigInteractor,
                    viewStateMaker = mainFeatureDepFactory.viewStateMaker,
                    startUpSequenceInteractor = mainFeatureDepFactory.startUpSequenceInteractor,
                    intentToDeeplinkActionMapper = mainFeatureDepFactory.intentToDeeplinkActionMapper,
                    pushHelper = mainFeatureDepFactory.pushHelper,
                    shouldSelectProfileInteractor = mainFeatureDepFactory.shouldSelectProfileInteractor,
                    tvMenuInvalidationState = mainFeatureDepFactory.tvMenuInvalidationState
                )
            }
        }
    }

    internal val chromeCastButtonDestinationChangeListener by lazy {
        mainFeatureDepFactory.chromeCastButtonDestinationChangeListener
    }

    private val delegatingFragmentFactory by lazy {
        mainFeatureDepFactory.delegatingFragmentFactory
    }

    internal val tvMenuHandler by lazy {
        mainFeatureDepFactory.tvMenuVisibilityHandler
    }

    internal val tvMenuDestinationChangedListener by lazy {
        mainFeatureDepFactory.tvMenuDestinationChangedListener
    }

    internal val privacyGateSdk by lazy {
        mainFeatureDepFactory.privacyGateSdk
    }

    private val maestro by lazy {
        mainFeatureDepFactory.maestro
    }

    /**
     * This must only be touched when bottomNavBar exists, as in the non-TV branch of onCreate;
     * otherwise requireNotNull throws.
     */
    internal val bottomNavViewController by lazy {
        BottomNavigationViewController(
            bottomNavigationView = requireNotNull(bottomNavBar)
        )
    }

    /**
     * Enabled from creation, it sends every back press to tvMenuHandler while it is registered. It
     * is only added to the dispatcher in the TV branch of onCreate.
     */
    private val tvOnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                tvMenuHandler.onBackPressed()
            }
        }
    }

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, hence a
     * field initializer. The grant result is ignored.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // no-op
        }

    private val trendingFeatureDepFactory by lazy {
        trace("trendingDependencyFactory") {
            (application as TrendingDependencyFactory.Provider).trendingDependencyFactory
        }
    }

    /**
     * Its dependencies come from the trending factory, which the application must also provide
     * through TrendingDependencyFactory.Provider.
     */
    private val trendingAwareViewModel: TrendingAwareActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                TrendingAwareActivityViewModel(
                    watchTrendingBadgeStatus = trendingFeatureDepFactory.watchTrendingBadgeStatusInteractor,
                    trendingCallbacks = trendingFeatureDepFactory.trendingCallbacks
                )
            }
        }
    }

    /**
     * This is a getter, not lazy, so each access reads the navigator from the factory again.
     */
    val navigator get() = mainFeatureDepFactory.navigator

    // screens with a smallest width of 600dp or more count as tablets
    private fun getFormFactorType(): FormFactorType = when {
        // TV is tested first, so a TV with a wide screen still reports TV. Off TV, a smallest
        // width of 720 gives TABLET_SW600, while 411 gives PHONE.
        resources.getBoolean(LibsR.bool.is_tv) -> FormFactorType.TV
        resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
        else -> FormFactorType.PHONE
    }

    /**
     * This is only called for configuration changes the activity handles itself. Off TV, it zeroes
     * the left and right padding of the three views and keeps their top and bottom padding.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (getFormFactorType() != FormFactorType.TV) {
            topContainer?.let { it.setPadding(0, it.paddingTop, 0, it.paddingBottom) }
            coordinator?.let { it.setPadding(0, it.paddingTop, 0, it.paddingBottom) }
            bottomNavBar?.let { view ->
                view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // This adds a pending reporter, so the fully drawn report waits until that reporter is
        // removed.
        fullyDrawnReporter.addReporter()

        val configurationController = mainFeatureDepFactory.configurationController

        // force locale first in order to get a proper context from this point onwards
        forceLocale(this)

        // SDKs
        maestro.subscribe(
            parent = this,
            screenName = "be.pellatix.lfvp.common.presentation.MainActivity",
            activity = this,
            intent = intent,
            onRetry = {
                if (getFormFactorType() == FormFactorType.TV) {
                    // On TV a retry restarts the activity with its current intent. On other form
                    // factors it reruns onScreenConstruct with isErrorIntentHandled false.
                    finish()
                    startActivity(intent)
                } else {
                    viewModel.onScreenConstruct(
                        intent = intent,
                        isErrorIntentHandled = false
                    )
                }
            }
        )
        // The splash screen is installed before super.onCreate, as core-splashscreen requires.
        lifecycleScope.launch { presentSplashScreen() }
        // Both calls run in one coroutine, so the second starts only after the first returns.
        lifecycleScope.launch {
            mainFeatureDepFactory.externalAnalyticsInteractor()
            mainFeatureDepFactory.lineIdManager()
        }
        // setup custom fragment factory
        supportFragmentManager.fragmentFactory = delegatingFragmentFactory
        // The fragment factory is set before this call, so fragments restored from
        // savedInstanceState are created through it.
        super.onCreate(savedInstanceState)
        setContentView(CommonR.layout.main_activity)

        // The graph mode comes from the view model, so a recreated activity restores the same
        // graph.
        setGraph(viewModel.graphMode)

        if (getFormFactorType() == FormFactorType.TV) {
            // The TV back chain is registered with tvMenuHandler, and the activity callback
            // forwards presses to the same handler.
            tvMenuHandler.register(TvOnBackPressedCallback(this))
            onBackPressedDispatcher.addCallback(tvOnBackPressedCallback)
        } else {
            bottomNavBar?.run {
                val appMenuProvider = mainFeatureDepFactory.appMenuProvider

                inflateMenu(R.menu.default_bottom_nav_menu)
                // Selection and reselection go to the same controller method, so tapping the
                // current tab is handled like any other tap.
                setOnItemSelectedListener { item ->
                    bottomNavViewController.onMenuItemSelected(
                        navController = navController,
                        item = item
                    )
                }
                setOnItemReselectedListener { item ->
                    bottomNavViewController.onMenuItemSelected(
                        navController = navController,
                        item = item
                    )
                }
                // This keeps the bar's selection in step with navigation that did not start from
                // the bar.
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    bottomNavViewController.onDestinationChanged(
                        this,
                        destination
                    )
                }

                // The login state is read once here, so the profile tab's title and activated
                // state reflect authentication at creation time.
                val userIsLoggedIn = mainFeatureDepFactory.authManager.isUserAuthenticated()
                val item = requireNotNull(menu.findItem(R.id.root_nav_profile))

                item.setTitle(
                    if (userIsLoggedIn) CopyR.string.profile else CopyR.string.signin
                )
                // This looks up the item's view inside the bottom bar, which may not exist yet; in
                // that case the activated flag is not set.
                val menuItem = findViewById<View?>(R.id.root_nav_profile)
                menuItem?.isActivated = userIsLoggedIn
            }
            // let the content extend into the display cutout area
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and up, content may be laid out into the display cutout on every edge.
                // Insets are then handled by the listener on container.
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            }

            // This local MediaRouteButton shadows the castButton property. A click on the separate
            // chromecast_button view opens the media route button's dialog.
            val castButton = findViewById<MediaRouteButton?>(CommonR.id.chromecast_mediaroute_button)
            if (castButton != null) {
                CastButtonFactory.setUpMediaRouteButton(applicationContext, castButton)
                this.castButton?.setOnClickListener { castButton.showDialog() }
            }
        }

        lifecycleScope.launch {
            // collect suspends while handleAction runs, so actions are processed one at a time
            // until the lifecycle scope is cancelled at destroy.
            viewModel.actions.collect { action -> handleAction(action) }
        }

        // error should be handled on intent, notify view model that we should handle intent
        viewModel.onScreenConstruct(
            intent = intent,
            isErrorIntentHandled = savedInstanceState == null && !intent.containsRestartFlags()
        )

        // Margins follow the union of IME and system bar insets. For example, a 24px status bar
        // and a 48px navigation bar give margins of 24 top and 48 bottom, and an open keyboard
        // raises the bottom margin to the keyboard's height.
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            val windowInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()
            )

            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.top
                bottomMargin = windowInsets.bottom
                leftMargin = windowInsets.left
                rightMargin = windowInsets.right
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the TV back callback. On non-TV devices the lazy callback is created
        // here first.
        tvOnBackPressedCallback.remove()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent goes straight to the view model. The activity's own intent is not
        // replaced here, so onResume passes whatever getIntent returns.
        viewModel.handleNewIntent(intent)
    }

    override fun onPause() {
        // register current timestamp in order to return to the select profile screen if needed
        viewModel.updateSelectedProfileTimestampInteractor()
        viewModel.wasPaused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed(intent)
        // This may prompt the user to install or update Play services. A failure is ignored, and
        // the rest of the activity works without it.
        GoogleApiAvailability.getInstance()
            .makeGooglePlayServicesAvailable(this)
            .addOnFailureListener {
                // user can't use cast now. Doesn't matter so much
            }
    }

    public override fun onStateChanged(
        state: TvMenuView.State,
        targetTranslationX: Float,
        duration: Long
    ) {
        // The container slides to the x offset the TV menu supplies. It decelerates when the menu
        // collapses and accelerates when it expands.
        val animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, targetTranslationX)
        animator.duration = duration
        animator.interpolator = when (state) {
            TvMenuView.State.COLLAPSED -> DecelerateInterpolator()
            TvMenuView.State.EXPANDED -> AccelerateInterpolator()
        }
        animator.start()

        when (state) {
            TvMenuView.State.COLLAPSED -> {
                // no-op
            }

            TvMenuView.State.EXPANDED -> {
                // While the menu is expanded, content is hidden from accessibility and cannot take
                // focus. Collapsing does not undo this; requestContentFocus does.
                container.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                container.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }
        }
    }

    /**
     * This resolves the nav host again instead of using the lazy navController, and returns
     * whether navigateUp moved back.
     */
    public override fun onSupportNavigateUp(): Boolean =
        supportFragmentManager.findFragmentById(navHostId)
            .let { (it as NavHostFragment).navController }
            .navigateUp()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (getFormFactorType() != FormFactorType.TV && hasFocus) {
            // The route of a nested NavigationFragment takes precedence over the activity's
            // destination. If neither has a route, nothing changes. For example, "player/123"
            // passes true, while "home" passes false.
            val currentDestinationRoute = (currentFragment() as? NavigationFragment)
                ?.currentDestination
                ?.route
                ?: navController.currentDestination?.route
                ?: return

            // player routes are shown fullscreen
            hideSystemUI(currentDestinationRoute.startsWith("player"))
        }
    }

    override fun requestContentFocus() {
        // This reverses the EXPANDED state set in onStateChanged. The focus request is posted so
        // it runs after the current message, once the container accepts focus again.
        container.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        container.isFocusable = true
        container.post { container.requestFocus() }
    }

    fun setGraph(mode: GraphMode) {
        val graph = mainFeatureDepFactory.navGraphProvider.provideGraph(
            navController,
            mode
        )
        // Reading navController.graph throws before any graph is set, so Either.catch turns that
        // into null and the first call always sets the graph. Later calls replace the graph only
        // when the start route differs. For example, a new graph that also starts at "home" leaves
        // the current graph and back stack intact.
        if (Either.catch { navController.graph }.getOrNull()?.startDestinationRoute != graph.startDestinationRoute) {
            navController.setGraph(graph, null)
        }
    }

    /**
     * Error and privacy gate actions run in their own coroutines and do not hold up the collector.
     * All other branches run inline before actionHandled.
     */
    suspend fun handleAction(action: MainActivityViewModel.Action) {
        when (action) {
            is MainActivityViewModel.Action.Error -> {
                lifecycleScope.launch {
                    navigator.navigateToError(
                        navController = navController,
                        error = action
                    )
                }
            }

            MainActivityViewModel.Action.LaunchPrivacyGate -> {
                lifecycleScope.launch {
                    refreshPrivacyConsent()
                }
            }

            is MainActivityViewModel.Action.NavigateToOfflineMode ->
                setGraph(action.graphMode)

            is MainActivityViewModel.Action.LoadGraph ->
                setGraph(action.graphMode)

            is MainActivityViewModel.Action.NavigateToDeeplink -> {
                // The intent's data is cleared before navigating, so later reads of this intent
                // see no deeplink data.
                action.nonNullableIntent.data = null

                navigator.navigateToPage(
                    page = action.page,
                    navController = navController
                )
            }

            is MainActivityViewModel.Action.LaunchProfileSwitcher -> {
                // The graph for the action's mode is set first, so the profile switcher navigation
                // runs against that graph.
                setGraph(action.graphMode)

                navigator.navigateToProfileSwitcher(
                    navController = navController,
                    contextUrl = action.contextUrl,
                    showAfterLogin = true
                )
            }

            is MainActivityViewModel.Action.LaunchLandingPage -> {
                navigator.navigateToLandingPage(
                    navController = navController
                )
            }

            is MainActivityViewModel.Action.PushNotificationOnboarding -> {
                // On API 33 and up, the runtime permission is requested only if it is not already
                // granted. Older versions show an in-app dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
                    }
                } else {
                    navigator.navigateToNotificationPermissionDialog(
                        navController = navController
                    )
                }
            }

            is MainActivityViewModel.Action.InflateTvMenu -> {
                // If the layout has no TV menu, the config is dropped. Otherwise the menu gets its
                // items, reports state changes to this activity and follows destination changes.
                val menuView = tvMenu
                if (menuView != null) {
                    menuView.setMenu(action.config)
                    menuView.listener = this@VtmGoMainActivity
                    navController.addOnDestinationChangedListener { _, destination, _ ->
                        tvMenuDestinationChangedListener.onDestinationChanged(menuView, destination)
                    }
                }
            }

            is MainActivityViewModel.Action.LaunchLimitAccountShareFlow -> {
                navigator.navigateToLimitAccountShareFlow(
                    navController = navController,
                    invalid = action.invalidateAccount,
                )
            }
        }

        // This acknowledges every action after its branch has run or launched its coroutine.
        viewModel.actionHandled()

        // initialize trending after graph has been initialized and only when not on the tv form factor
        if (action is MainActivityViewModel.Action.LoadGraph
            && getFormFactorType() != FormFactorType.TV
        ) {
            // Badge status is observed only while the activity is at least started, and each
            // update is passed to the trending callbacks.
            trendingAwareViewModel
                .watchTrendingBadgeStatus
                .listenForTrendingBadgeStatusUpdates()
                .asLiveData()
                .observe(this) { badgeStatus ->
                    trendingFeatureDepFactory.trendingCallbacks.onBadgeStatusReceived(badgeStatus)
                }
        }
    }
}
