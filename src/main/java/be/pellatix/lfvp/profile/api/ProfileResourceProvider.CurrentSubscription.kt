package be.pellatix.lfvp.profile.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Resource ids. icon and title are always set, and endIcon may be null.
 */
data class CurrentSubscription(@DrawableRes val icon: Int, @StringRes val title: Int, @DrawableRes val endIcon: Int?)
