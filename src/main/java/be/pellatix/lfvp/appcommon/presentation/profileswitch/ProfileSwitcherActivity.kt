/*
 * Shows a list of user profiles to choose from, and picks one on its own when only one candidate
 * is left. Profiles come from two places. The first is the cached list in ProfileSession, which
 * onStart checks. The second is ProfileSwitcherViewModel's state, which is refreshed when nothing
 * usable is cached or forceRefresh is set. A Success result is stored in the session, then
 * filtered. Intent extras choose the kid theme, kids-only filtering and a context URL that is
 * handed to ProfileNavigator on selection. Load errors, cancelled dialogs and retries all lead
 * back to refresh.
 */
package be.pellatix.lfvp.appcommon.presentation.profileswitch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.core.common.features.presentation.BaseDialogFragment
import app.core.common.features.presentation.pin.PinCodeDialog
import app.core.common.features.presentation.tracking.ActivityTracker
import app.core.common.features.profile.selection.ProfileNavigator
import app.core.common.features.profile.selection.ProfileSession
import app.core.common.features.shared.LoadState
import app.core.common.features.shared.config.DeepLinkConfig
import app.core.common.features.shared.error.ErrorDialogPresenter
import app.core.common.features.shared.routing.Router
import app.core.common.features.shared.routing.Screen
import app.core.common.features.shared.settings.ProfileCreationSource
import app.core.common.features.shared.settings.ProfileFeatureFlags
import app.core.common.switcher.presentation.ProfileSwitcherViewModel
import app.core.common.switcher.presentation.list.ProfileAdapter
import app.core.main.session.SessionManager
import be.pellatix.lfvp.app.common.R
import app.core.main.ui.theme.window.ThemeApplier

import be.pellatix.lfvp.designsystem.buttons.TertiaryButton
import be.pellatix.vtmgo.common.domain.user.UserProfile
import be.pellatix.vtmgo.profile.presentation.ProfileEditionFragment

