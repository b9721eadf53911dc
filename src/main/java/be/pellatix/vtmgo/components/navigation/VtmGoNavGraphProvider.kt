package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.push.PreTiramisuPushNotificationPermissionFragment
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment
import be.pellatix.lfvp.settings.SettingsFragment
import be.pellatix.lfvp.splash.presentation.StartUpFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import com.squareup.moshi.Moshi

/**
 * The main navigation graph of the activity's NavHost; [moshi] serialises the parcelable arguments
 * that travel inside routes.
 */
class VtmGoNavGraphProvider(private val moshi: Moshi) : NavGraphProvider {

    /**
     * The start route must equal, character for character, the route of a destination added below.
     * That is why the ONLINE value repeats the full storefront route with its placeholders.
     */
    override fun provideGraph(
        navController: NavHostController,
        graphMode: GraphMode
    ): NavGraph {
        val graphRoute = when (graphMode) {
            GraphMode.START_UP -> "startup"
            GraphMode.OFFLINE -> "offline"
            GraphMode.ONLINE -> "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}"
        }
        return navController.createGraph(graphRoute) {
            fragment<StartUpFragment>(
                route = "startup"
            )
            dialog<PreTiramisuPushNotificationPermissionFragment>(
                route = "pre-tira-notif-request"
            )
            fragment<VtmGoLandingPageFragment>(
                route = "landing_page"
            )
            fragment<StorefrontContainerFragment>(
                route = "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}"
            ) {
                // This query parameter may be left out of the route. The argument is then null.
                argument("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID") {
                    type = NavType.StringType
                    nullable = true
                }
                // This argument has no placeholder in the route. It can only arrive through the
                // arguments bundle, and it falls back to an empty string.
                argument("be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.STOREFRONT_CTX_ARG") {
                    type = NavType.StringType
                    defaultValue = ""
                }
                argument("be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY") {
                    type = NavType.StringType
                    nullable = true
                }
            }
            fragment<TrendingFragment>(
                route = "trending"
            ) {
                // The route "trending" has no placeholder for this argument. It is only set
                // through the bundle, and it is null when absent.
                argument("firstItemId") {
                    nullable = true
                    type = NavType.StringType
                    defaultValue = null
                }
            }
            fragment<TrendingFilteredFragment>(
                route = "trending_filtered/{filteredTrendingParameters}"
            ) {
                argument("filteredTrendingParameters") {
                    // The object travels inside a path segment of the route, so its type has to
                    // convert it to and from a string. The moshi instance passed in is used for
                    // that.
                    type = JsonSerializedParcelableType(
                        moshi,
                        NavType.ParcelableType(TrendingFilteredCallerParameters::class.java),
                        TrendingFilteredCallerParameters::class.java
                    )
                }
            }
            addLiveRoutes()
            fragment<ProfileFragment>(
                route = "profile"
            )
            addProfileSwitcherRoute()
            fragment<ProfileFormFragment>(
                route = "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}"
            ) {
                argument("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS") {
                    type = JsonSerializedParcelableType(
                        moshi,
                        NavType.ParcelableType(ProfileFormFragmentArguments::class.java),
                        ProfileFormFragmentArguments::class.java
                    )
                }
            }
            addSearchRoute()
            fragment<SettingsFragment>(
                route = "settings"
            )
            dialog<NotificationSettingsRedirectionFragment>(
                route = "settings_notification_settings_redirection"
            )
            addDetailsRoute(moshi)
            addSwimlaneRoute(moshi)
            addCollectionRoute()
            addMarketingPopUpDialogRoute(moshi)
            addFunctionalPopUpDialogRoute(moshi)
            addSubscriptionRoute(moshi)
            addLoginPersuasion()
            addPlayerRoute(moshi)
            fragment<DownloadRedirectionFragment>(
                route = "downloads_redirection"
            )
            addDownloadsRoute(moshi, DownloadConnectionMode.Online)
            fragment<UpsellFragment>(
                route = "upsell" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}"
            ) {
                argument("upsellViewStateFragmentArgs") {
                    type = JsonSerializedParcelableType(
                        moshi,
                        NavType.ParcelableType(UpsellViewState::class.java),
                        UpsellViewState::class.java
                    )
                }
                // This is a path placeholder with no default and not nullable. It must be supplied
                // whenever the upsell route is built.
                argument("upsellScreenNameFragmentArgs") {
                    type = NavType.StringType
                }
            }
            // This dialog uses the same argument names as the upsell fragment. Each destination
            // still has to declare them itself.
            dialog<UpsellDialogFragment>(
                route = "upsell_dialog" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}"
            ) {
                argument("upsellViewStateFragmentArgs") {
                    type = JsonSerializedParcelableType(
                        moshi,
                        NavType.ParcelableType(UpsellViewState::class.java),
                        UpsellViewState::class.java
                    )
                }
                argument("upsellScreenNameFragmentArgs") {
                    type = NavType.StringType
                }
            }
            addDownloadsProgramFragment(moshi)
            addErrorRoute(moshi)
            dialog<DropdownFragment>(
                route = "dropdown/{be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG}"
            ) {
                argument("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG") {
                    type = JsonSerializedParcelableType(
                        moshi,
                        NavType.ParcelableType(DropdownArgs::class.java),
                        DropdownArgs::class.java
                    )
                }
            }
            fragment<OfflineFragment>(
                route = "offline"
            )
            addTvodUpsellRoute(moshi)
            addLoginRoute(false)
        }
    }
}
