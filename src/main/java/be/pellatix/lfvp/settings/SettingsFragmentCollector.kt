/*
 * Routes values collected from many screens' flows into UI side effects. The integer classId picks
 * one branch, and that branch casts both the emitted value and the stored receiver to the types it
 * expects before it acts. Most branches turn an event or action into one of three things:
 * navigation through a NavController looked up from the receiver fragment, a toast, or a call to
 * an error handler with a tag string for that screen. The collector keeps no state beyond receiver
 * and classId. The only mutable write is to a Compose MutableState in the focus branch. Any
 * classId without its own case, including negative values and anything above 11, falls through to
 * the swimlane detail handling.
 */
package be.pellatix.lfvp.settings

import android.os.Build
import android.view.View
import androidx.cardview.widget.`CardView$1`
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.text.input.internal.Api34StartStylusHandwriting
import androidx.compose.runtime.MutableState
import androidx.core.os.handle
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadRedirectionViewModel
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginAction
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherViewModel
import be.pellatix.lfvp.profile.presentation.ProfileViewModel
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.settings.domain.SettingsAction
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.`MyListStorefrontFragment$onViewCreated$2$1$1$1$1`
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.`SwimlaneDetailFragment$onViewCreated$2$1$1$1`
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.download.presentation.navigateToDownloadsUpsell
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigatorLambda
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.vtmgo.features.settings.VtmGoSettingsResourceProvider
import be.pellatix.vtmgo.features.upsell.VtmGoUpsellStringProvider
import coil3.memory.MemoryCacheService
import coil3.size.toast
import coil3.util.findNavController
import com.google.android.gms.cast.zzt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.openid.appauth.TokenResponse
import timber.log.Timber

/**
 * Shared flow collector; [classId] selects which screen's emissions are handled and
 * [receiver] is the object (fragment, activity, state, ...) they are handled for.
 */
class SettingsFragmentCollector(val receiver: Any, val classId: Int) : FlowCollector<Any?> {