import c0.e0.t

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileSwitcherActivity : AppCompatActivity(), ProfileAdapter.Listener, PinCodeDialog.Listener, BaseDialogFragment.RowListener {

    private val userContext: DeepLinkConfig by inject()
    private val viewModel: ProfileSession by inject()
    private val flowViewModel: ProfileSwitcherViewModel by viewModel()
    private val profileNavigator: ProfileNavigator by inject()
    /**
     * True only when the intent has a data URI whose path segments include
     * DeepLinkConfig.pathSegment. For example, a path of /a/b matches when pathSegment is "b". It
     * is worked out once, on first access.
     */
    private val matchesContextPath: Boolean by lazy {
        val data = intent?.data
        val contextPathParts = data?.pathSegments
        data != null && contextPathParts != null && contextPathParts.contains(userContext.pathSegment)
    }
    private val dialogPresenter: ErrorDialogPresenter by
        inject()
    private val router: Router by inject()
    private val featureFlags: ProfileFeatureFlags by inject()
    /**
     * This is built while the activity is being constructed, so viewModel and featureFlags are
     * resolved from Koin at that moment, before onCreate runs.
     */
    private val profileAdapter = ProfileAdapter(this, viewModel, isProfileSwitcher = true, featureFlags = featureFlags)
    private val tracker: ActivityTracker by inject()
    private val sessionManager: SessionManager by inject()
    private val isKidTheme by lazy {
        intent?.getBooleanExtra(PROFILESWITCHER_IS_KID_THEME, false) ?: false
    }
    /**
     * Handed to ProfileNavigator.selectProfile on every selection. It is null when the extra is
     * absent.
     */
    private val contextUrl by lazy { intent?.getStringExtra(PROFILESWITCHER_CONTEXT_URL_EXTRA_KEY) }
    private val showOnlyKidsProfiles  by lazy {
        intent?.getBooleanExtra(PROFILESWITCHER_SHOW_ONLY_KIDS_PROFILE, false) ?: false
    }
    private val themeProvider: ThemeApplier by inject()

    fun isContextPathMatched(): Boolean = matchesContextPath

    override fun onSecondaryAction() {}

    /**
     * Also called directly, with no click, whenever exactly one candidate profile remains.
     */
    override fun onProfileClicked(profile: UserProfile) =
        profileNavigator.selectProfile(
            this,
            profile,
            supportFragmentManager,
            contextUrl
        )

    override fun onProfileLongClicked(profile: UserProfile.Full) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        tracker.track(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_profile_switcher_activity)
        findViewById<RecyclerView>(R.id.main_profileswitcher_rcv).adapter = profileAdapter

        // The close icon is visible only in the kid theme. Its click listener is set either way.
        findViewById<ImageView>(R.id.common_modal_header_close_img).apply {
            visibility = when {
                isKidTheme -> View.VISIBLE
                else -> View.GONE
            }

            setOnClickListener {
                finish()
            }
        }

        findViewById<TertiaryButton>(R.id.main_profileswitcher_edit).apply {
            visibility = when {
                featureFlags.isProfileEditEnabled() -> View.VISIBLE
                else -> View.GONE
            }

            setOnClickListener {
                router.navigate(
                    context = this@ProfileSwitcherActivity,
                    fm = supportFragmentManager,
                    screen = Screen.EditProfiles
                )
            }
        }

        themeProvider.applyTo(this, t.R0(this))

        // Tied to this activity's lifecycle. Every refresh started from onStart, the error dialog
        // or the listener callbacks ends up here.
        flowViewModel.state.observe(this, Observer { result ->
            when(result) {
                is LoadState.Success -> {
                    // The session gets the full, unfiltered result before any kids-only filtering,
                    // so onStart's cached path later sees every profile.
                    viewModel.profiles().j(result.data)
                    when {
                        // No profiles yet: ask the user to create one
                        result.data.isNullOrEmpty() -> {
                            val createProfileFragment =
                                ProfileEditionFragment.newInstance(
                                    isFromAddButton = false,
                                    profileId = null,
                                    steleoProfileCreationDialogSource = ProfileCreationSource.MAIN
                                )
                            createProfileFragment.show(supportFragmentManager, "profile_creation")
                        }
                        else -> {
                            val profiles = if (showOnlyKidsProfiles) {
                                result.data.filter { it.isKid }
                            } else {
                                result.data
                            }
                            // singleOrNull gives null for zero profiles or for two or more, so a
                            // profile is chosen automatically only when exactly one candidate
                            // exists.
                            val profile: UserProfile? = profiles.singleOrNull()
                            when {
                                profile != null -> onProfileClicked(profile)
                                // With a data URI and several profiles, showProfiles leaves out
                                // kid profiles unless the URI path matched the configured segment.
                                hasDataUri() && !profiles.isNullOrEmpty() -> showProfiles(profiles,
                                    isTargetAdultContent = !isContextPathMatched())
                                else -> profileAdapter.setProfiles(profiles)
                            }
                        }
                    }
                }
                is LoadState.Error -> dialogPresenter.show(
                    fragmentActivity = this@ProfileSwitcherActivity,
                    type = result.type,
                    title = result.title,
                    onPositiveButtonClick = { flowViewModel.refresh() },
                    onNegativeButtonClick = { flowViewModel.refresh() }
                )
                is LoadState.Loading -> Unit
            }
        }
        )
    }

    override fun onStart() {
        // Only a Boolean true stored under this key counts. A missing key or any other value gives
        // false.
        val forceRefresh = intent?.extras?.get("forceRefresh") == true

        val profiles = if (showOnlyKidsProfiles) {
            viewModel.profiles().value?.filter { it.isKid }
        } else {
            viewModel.profiles().value
        }

        when {
            hasDataUri() && !profiles.isNullOrEmpty() -> showProfiles(profiles, isTargetAdultContent = !isContextPathMatched())
            profiles?.size == 1 -> onProfileClicked(profiles.single())
            !profiles.isNullOrEmpty() && !forceRefresh -> profileAdapter.setProfiles(if (isContextPathMatched()) profiles.filter { it.isKid } else profiles)
            else -> flowViewModel.refresh()
        }
        super.onStart()
    }

    // For adult-targeted content, kid profiles are left out of the list
    fun showProfiles(profiles: List<UserProfile.Full>, isTargetAdultContent: Boolean) {
        // The size check runs before any filtering. So a single kid profile is still selected even
        // when isTargetAdultContent is true.
        if (profiles.size == 1) onProfileClicked(profiles.single())
        else {
            if (isTargetAdultContent) profileAdapter.setProfiles(profiles.filterNot { it.isKid })
            else profileAdapter.setProfiles(profiles)
        }
    }

    /**
     * Reads intent with no null check, unlike the lazy fields above.
     */
    fun hasDataUri() = intent.data != null

    /**
     * Opens profile management with saveConfiguration set and the session's current href passed as
     * givenHrefParam.
     */
    override fun onManageProfiles() {
        router.navigate(
            context = this@ProfileSwitcherActivity,
            fm = supportFragmentManager,
            screen = Screen.ProfileManagement(
                saveConfiguration = true,
                givenHrefParam = viewModel.currentHref()
            )
        )
    }

    /**
     * Runs after a dialog reports success. The profile is chosen by id, and that id can be null.
     */
    override fun onDialogSuccess(dialog: DialogFragment, profileIdOnSuccess: String?) =
        profileNavigator.selectProfileById(this@ProfileSwitcherActivity, profileIdOnSuccess)

    override fun onRetry() = flowViewModel.refresh()

    /**
     * A cancelled dialog reloads the profiles rather than keeping the list that is already shown.
     */
    override fun onDialogCancelled(dialog: DialogFragment) {
        flowViewModel.refresh()
    }

    override fun onDialogDismissed(dialog: DialogFragment) = Unit

    override fun onDestroy() {
        // Dismisses any error dialog the observer may have opened before the activity goes away.
        dialogPresenter.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, each time the activity comes back to the foreground.
        sessionManager.refresh()
    }

    companion object {
        internal const val PROFILESWITCHER_IS_KID_THEME = "PROFILESWITCHER_IS_KID_THEME"
        internal const val PROFILESWITCHER_SHOW_ONLY_KIDS_PROFILE = "PROFILESWITCHER_SHOW_ONLY_KIDS_PROFILE"

        const val DEFAULT_ID = 0

        private const val PROFILESWITCHER_CONTEXT_URL_EXTRA_KEY = "context_url_arg"

        /**
         * Builds the launch intent. showOnlyKids becomes the kids-only flag that onCreate and
         * onStart read to filter profiles.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            hasKidsProfile: Boolean,
            isKidTheme: Boolean,
            showOnlyKids: Boolean
        ): Intent {
            return Intent(context, ProfileSwitcherActivity::class.java).apply {
                putExtra(PROFILESWITCHER_IS_KID_THEME, hasKidsProfile)
                putExtra(PROFILESWITCHER_IS_KID_THEME, isKidTheme)
                putExtra(PROFILESWITCHER_SHOW_ONLY_KIDS_PROFILE, showOnlyKids)
            }
        }
    }
}
