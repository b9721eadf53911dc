/*
 * Bundles many one-argument callbacks into one callable that fits anywhere a (Any?) -> Any? is
 * expected. The callbacks come from the live, profile, account-sharing, search, settings and
 * storefront screens. Each instance keeps the object it acts on as the inherited receiver, and
 * keeps a classId that picks one branch of invoke. That branch casts the argument and the
 * receiver, then updates a view-model state flow, forwards to a view-model or fragment method, or
 * drives navigation. The general constructor passes any reference metadata through, while the
 * others derive the reported name and signature from the receiver type and classId.
 */
package be.pellatix.lfvp.live.presentation

import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.ProfileViewModel
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.presentation.SearchViewModel
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.settings.SettingsFragment
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewData
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import coil3.ComponentRegistry
import coil3.memory.MemoryCacheService
import coil3.util.findNavController
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * One-argument function reference shared by several screens; [classId] selects the referenced member.
 */
class LiveFragmentOnAttach1 : FunctionReferenceImpl, (Any?) -> Any? {

    /**
     * Chooses the branch of invoke. Values 0 to 28 each have their own branch, and every other
     * value, including 29, falls to the StorefrontViewModel top-banner handler.
     */
    val classId: Int

    /**
     * Passes every piece of reference metadata through unchanged. Nothing here checks that classId
     * fits the given receiver, name or signature, so a mismatch shows up only as a cast failure
     * when invoke runs.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        classId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.classId = classId
    }

    /**
     * Builds a reference on a LiveFragment. classId 3 reports initialiseRecyclerView, and any
     * other value reports changeSideShadowVisibility, which pairs with branch 0 of invoke.
     */
    constructor(fragment: LiveFragment, classId: Int) : super(
        1,
        fragment,
        LiveFragment::class.java,
        if (classId == 3) "initialiseRecyclerView" else "changeSideShadowVisibility",
        if (classId == 3) {
            "initialiseRecyclerView(Landroidx/recyclerview/widget/RecyclerView;)V"
        } else {
            "changeSideShadowVisibility(Z)V"
        },
        0,
    ) {
        this.classId = classId
    }

    /**
     * Always binds branch 19, which tracks search sections as they scroll into view.
     */
    constructor(model: SearchViewModel) : super(
        1,
        model,
        SearchViewModel::class.java,
        "onItemBecameVisible",
        "onItemBecameVisible(Lbe/pellatix/lfvp/search/presentation/viewstate/SearchSectionViewState;)V",
        0,
    ) {
        this.classId = 19
    }

    /**
     * Maps 27, 28 and 29 to the names and signatures of their click handlers. Any other value,
     * such as 26, reports onContinueWatchingMetadataInfoClicked.
     */
    constructor(model: StorefrontViewModel, classId: Int) : super(
        1,
        model,
        StorefrontViewModel::class.java,
        when (classId) {
            27 -> "onKidsProfileClicked"
            28 -> "onBannerMyListButtonClicked"
            29 -> "onTopBannerMyListButtonClicked"
            else -> "onContinueWatchingMetadataInfoClicked"
        },
        when (classId) {
            27 -> "onKidsProfileClicked(Lbe/pellatix/lfvp/storefront/domain/Swimlane\$KidsProfileSwitcher\$Profile;)V"
            28 -> "onBannerMyListButtonClicked(Lbe/pellatix/lfvp/storefront/domain/Swimlane\$Banner;)V"
            29 -> "onTopBannerMyListButtonClicked(Lbe/pellatix/lfvp/storefront/domain/Swimlane\$TopBanner;)V"
            else -> "onContinueWatchingMetadataInfoClicked(Lbe/pellatix/lfvp/storefront/domain/Swimlane\$ContinueWatching\$Teaser;)V"
        },
        0,
    ) {
        this.classId = classId
    }

