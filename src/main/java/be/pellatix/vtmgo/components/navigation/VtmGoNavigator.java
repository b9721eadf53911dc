/*
 * Declares the navigation contract for the app's screens. Every method returns void, so callers
 * name a destination and its arguments while the implementing class decides how to get there. Most
 * methods take a NavHostController. A few take a FragmentActivity as well or instead, for actions
 * named around system settings, login, upsell dialogs, external URLs and restarts. The
 * video-player navigator in this package holds an instance as a final field.
 */
package be.pellatix.vtmgo.components.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHostController;

import be.pellatix.lfvp.analytics.gen.UpsellScreenName;
import be.pellatix.vtmgo.common.domain.player.PlayableAsset;
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters;
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments;
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount;
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay;
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData;
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments;
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment;
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData;
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters;
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs;
import be.pellatix.lfvp.upsell.presentation.UpsellViewState;

import kotlin.jvm.functions.Function1;

public interface VtmGoNavigator {
    /**
     * This is one of two methods that take a FragmentActivity and no controller; the other is
     * restartToHome.
     */
    void navigateToAndroidNotificationSettings(FragmentActivity fragmentActivity);

    void navigateToCollectionPage(NavHostController navHostController, String str);

    /**
     * The Function1 is a raw type, so neither its argument nor its result type is checked at
     * compile time. Callers and implementations must agree on them, as with
     * navigateToLoginPersuasion.
     */
    void navigateToDetails(NavHostController navHostController, DetailsCallerParameters detailsCallerParameters, Function1 function1);

    void navigateToDeveloperSettings(NavHostController navHostController);

    void navigateToDownloads(NavHostController navHostController);

    void navigateToDownloadsProgram(NavHostController navHostController, DownloadsProgramFragmentArguments downloadsProgramFragmentArguments);

    void navigateToDownloadsRedirection(NavHostController navHostController);

    void navigateToDropDown(NavHostController navHostController, DropdownArgs dropdownArgs);

    void navigateToError(NavHostController navHostController, ErrorViewData errorViewData);

    void navigateToFunctionalPopUp(NavHostController navHostController, FunctionalPopUp functionalPopUp, FunctionalPopUpTrackingMetaData functionalPopUpTrackingMetaData);

    /**
     * The boolean has no descriptive name here, and neither do the flags on navigateToMyList,
     * navigateToPlayer, navigateToProfileSwitcher and navigateToStorefront. Read the
     * implementation before choosing a value.
     */
    void navigateToHomeStorefront(NavHostController navHostController, boolean z);

    void navigateToLandingPage(NavHostController navHostController);

    /**
     * Accepts only the Invalid case of ValidateAccount, so the caller must already have found the
     * account invalid.
     */
    void navigateToLimitAccountShareFlow(NavHostController navHostController, ValidateAccount.Invalid validateAccount$Invalid);

    void navigateToLive(NavHostController navHostController, String str);

    /**
     * Shares its exact arguments with navigateToLive but is a separate method. The downloads and
     * notification-settings redirections likewise stand apart from their plain counterparts.
     */
    void navigateToLiveRedirection(NavHostController navHostController, String str);

    /**
     * Unlike navigateToLoginPersuasion and its dialog variant, this takes the activity as well as
     * the controller.
     */
    void navigateToLogin(FragmentActivity fragmentActivity, NavHostController navHostController, String str);

    void navigateToLoginPersuasion(NavHostController navHostController, String str, Function1 function1);

    void navigateToLoginPersuasionDialog(NavHostController navHostController, String str);

    /**
     * Accepts only the PopUp variant of MarketingOverlay, paired with tracking metadata in the
     * same way as navigateToFunctionalPopUp.
     */
    void navigateToMarketingPopUp(NavHostController navHostController, MarketingOverlay.PopUp marketingOverlay$PopUp, MarketingTrackingMetaData marketingTrackingMetaData);

    void navigateToMovieStorefront(NavHostController navHostController);

    void navigateToMyList(NavHostController navHostController, boolean z);

    void navigateToMyPurchases(NavHostController navHostController);

    void navigateToNotificationPermissionDialog(NavHostController navHostController);

    void navigateToNotificationSettingsRedirection(NavHostController navHostController);

    void navigateToPlayer(NavHostController navHostController, PlayableAsset playableAsset, boolean z);

    void navigateToProfile(NavHostController navHostController);

    void navigateToProfileEditor(NavHostController navHostController);

    void navigateToProfileForm(NavHostController navHostController, ProfileFormFragmentArguments profileFormFragmentArguments);

    void navigateToProfileSwitcher(NavHostController navHostController, String str, boolean z);

    void navigateToSearch(NavHostController navHostController, String str);

    void navigateToSettings(NavHostController navHostController);

    /**
     * Selects a storefront by string. The home, movie, Streamz and Studio 100 storefronts each
     * have their own method as well.
     */
    void navigateToStorefront(NavHostController navHostController, String str, boolean z);

    void navigateToStreamzStorefront(NavHostController navHostController);

    void navigateToStudio100Storefront(NavHostController navHostController);

    void navigateToSubscription(NavHostController navHostController, SubscriptionScreenViewData subscriptionScreenViewData);

    void navigateToSwimlaneDetail(NavHostController navHostController, SwimlaneDetailFragment.Parameters swimlaneDetailFragment$Parameters);

    void navigateToTrending(NavHostController navHostController);

    void navigateToTrendingFiltered(NavHostController navHostController, TrendingFilteredCallerParameters trendingFilteredCallerParameters);

    void navigateToTvodUpsell(NavHostController navHostController, TvodUpsellFragment.Arg tvodUpsellFragment$Arg);

    void navigateToUpsell(NavHostController navHostController, UpsellViewState upsellViewState, UpsellScreenName upsellScreenName);

    /**
     * This is the widest signature: activity, controller, a string, plus the same upsell state and
     * screen name that navigateToUpsell takes.
     */
    void navigateToUpsellDialog(FragmentActivity fragmentActivity, NavHostController navHostController, String str, UpsellViewState upsellViewState, UpsellScreenName upsellScreenName);

    /**
     * Both URL methods share the signature of activity, controller and URL string, so swapping one
     * for the other at a call site needs no other change.
     */
    void openUrlExternally(FragmentActivity fragmentActivity, NavHostController navHostController, String str);

    void openUrlInChromeCustomTab(FragmentActivity fragmentActivity, NavHostController navHostController, String str);

    void restartToHome(FragmentActivity fragmentActivity, String str);
}
