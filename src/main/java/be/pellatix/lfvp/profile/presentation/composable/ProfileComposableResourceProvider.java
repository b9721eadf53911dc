/*
 * Bundles eight values used by the profile composables, one each for a dialog, picker, switch,
 * avatar or the form. They sit in final fields that the constructor sets once and callers read
 * directly. There are no methods and no checks, so null arguments are stored as given.
 */
package be.pellatix.lfvp.profile.presentation.composable;

import androidx.media3.common.DeviceInfo$Builder;
import androidx.media3.extractor.Ac4Util$SyncFrameInfo;

import be.pellatix.lfvp.designsystem.api.LogOffDialog;

import com.google.android.gms.internal.ads.zzala;

import net.openid.appauth.internal.Logger;

public final class ProfileComposableResourceProvider {
    public final Ac4Util$SyncFrameInfo birthdayDialog;
    public final Logger avatarColorPicker;
    public final Logger avatar;
    public final zzala datePicker;
    public final LogOffDialog profileDeleteConfirmationDialog;
    public final DeviceInfo$Builder kidChangeSwitch;
    public final Ac4Util$SyncFrameInfo wrongCodeDialog;
    public final ProfileComposableResourceProvider$Form form;

    /**
     * The parameters come in a different order from the field declarations. birthdayDialog and
     * wrongCodeDialog share a type, as do avatarColorPicker and avatar, so swapping either pair
     * still compiles and call sites must be matched by position.
     */
    public ProfileComposableResourceProvider(Ac4Util$SyncFrameInfo birthdayDialog, DeviceInfo$Builder kidChangeSwitch, ProfileComposableResourceProvider$Form form, LogOffDialog profileDeleteConfirmationDialog, zzala datePicker, Ac4Util$SyncFrameInfo wrongCodeDialog, Logger avatarColorPicker, Logger avatar) {
        this.birthdayDialog = birthdayDialog;
        this.kidChangeSwitch = kidChangeSwitch;
        this.form = form;
        this.profileDeleteConfirmationDialog = profileDeleteConfirmationDialog;
        this.datePicker = datePicker;
        this.wrongCodeDialog = wrongCodeDialog;
        this.avatarColorPicker = avatarColorPicker;
        this.avatar = avatar;
    }
}
