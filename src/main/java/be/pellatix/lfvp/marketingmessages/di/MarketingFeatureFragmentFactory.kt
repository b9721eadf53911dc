/*
 * A FragmentFactory that builds MarketingPopUpDialog with a MarketingContext and
 * TvExternalLinkDialog with no arguments, and leaves every other class name to the default
 * reflective creation. Because the fragment manager also goes through its factory when recreating
 * fragments, these dialogs can take constructor arguments.
 */
package be.pellatix.lfvp.marketingmessages.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.marketing.DefaultMarketingPopUpCallbacks
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator
import retrofit2.Retrofit

/**
 * Instantiates the marketing messages feature fragments with their dependencies
 * pre-constructed; other fragments fall back to the default [FragmentFactory].
 *
 * The resource provider is always
 * [be.pellatix.vtmgo.components.marketing.VtmGoMarketingResourceProvider].
 */
internal class MarketingFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val applicationScope: ApplicationScopeImpl,
    private val navigator: KnownNavigationTargetNavigator,
    private val platformProvider: PlatformConfig,
    private val popUpAnalytics: DefaultMarketingPopUpCallbacks,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Built on every call, even for fragments that never use it, so each instantiate call
        // creates a new Retrofit API instance.
        val context = MarketingContext(
            api = retrofit.create(MarketingNotificationFeedbackApi::class.java),
            appScope = applicationScope,
            navigator = navigator,
            platformProvider = platformProvider,
            popUpAnalytics = popUpAnalytics
        )
        // Matches on the fully qualified class name the fragment manager passes in, compared
        // against Class.name on each side.
        return when (className) {
            MarketingPopUpDialog::class.java.name -> MarketingPopUpDialog(context)
            TvExternalLinkDialog::class.java.name -> TvExternalLinkDialog()
            else -> super.instantiate(classLoader, className)
        }
    }
}