    /**
     * Each emission is handled completely inside this call before it returns. If the receiver or
     * value has the wrong runtime type for the chosen branch, the cast throws ClassCastException.
     * A subtype that no branch names throws NoWhenBranchMatchedException. Both exceptions surface
     * in the coroutine that is collecting the flow.
     */
    override suspend fun emit(value: Any?) {
        // classId is fixed at construction, so one collector always takes the same branch; for
        // example, classId 7 treats every value as a QrLoginAction for a QrLoginFragment.
        when (classId) {
            0 -> {
                // Settings screen: the value must be a SettingsAction and the receiver must be the
                // SettingsFragment.
                val action = value as SettingsAction
                val fragment = receiver as SettingsFragment
                when (action) {
                    is SettingsAction.ShowErrorMessage -> {
                        val context = fragment.requireContext()
                        // The text comes from the resource id supplied by
                        // VtmGoSettingsResourceProvider, not from the action, so every
                        // ShowErrorMessage shows the same general message.
                        val string = fragment.getString(VtmGoSettingsResourceProvider.generalErrorMessage)
                        toast(context, string)
                    }
                    is SettingsAction.RedirectToAndroidNotificationSettings -> {
                        // The controller is looked up when the emission arrives, so the fragment
                        // must still be inside a navigation host at that moment.
                        val controller = findNavController(fragment)
                        val navigator = fragment.navigator
                        (navigator.vtmGoNavigator.imageLoader as VtmGoNavigator)
                            .navigateToNotificationSettingsRedirection(controller)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // This branch never reads value; an emission only serves as the trigger to start
                // stylus handwriting.
                val cardView = receiver as `CardView$1`
                // startStylusHandwriting is only called on API 34 and later; on older devices the
                // emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34StartStylusHandwriting.startStylusHandwriting(cardView.imm, cardView.mCardBackground as View)
                }
            }
            2 -> {
                // Only the action inside the view state is used. A state whose action is null is
                // skipped, so emissions that change other fields trigger nothing here.
                val action = (value as MainActivityViewModel.ViewState).action
                if (action != null) {
                    (receiver as VtmGoMainActivity).handleAction(action)
                }
            }
            3 -> {
                // Focus tracking: the receiver is a MutableState<Boolean> that mirrors whether the
                // component is currently focused.
                val interaction = value as Interaction
                @Suppress("UNCHECKED_CAST")
                val isFocused = receiver as MutableState<Boolean>
                // Focus sets the state to true and Unfocus sets it to false; any other interaction
                // leaves it unchanged. For example, the sequence Focus, Press, Unfocus yields
                // true, true, false.
                if (interaction is FocusInteraction.Focus) {
                    isFocused.value = true
                } else if (interaction is FocusInteraction.Unfocus) {
                    isFocused.value = false
                }
            }
            4 -> {
                // Download redirection: each event leads either to one navigation target or to
                // error handling.
                val event = value as DownloadRedirectionViewModel.Event
                val fragment = receiver as DownloadRedirectionFragment
                // ctx supplies both the external navigator and the error handler that the cases
                // below use.
                val ctx = fragment.ctx
                when (event) {
                    is DownloadRedirectionViewModel.Event.GoToDownloads -> {
                        val redirectionExternalNavigator = ctx.redirectionExternalNavigator
                        val controller = findNavController(fragment)
                        (redirectionExternalNavigator.vtmGoNavigator.imageLoader as VtmGoNavigator)
                            .navigateToDownloads(controller)
                    }
                    is DownloadRedirectionViewModel.Event.GoToUpsell -> {
                        val redirectionExternalNavigator = ctx.redirectionExternalNavigator
                        val controller = findNavController(fragment)
                        navigateToDownloadsUpsell(redirectionExternalNavigator.vtmGoNavigator, controller, event.upsell)
                    }
                    is DownloadRedirectionViewModel.Event.Error -> {
                        // The raw error is logged first. The log message appends the error's
                        // string form to a fixed prefix.
                        Timber.Forest.e("Something went wrong trying to fetch the download redirection response " + event.error)
                        val redirectionErrorHandler = ctx.redirectionErrorHandler
                        val activity = fragment.requireActivity()
                        val controller = findNavController(fragment)
                        val error = event.error
                        // Parsing errors carry no LfvpError of their own, so a Generic one with a
                        // fixed message is built. Remote errors already wrap an LfvpError, which
                        // is passed through unchanged.
                        val lfvpError: LfvpError = when (error) {
                            is DownloadRedirectionError.Parsing ->
                                LfvpError.Generic("Eligibility parsing failed: upsell should not be null when download is not allowed")
                            is DownloadRedirectionError.Remote -> error.error
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The error goes to the activity-level handler together with this screen's
                        // tag string; each screen below passes its own distinct tag.
                        redirectionErrorHandler.errorDataHandler.handleLfvpError(
                            activity,
                            controller,
                            lfvpError,
                            "be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment_UNIQUE_ERROR_TAG"
                        )
                    }
                    is DownloadRedirectionViewModel.Event.GoToLoginPersuasion -> {
                        val redirectionExternalNavigator = ctx.redirectionExternalNavigator
                        val controller = findNavController(fragment)
                        // The login persuasion screen receives the downloads deep link string and
                        // a lambda object built from the same controller.
                        val onLoggedIn = VtmGoLiveNavigatorLambda(1, controller)
                        (redirectionExternalNavigator.vtmGoNavigator.imageLoader as VtmGoNavigator)
                            .navigateToLoginPersuasion(controller, "lfvp-vtmgo://downloads", onLoggedIn)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                // The value is cast directly to the Error event, so any other event type emitted
                // on this flow throws ClassCastException.
                val event = value as NonHomeLocationDetectedViewModel.Event.Error
                val fragment = receiver as NonHomeLocationDetectedWizardFragment
                val tokenBuilder = fragment.ctx.zza as TokenResponse.Builder
                val activity = fragment.requireActivity()
                // Navigation uses the grandparent fragment's controller, so this fragment must be
                // nested two fragments deep. If it is not, requireParentFragment throws
                // IllegalStateException.
                val parentFragment = fragment.requireParentFragment().requireParentFragment()
                tokenBuilder.onError(activity, findNavController(parentFragment), event.error)
            }
            // Sharing detected: handling of the event is delegated entirely to the fragment's
            // onAction.
            6 -> (receiver as SharingDetectedWizardFragment).onAction(value as SharingDetectedViewModel.Event)
            7 -> {
                val action = value as QrLoginAction
                val fragment = receiver as QrLoginFragment
                val loginCtx = fragment.loginCtx
                // Success restarts the app to home and passes along the context_url argument.
                if (action is QrLoginAction.Success) {
                    val navigator = loginCtx.navigator as zzt
                    val activity = fragment.requireActivity()
                    // requireArguments throws if the fragment has no arguments bundle. getString
                    // returns null when the key is missing, so the restart then receives null.
                    val contextUrl = fragment.requireArguments().getString("context_url")
                    (navigator.zza as MemoryCacheService).restartToHome(activity, contextUrl)
                } else {
                    // Only Success and ShowGeneralErrorMessage are handled; any other
                    // QrLoginAction throws.
                    if (action !is QrLoginAction.ShowGeneralErrorMessage) {
                        throw NoWhenBranchMatchedException()
                    }
                    val navigator = loginCtx.navigator as zzt
                    val activity = fragment.requireActivity()
                    navigator.navigateToError(
                        activity,
                        findNavController(fragment),
                        action.loginError,
                        "be.pellatix.lfvp.login.presentation.QrLoginFragment#UNIQUE_ERROR_TAG"
                    )
                }
            }
            8 -> {
                val event = value as ProfileForm.Event
                val fragment = receiver as ProfileFormFragment
                // GoBack is matched by equality, as a single instance, and navigateUp leaves the
                // form.
                if (event == ProfileForm.Event.GoBack) {
                    findNavController(fragment).navigateUp()
                } else {
                    val profileContext = fragment.profileContext
                    // HandleError sends the event's error to the error screen with this form's
                    // tag.
                    if (event is ProfileForm.Event.HandleError) {
                        val navigator = profileContext.navigator
                        val activity = fragment.requireActivity()
                        navigator.navigateToError(
                            activity,
                            findNavController(fragment),
                            event.profileErr,
                            "be.pellatix.lfvp.profile.presentation.ProfileFormFragment_UNIQUE_ERROR_TAG"
                        )
                    } else {
                        // SwitchZone is the last accepted event; it restarts to home with no URL.
                        if (event != ProfileForm.Event.SwitchZone) {
                            throw NoWhenBranchMatchedException()
                        }
                        val navigator = profileContext.navigator
                        val activity = fragment.requireActivity()
                        (navigator.callFactory as MemoryCacheService).restartToHome(activity, null)
                    }
                }
            }
            9 -> {
                val event = value as ProfileViewModel.Event
                val fragment = receiver as ProfileFragment
                // The navigator is fetched once and then used by every event case below.
                val navigator = fragment.profileCtx.navigator
                if (event is ProfileViewModel.Event.Failure) {
                    val activity = fragment.requireActivity()
                    navigator.navigateToError(
                        activity,
                        findNavController(fragment),
                        event.profileError,
                        "be.pellatix.lfvp.profile.presentation.ProfileFragment_UNIQUE_ERROR_TAG"
                    )
                } else {
                    val appNavigator = navigator.callFactory as MemoryCacheService
                    // Cases are checked in order: Failure, NavigateToUrl, Restart, ShowMessage.
                    // Any other event throws.
                    if (event is ProfileViewModel.Event.NavigateToUrl) {
                        val activity = fragment.requireActivity()
                        val controller = findNavController(fragment)
                        appNavigator.openUrlInChromeCustomTab(activity, controller, event.url)
                    } else if (event == ProfileViewModel.Event.Restart) {
                        val activity = fragment.requireActivity()
                        // Restart passes null, so the home restart gets no extra URL, unlike the
                        // QR and profile switcher branches.
                        appNavigator.restartToHome(activity, null)
                    } else {
                        if (event !is ProfileViewModel.Event.ShowMessage) {
                            throw NoWhenBranchMatchedException()
                        }
                        val context = fragment.requireContext()
                        // The toast text comes from the event itself, unlike the settings branch,
                        // which reads a fixed resource.
                        toast(context, event.message)
                    }
                }
            }
            10 -> {
                val event = value as ProfileSwitcherViewModel.Event
                val fragment = receiver as ProfileSwitcherFragment
                val navigator = fragment.profileCtx.navigator
                if (event is ProfileSwitcherViewModel.Event.Failure) {
                    val activity = fragment.requireActivity()
                    navigator.navigateToError(
                        activity,
                        findNavController(fragment),
                        event.profileError,
                        "be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment_UNIQUE_ERROR_TAG"
                    )
                } else {
                    val appNavigator = navigator.callFactory as MemoryCacheService
                    // Restart passes the DEEPLINK string from the fragment's arguments to
                    // restartToHome; it is null if that key is absent.
                    if (event == ProfileSwitcherViewModel.Event.Restart) {
                        val activity = fragment.requireActivity()
                        appNavigator.restartToHome(
                            activity,
                            fragment.requireArguments()
                                .getString("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK")
                        )
                    } else {
                        if (event !is ProfileSwitcherViewModel.Event.NavigateToProfileForm) {
                            throw NoWhenBranchMatchedException()
                        }
                        val controller = findNavController(fragment)
                        // The form arguments carried by the event are passed to
                        // navigateToProfileForm unchanged.
                        val profileFormArgs = event.profileFormArgs
                        (appNavigator.imageLoader as VtmGoNavigator).navigateToProfileForm(controller, profileFormArgs)
                    }
                }
            }
            11 -> {
                val action = value as MyListStorefrontViewModel.Action
                val fragment = receiver as MyListStorefrontFragment
                val storefrontCtx = fragment.storefrontCtx
                val navigator = storefrontCtx.navigator
                // GenericError is checked before the navigator cast, so this case needs only the
                // resource provider to build its toast text.
                if (action == MyListStorefrontViewModel.Action.GenericError) {
                    val resourceProvider = storefrontCtx.resourceProvider
                    val message = fragment.requireContext().getString(resourceProvider.somethingWentWrong)
                    val context = fragment.requireContext()
                    toast(context, message)
                } else {
                    val appNavigator = navigator.mMetadataList as MemoryCacheService
                    if (action == MyListStorefrontViewModel.Action.GoToMainStorefront) {
                        // GoToMainStorefront goes to the home storefront, passing true as the
                        // second argument.
                        appNavigator.navigateToHomeStorefront(findNavController(fragment), true)
                    } else if (action is MyListStorefrontViewModel.Action.Teaser) {
                        // Teaser clicks go through the shared handle helper with "my_list" as the
                        // last argument; the swimlane branch passes a storefront id in that
                        // position instead.
                        handle(navigator, fragment, action.action, "my_list")
                    } else if (action is MyListStorefrontViewModel.Action.ShowErrorAction) {
                        // ShowErrorAction is handled in a new coroutine on the fragment's
                        // lifecycleScope. That coroutine is cancelled when the fragment's
                        // lifecycle is destroyed, and it does not hold up this collector while it
                        // runs.
                        fragment.lifecycleScope.launch(
                            block = `MyListStorefrontFragment$onViewCreated$2$1$1$1$1`(navigator, fragment, action, null)
                        )
                    } else {
                        if (action !is MyListStorefrontViewModel.Action.Storefront) {
                            throw NoWhenBranchMatchedException()
                        }
                        val controller = findNavController(fragment)
                        val storefrontId = action.storefrontId
                        // A Storefront action navigates to the storefront id carried by the
                        // action.
                        appNavigator.navigateToStorefront(controller, storefrontId)
                    }
                }
            }
            else -> {
                // This default branch also receives any classId that no case above matches, so a
                // mistyped id ends here and fails on these casts.
                val action = value as SwimlaneDetailViewModel.Action
                val fragment = receiver as SwimlaneDetailFragment
                if (action is SwimlaneDetailViewModel.Action.ShowErrorAction) {
                    fragment.lifecycleScope.launch(
                        block = `SwimlaneDetailFragment$onViewCreated$2$1$1$1`(fragment, action, null)
                    )
                } else if (action == SwimlaneDetailViewModel.Action.DismissSwimlaneDetailScreen) {
                    // DismissSwimlaneDetailScreen is matched by equality, and navigateUp closes
                    // the detail screen.
                    findNavController(fragment).navigateUp()
                } else {
                    if (action !is SwimlaneDetailViewModel.Action.TeaserClickAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Teaser clicks use the same handle helper as the my-list branch, but pass the
                    // storefront id from this fragment's args as the last argument.
                    handle(
                        fragment.context.navigator,
                        fragment,
                        action.action,
                        fragment.args.storefrontId
                    )
                }
            }
        }
    }
}
