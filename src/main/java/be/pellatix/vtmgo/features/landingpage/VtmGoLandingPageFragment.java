package be.pellatix.vtmgo.features.landingpage;

import androidx.work.impl.WorkLauncherImpl;

import be.pellatix.lfvp.designsystem.vtmgo.R$drawable;
import be.pellatix.lfvp.login.presentation.LandingPageFragment;
import be.pellatix.lfvp.login.presentation.LandingPageFragment$LandingPageResource;
import be.pellatix.lfvp.login.presentation.LandingPageFragment$LandingPageResource$Greeting;
import be.pellatix.vtmgo.copy.R$string;

/**
 * Pairs the base landing page with this app's logo and copy, all given as resource IDs.
 */
public final class VtmGoLandingPageFragment extends LandingPageFragment {
    /**
     * Built once per fragment instance; the greeting wraps only the intro string.
     */
    public final LandingPageFragment$LandingPageResource resourceInformation = new LandingPageFragment$LandingPageResource(R$drawable.ic_vtmgo_logo, new LandingPageFragment$LandingPageResource$Greeting(R$string.landing_page_intro), R$string.signin, R$string.browse_around, R$string.landing_page_no_account_nudge);

    public VtmGoLandingPageFragment(WorkLauncherImpl workLauncher) {
        super(workLauncher);
    }
}
