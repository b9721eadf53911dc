/*
 * Builds fragments for three feature areas, chosen by fragmentFactoryId, so each fragment can
 * receive constructor dependencies that the default reflective FragmentFactory cannot supply. The
 * two untyped fields are cast to different interfaces for each id, so the caller must pass objects
 * that match the id it chooses. A mismatch throws ClassCastException only when instantiate runs,
 * not at construction. Class names that a branch does not handle fall back to super.instantiate.
 */
package be.pellatix.lfvp.upsell.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider
import be.pellatix.lfvp.offline.api.OfflineDestinationChangedListener
import be.pellatix.lfvp.offline.api.OfflineNavGraphProvider
import be.pellatix.lfvp.offline.di.OfflineFeatureFragmentFactory
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator

class UpsellFeatureFragmentFactory(
    @JvmField val fragmentFactoryId: Int,
    @JvmField val analyticsTracker: Any,
    @JvmField val resourceProvider: Any,
) : FragmentFactory() {
    override fun instantiate(
        classLoader: ClassLoader,
        className: String,
    ): Fragment =
        when (fragmentFactoryId) {
            // Id 0 wraps both dependencies in one UpsellContext, shared by the upsell screen and
            // the dialog for this call.
            0 -> {
                val upsellContext =
                    UpsellContext(
                        analyticsTracker as DefaultLiveCallbacks,
                        resourceProvider as UpsellResourceProvider,
                    )

                when (className) {
                    UpsellFragment::class.java.name -> UpsellFragment(upsellContext)
                    UpsellDialogFragment::class.java.name -> UpsellDialogFragment(upsellContext)

                    else -> super.instantiate(classLoader, className)
                }
            }
            // Id 1 hands the whole request, unknown class names included, to a new
            // OfflineFeatureFragmentFactory built for this call.
            1 -> OfflineFeatureFragmentFactory(
                analyticsTracker as OfflineNavGraphProvider,
                resourceProvider as OfflineDestinationChangedListener,
            ).instantiate(classLoader, className)
            else -> {
                // Every id other than 0 and 1 lands here, so for example id 7 builds the landing
                // page.
                when (className) {
                    VtmGoLandingPageFragment::class.java.name -> VtmGoLandingPageFragment(
                        analyticsTracker as VtmGoLandingPageNavigator,
                        resourceProvider as LoginPageBackgroundProvider,
                    )

                    else -> super.instantiate(classLoader, className)
                }
            }
        }
}
