/*
 * Collects the drawable and string resource ids that the shared profile screens need. Plain ids
 * and small bundles such as log-off, settings, add-profile and subscription rows are fixed in the
 * constructor. The date picker, form and delete dialog bundles are built anew on each getter call.
 * Strings come from the copy module's R and icons mostly from the design module's R.
 */
package be.pellatix.vtmgo.features.profile;

import android.content.res.Resources;

import be.pellatix.lfvp.profile.api.ProfileResourceProvider;
import be.pellatix.lfvp.vtmgo.design.R;

public final class VtmGoProfileResourceProvider {
    public final ProfileResourceProvider.AddProfile addKidsProfile;
    public final ProfileResourceProvider.AddProfile addProfile;
    public final ProfileResourceProvider.CurrentSubscription currentSubscription;
    public final int genderX;
    public final int invalidDate;
    public final int loginNudgeTitle;
    public final ProfileResourceProvider.LogOff logOff;
    public final int manageProfileTitle;
    public final int privacyWallSettingsTitle;
    public final int profileLimitLabelMultiple;
    public final int profileLimitLabelSingular;
    public final int profileSwitcherManageProfilesButtonText;
    public final int profileSwitcherTitle;
    public final int profilesSwitcherEditModeTitle;
    public final Resources resources;
    public final ProfileResourceProvider.Settings settings;

    /**
     * Every field is assigned once here and then never changes, so later reads always see the same
     * ids. The ids are resource constants and do not depend on the Resources passed in.
     */
    public VtmGoProfileResourceProvider(Resources resources) {
        this.resources = resources;
        this.loginNudgeTitle = be.pellatix.vtmgo.copy.R.string.login_here;
        this.privacyWallSettingsTitle = be.pellatix.vtmgo.copy.R.string.profile_button_cookies_settings;
        // The manage-profile title, the switcher's manage button and the switcher's edit-mode
        // title all point at one string, so editing that text changes all three places.
        this.manageProfileTitle = be.pellatix.vtmgo.copy.R.string.profile_manage;
        this.profileSwitcherManageProfilesButtonText = be.pellatix.vtmgo.copy.R.string.profile_manage;
        this.profilesSwitcherEditModeTitle = be.pellatix.vtmgo.copy.R.string.profile_manage;
        this.genderX = be.pellatix.vtmgo.copy.R.string.gender_undefined;
        this.invalidDate = be.pellatix.vtmgo.copy.R.string.profile_create_invalid_date;
        this.logOff = new ProfileResourceProvider.LogOff(R.drawable.ic_vtmgo_logout, be.pellatix.vtmgo.copy.R.string.signoff);
        this.settings = new ProfileResourceProvider.Settings(R.drawable.ic_vtmgo_settings, be.pellatix.vtmgo.copy.R.string.settings, R.drawable.ic_vtmgo_angle_right);
        // The adult and kids add-profile rows share the AddProfile type and differ only in their
        // label string.
        this.addProfile = new ProfileResourceProvider.AddProfile(be.pellatix.vtmgo.copy.R.string.profile_add_profile);
        this.addKidsProfile = new ProfileResourceProvider.AddProfile(be.pellatix.vtmgo.copy.R.string.profile_add_profile_kids);
        // The logo comes from the app's own R$drawable, while the arrow comes from the design
        // module's R.drawable.
        this.currentSubscription = new ProfileResourceProvider.CurrentSubscription(be.pellatix.vtmgo.R.drawable.vtm_go, be.pellatix.vtmgo.copy.R.string.subscriptions, R.drawable.ic_vtmgo_angle_right);
        this.profileSwitcherTitle = be.pellatix.vtmgo.copy.R.string.profile_switcher_title;
        // Only adult variants of the limit labels are wired here, one singular and one plural
        // string.
        this.profileLimitLabelSingular = be.pellatix.vtmgo.copy.R.string.profile_create_limit_singular_adult;
        this.profileLimitLabelMultiple = be.pellatix.vtmgo.copy.R.string.profile_create_limit_multiple_adult;
    }

    /**
     * Each call builds a new DatePicker from the title, confirm and cancel labels, then the day,
     * month and year field labels, in that order.
     */
    public final ProfileResourceProvider.DatePicker getDatePicker() {
        return new ProfileResourceProvider.DatePicker(be.pellatix.vtmgo.copy.R.string.birthdate, be.pellatix.vtmgo.copy.R.string.ok, be.pellatix.vtmgo.copy.R.string.cancel, be.pellatix.vtmgo.copy.R.string.android_profiles_form_datepicker_day, be.pellatix.vtmgo.copy.R.string.android_profiles_form_datepicker_month, be.pellatix.vtmgo.copy.R.string.android_profiles_form_datepicker_year);
    }

    /**
     * The form reuses the birthdate string that also titles the date picker, and the same
     * right-angle arrow drawable as the settings and subscription rows.
     */
    public final ProfileResourceProvider.Form getForm() {
        return new ProfileResourceProvider.Form(be.pellatix.vtmgo.copy.R.string.name, be.pellatix.vtmgo.copy.R.string.birthdate, be.pellatix.vtmgo.copy.R.string.profiles_form_datepicker_placeholder, be.pellatix.vtmgo.copy.R.string.gender_title, be.pellatix.vtmgo.copy.R.string.profile_color_select_title, be.pellatix.vtmgo.copy.R.string.next, R.drawable.ic_vtmgo_angle_right);
    }

    /**
     * The confirm button uses the adult-profile removal string and shares the cancel string with
     * the date picker.
     */
    public final ProfileResourceProvider.ProfileDeleteConfirmationDialog getProfileDeleteConfirmationDialog() {
        return new ProfileResourceProvider.ProfileDeleteConfirmationDialog(be.pellatix.vtmgo.copy.R.string.profiles_form_delete_confirm_title, be.pellatix.vtmgo.copy.R.string.profiles_delete_confirm_msg, be.pellatix.vtmgo.copy.R.string.profile_form_remove_adult_profile, be.pellatix.vtmgo.copy.R.string.cancel);
    }
}