    /**
     * Each branch casts p0 and receiver with as. An argument of another type, or null where a
     * non-null type is expected, throws before any state is touched, and the result is always
     * Unit.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
            0 -> {
                val visible = p0 as Boolean
                val fragment = receiver as LiveFragment
                // Cancelling the running fade first keeps an earlier animation from still moving
                // alpha after the new one starts. When menuShadow is null, both calls are skipped.
                fragment.menuShadow?.animate()?.cancel()
                fragment.menuShadow?.animate()?.alpha(if (visible) 1f else 0f)?.start()
                Unit
            }
            1 -> {
                val request = p0 as SharingDetectedStep.LocationRequest
                val viewModel = receiver as SharingDetectedViewModel
                // MutableStateFlow.update may rerun its lambda if another writer changes the value
                // at the same time, so the lambda only builds a copy from curr. It moves step to
                // LocationConfirm, carrying the existing locationConfirm state together with the
                // incoming request.
                viewModel._state.update { curr ->
                    curr.copy(step = SharingDetectedStep.LocationConfirm(curr.state.locationConfirm, request))
                }
                Unit
            }
            2 -> {
                val server = p0 as ValidateAccount.Action.Server
                (receiver as SharingDetectedViewModel).onLocationConfirmButtonClicked(server)
                Unit
            }
            3 -> {
                val view = p0 as RecyclerView
                (receiver as LiveFragment).initialiseRecyclerView(view)
                Unit
            }
            4 -> {
                val name = p0 as String
                val viewModel = receiver as ProfileFormViewModel
                viewModel._state.update { currState -> currState.copy(name = name) }
                Unit
            }
            5 -> {
                val isKidProfile = p0 as Boolean
                val viewModel = receiver as ProfileFormViewModel
                // Leaves the kid-profile change to the view model's state maker, which also gets
                // the form's mode, so other fields may change along with the flag.
                viewModel._state.update { currState ->
                    viewModel.profileFormViewStateMaker.updateIsKidProfile(currState, isKidProfile, viewModel.mode)
                }
                Unit
            }
            6 -> {
                val gender = p0 as Gender
                val viewModel = receiver as ProfileFormViewModel
                viewModel._state.update { currState -> currState.copy(gender = gender) }
                Unit
            }
            7 -> {
                // Accepts any boxed Number, so a Long 7 becomes the Int 7. A fractional value is
                // truncated, so 7.9 gives 7.
                val avatarId = (p0 as Number).toInt()
                val viewModel = receiver as ProfileFormViewModel
                viewModel._state.update { currState -> currState.copy(avatarId = avatarId) }
                Unit
            }
            8 -> {
                val info = p0 as ProfileForm.State.DeleteInfo
                (receiver as ProfileFormViewModel).deleteProfile(info)
                Unit
            }
            9 -> {
                val commitState = p0 as ProfileForm.State.CommitState
                (receiver as ProfileFormViewModel).createOrUpdate(commitState)
                Unit
            }
            10 -> {
                val profile = p0 as Profile
                (receiver as ProfileFragment).viewModel.onProfileItemClicked(profile)
                Unit
            }
            11 -> {
                // The cast only checks the argument's type, and the link's value itself is not
                // used.
                p0 as CurrentProfile.Link
                (receiver as ProfileFragment).viewModel.onCurrentProfileClicked()
                Unit
            }
            12 -> {
                (receiver as ProfileFragment).viewModel.onWrongCodeTryAgainClicked(p0 as SelectedProfile)
                Unit
            }
            13 -> {
                val dialog = p0 as ProfileOverviewListViewState.Items.MathCodeDialog
                (receiver as ProfileViewModel).onCorrectPinEntered(dialog)
                Unit
            }
            14 -> {
                (receiver as ProfileViewModel).onIncorrectPinEntered(p0 as ProfileOverviewListViewState.Items.MathCodeDialog)
                Unit
            }
            15 -> {
                val url = p0 as String
                (receiver as ProfileFragment).viewModel.onExternalLinkClicked(url)
                Unit
            }
            16 -> {
                val fragment = receiver as ProfileFragment
                // Hands the subscriptions straight to the navigator, along with the navigation
                // controller found for this fragment.
                fragment.profileCtx.navigator.navigateToSubscription(findNavController(fragment), p0 as Subscriptions)
                Unit
            }
            17 -> {
                val handledByViewModel = p0 as Boolean
                val fragment = receiver as ProfileSwitcherFragment
                // true lets the view model handle back, and false pops the navigation back stack
                // directly.
                if (handledByViewModel) {
                    fragment.viewModel.onBackPressed()
                } else {
                    findNavController(fragment).popBackStack()
                }
                Unit
            }
            18 -> {
                val dialog = p0 as ProfileSwitcherViewState.Profiles.MathCodeDialog
                (receiver as ProfileSwitcherViewModel).activateProfile(dialog.selectedProfile)
                Unit
            }
            19 -> {
                val section = p0 as SearchSectionViewState
                val viewModel = receiver as SearchViewModel
                val interactor = viewModel.trackSearchScrolledInteractor
                @Suppress("UNCHECKED_CAST")
                val trackedIds = interactor.graph as LinkedHashSet<Any?>
                if (!trackedIds.contains(section.id)) {
                    // With no search data loaded, the error is logged and the id is not recorded,
                    // so the same section is tried again the next time it becomes visible.
                    if (interactor.destinations as SearchData? == null) {
                        Timber.e(Exception("Unable to track because current search data is empty"))
                    } else {
                        // Recording the id first means Message and Title sections, and grid rows
                        // without a first teaser or targetId, are marked as handled even though
                        // nothing is tracked.
                        trackedIds.add(section.id)
                        when (section) {
                            is SearchSectionViewState.GridRow -> {
                                // Only the first item of a grid row counts for tracking, so a row
                                // whose first item has no teaser is never tracked.
                                val teaser = section.firstGridRowItem.teaser
                                teaser?.targetId?.let { interactor.maybeTrackItem(it, section.sectionId) }
                            }
                            is SearchSectionViewState.Row ->
                                interactor.maybeTrackItem(section.teaser.targetId, section.sectionId)
                            is SearchSectionViewState.Message, is SearchSectionViewState.Title -> Unit
                        }
                    }
                }
                Unit
            }
            20 -> {
                val enabled = p0 as Boolean
                (receiver as SettingsFragment).viewModel.updateDownloadOverWifiSetting(enabled)
                Unit
            }
            21 -> {
                val enabled = p0 as Boolean
                (receiver as SettingsFragment).viewModel.updatePushNotificationsEnabled(enabled)
                Unit
            }
            22 -> {
                val teaser = p0 as Swimlane.MyList.Teaser
                (receiver as MyListStorefrontViewModel).onMyListTeaserClicked(teaser)
                Unit
            }
            23 -> {
                val tab = p0 as MyListTab
                val viewModel = receiver as MyListStorefrontViewModel
                // Sets only selectedTab, and every other view-state field keeps its current value.
                viewModel._viewState.update { viewModel._viewState.value.copy(selectedTab = tab) }
                Unit
            }
            24 -> {
                // The string is passed as-is to the view model, which decides where to navigate.
                val storefrontId = p0 as String
                (receiver as MyListStorefrontViewModel).onNavigateToStorefrontClicked(storefrontId)
                Unit
            }
            25 -> {
                val teaser = p0 as MyListDetail.Purchases.State.Items.Teaser
                (receiver as MyListStorefrontViewModel).onPurchaseTeaserClicked(teaser)
                Unit
            }
            26 -> {
                val teaser = p0 as Swimlane.ContinueWatching.Teaser
                (receiver as StorefrontViewModel).onContinueWatchingMetadataInfoClicked(teaser)
                Unit
            }
            27 -> {
                val profile = p0 as Swimlane.KidsProfileSwitcher.Profile
                (receiver as StorefrontViewModel).onKidsProfileClicked(profile)
                Unit
            }
            28 -> {
                val banner = p0 as Swimlane.Banner
                (receiver as StorefrontViewModel).onBannerMyListButtonClicked(banner)
                Unit
            }
            else -> {
                val banner = p0 as Swimlane.TopBanner
                (receiver as StorefrontViewModel).onTopBannerMyListButtonClicked(banner)
                Unit
            }
        }
    }
}
