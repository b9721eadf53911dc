/*
 * Supplies the shared landing-page fragment with this app's logo and copy through a resource
 * bundle built once per instance. The navigator and background provider go straight to the
 * superclass constructor.
 */
package be.pellatix.vtmgo.features.landingpage;

import be.pellatix.lfvp.designsystem.vtmgo.R;
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider;
import be.pellatix.lfvp.login.presentation.LandingPageFragment;

public final class VtmGoLandingPageFragment extends LandingPageFragment {
    /**
     * The ids in order are the logo drawable from the design R, the greeting text, the sign-in
     * label, the browse label and the no-account nudge, all strings from the copy module's R.
     */
    public final LandingPageFragment.LandingPageResource resourceInformation = new LandingPageFragment.LandingPageResource(R.drawable.ic_vtmgo_logo, new LandingPageFragment.LandingPageResource.Greeting(be.pellatix.vtmgo.copy.R.string.landing_page_intro), be.pellatix.vtmgo.copy.R.string.signin, be.pellatix.vtmgo.copy.R.string.browse_around, be.pellatix.vtmgo.copy.R.string.landing_page_no_account_nudge);

    public VtmGoLandingPageFragment(VtmGoLandingPageNavigator navigator, LoginPageBackgroundProvider backgroundProvider) {
        super(navigator, backgroundProvider);
    }
}
