/*
 * Groups the string and drawable resource ids of the profile screens into one small data class per
 * screen element. A provider then hands each screen a typed set instead of loose integers.
 */
package be.pellatix.lfvp.profile.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The resource ids the profile screens show; the app's provider fills them.
 */
interface ProfileResourceProvider {

    data class AddProfile(@StringRes val title: Int)

    /**
     * endIcon is nullable, so a subscription row may have no trailing icon, whereas Settings
     * always supplies one.
     */
    data class CurrentSubscription(@DrawableRes val icon: Int, @StringRes val title: Int, @DrawableRes val endIcon: Int?)

    /**
     * Holds the picker's title, its confirm and cancel texts, and the labels of its day, month and
     * year parts.
     */
    data class DatePicker(
        @StringRes val title: Int,
        @StringRes val ok: Int,
        @StringRes val cancel: Int,
        @StringRes val day: Int,
        @StringRes val month: Int,
        @StringRes val year: Int
    )

    /**
     * nextArrow is the only drawable here; every other field is a string id.
     */
    data class Form(
        @StringRes val name: Int,
        @StringRes val birthday: Int,
        @StringRes val dateHint: Int,
        @StringRes val gender: Int,
        @StringRes val avatar: Int,
        @StringRes val next: Int,
        @DrawableRes val nextArrow: Int,
    )

    data class LogOff(@DrawableRes val icon: Int, @StringRes val title: Int)

    /**
     * These are the texts of the dialog that asks before a profile is deleted: its title, message
     * and both buttons.
     */
    data class ProfileDeleteConfirmationDialog(
        @StringRes val title: Int,
        @StringRes val msg: Int,
        @StringRes val deleteBtn: Int,
        @StringRes val cancel: Int,
    )

    data class Settings(@DrawableRes val icon: Int, @StringRes val title: Int, @DrawableRes val endIcon: Int)

    /**
     * The form's labels for a kid profile and for an adult one.
     */
    data class ProfileFormLabelConfig(val kid: Label, val adult: Label) {
        /**
         * A single Label is chosen from kid or adult, so each of these five fields must exist in
         * both sets.
         */
        data class Label(
            @StringRes val title: Int,
            @StringRes val genderMale: Int,
            @StringRes val genderFemale: Int,
            @StringRes val commit: Int,
            @StringRes val delete: Int,
        )
    }
}
