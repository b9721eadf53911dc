/*
 * A singleton that hands out drawable and string resource ids for the account-sharing screens.
 * getNonHomeLocationDetected builds a new bundle on each call, while the icon getters return fixed
 * ids.
 */
package be.pellatix.vtmgo.features.limit.account.sharing;

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingResourceProvider;
import be.pellatix.lfvp.vtmgo.design.R;

public final class VtmGoAccountSharingResourceProvider {
    public static final VtmGoAccountSharingResourceProvider INSTANCE = new VtmGoAccountSharingResourceProvider();

    public final AccountSharingResourceProvider.NonHomeLocationDetected getNonHomeLocationDetected() {
        // The local is assigned inside the argument list and then read again, so the check-circle
        // id goes in twice, as both of the last EnterCodeSteps arguments.
        int ic_vtmgo_check_circle_on;
        return new AccountSharingResourceProvider.NonHomeLocationDetected(R.drawable.ic_vtmgo_location_marker, new AccountSharingResourceProvider.NonHomeLocationDetected.NewAccount(be.pellatix.vtmgo.copy.R.string.scan_qr_code, be.pellatix.vtmgo.copy.R.string.marketing_popup_qr), new AccountSharingResourceProvider.NonHomeLocationDetected.EnterCodeSteps(R.drawable.ic_vtmgo_mail, ic_vtmgo_check_circle_on = R.drawable.ic_vtmgo_check_circle_on, ic_vtmgo_check_circle_on));
    }

    public final int getVtmGoProfileIcon() {
        return R.drawable.ic_vtmgo_profile;
    }

    public final int getVtmGoHomeIcon() {
        return R.drawable.ic_vtmgo_home;
    }

    /**
     * This is the same id that getNonHomeLocationDetected passes twice.
     */
    public final int getVtmGoCheckIcon() {
        return R.drawable.ic_vtmgo_check_circle_on;
    }
}
