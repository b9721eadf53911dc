package be.pellatix.vtmgo.features.profile;

import android.content.res.Resources;

import be.pellatix.lfvp.profile.api.ProfileResourceProvider$AddProfile;
import be.pellatix.lfvp.profile.api.ProfileResourceProvider$CurrentSubscription;
import be.pellatix.lfvp.profile.api.ProfileResourceProvider$DatePicker;
import be.pellatix.lfvp.profile.api.ProfileResourceProvider$Form;
import be.pellatix.lfvp.profile.api.ProfileResourceProvider$LogOff;
import be.pellatix.lfvp.profile.api.ProfileResourceProvider$ProfileDeleteConfirmationDialog;
import be.pellatix.lfvp.profile.api.ProfileResourceProvider$Settings;
import be.pellatix.lfvp.vtmgo.design.R$drawable;
import be.pellatix.vtmgo.copy.R$string;

/**
 * Resource IDs for the profile screens. The fields are fixed in the constructor; the getters build
 * new objects on each call.
 */
public final class VtmGoProfileResourceProvider {
    public final ProfileResourceProvider$AddProfile addKidsProfile;
    public final ProfileResourceProvider$AddProfile addProfile;
    public final ProfileResourceProvider$CurrentSubscription currentSubscription;
    public final int genderX;
    public final int invalidDate;
    public final int loginNudgeTitle;
    public final ProfileResourceProvider$LogOff logOff;
    public final int manageProfileTitle;
    public final int privacyWallSettingsTitle;
    public final int profileLimitLabelMultiple;
    public final int profileLimitLabelSingular;
    public final int profileSwitcherManageProfilesButtonText;
    public final int profileSwitcherTitle;
    public final int profilesSwitcherEditModeTitle;
    public final Resources resources;
    public final ProfileResourceProvider$Settings settings;

    public VtmGoProfileResourceProvider(Resources resources) {
        this.resources = resources;
        this.loginNudgeTitle = R$string.login_here;
        this.privacyWallSettingsTitle = R$string.profile_button_cookies_settings;
        // These three titles share profile_manage, so editing that one string changes all three.
        this.manageProfileTitle = R$string.profile_manage;
        this.profileSwitcherManageProfilesButtonText = R$string.profile_manage;
        this.profilesSwitcherEditModeTitle = R$string.profile_manage;
        // genderX shows the "undefined" gender text.
        this.genderX = R$string.gender_undefined;
        this.invalidDate = R$string.profile_create_invalid_date;
        this.logOff = new ProfileResourceProvider$LogOff(R$drawable.ic_vtmgo_logout, R$string.signoff);
        this.settings = new ProfileResourceProvider$Settings(R$drawable.ic_vtmgo_settings, R$string.settings, R$drawable.ic_vtmgo_angle_right);
        this.addProfile = new ProfileResourceProvider$AddProfile(R$string.profile_add_profile);
        this.addKidsProfile = new ProfileResourceProvider$AddProfile(R$string.profile_add_profile_kids);
        // The logo comes from the app's own R$drawable, while the arrow comes from the design
        // module's R$drawable.
        this.currentSubscription = new ProfileResourceProvider$CurrentSubscription(be.pellatix.vtmgo.R$drawable.vtm_go, R$string.subscriptions, R$drawable.ic_vtmgo_angle_right);
        this.profileSwitcherTitle = R$string.profile_switcher_title;
        // Both limit labels use the adult wording, even when a kids profile is being added.
        this.profileLimitLabelSingular = R$string.profile_create_limit_singular_adult;
        this.profileLimitLabelMultiple = R$string.profile_create_limit_multiple_adult;
    }

    /**
     * Shares the birthdate string with getForm, so one edit changes both.
     */
    public final ProfileResourceProvider$DatePicker getDatePicker() {
        return new ProfileResourceProvider$DatePicker(R$string.birthdate, R$string.ok, R$string.cancel, R$string.android_profiles_form_datepicker_day, R$string.android_profiles_form_datepicker_month, R$string.android_profiles_form_datepicker_year);
    }

    public final ProfileResourceProvider$Form getForm() {
        return new ProfileResourceProvider$Form(R$string.name, R$string.birthdate, R$string.profiles_form_datepicker_placeholder, R$string.gender_title, R$string.profile_color_select_title, R$string.next, R$drawable.ic_vtmgo_angle_right);
    }

    public final ProfileResourceProvider$ProfileDeleteConfirmationDialog getProfileDeleteConfirmationDialog() {
        return new ProfileResourceProvider$ProfileDeleteConfirmationDialog(R$string.profiles_form_delete_confirm_title, R$string.profiles_delete_confirm_msg, R$string.profile_form_remove_adult_profile, R$string.cancel);
    }
}
