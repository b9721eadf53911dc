/*
 * Groups the display settings for each kind of error screen under ErrorConfig. Each config holds a
 * drawable icon and text strings. The kinds differ in which texts and buttons they carry.
 */
package be.pellatix.lfvp.errorhandling.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class LfvpErrorResourceProvider {
    sealed class ErrorConfig {
        /**
         * Only NoNetwork has a nullable secondaryButton. The other configs that carry a secondary
         * button always require it.
         */
        data class NoNetwork(
            @DrawableRes val icon: Int,
            val title: String,
            val subtitle: String,
            val primaryButton: String,
            val secondaryButton: String?
        )

        /**
         * AgeBlocked has neither a subtitle nor a primary button, only a secondary action.
         */
        data class AgeBlocked(@DrawableRes val icon: Int, val title: String, val secondaryButton: String)

        data class ForceUpdate(
            @DrawableRes val icon: Int,
            @StringRes val currentAppVersion: Int,
            val title: String,
            val subtitle: String,
            val primaryButton: String,
        )

        /**
         * Generic has no subtitle and offers a single primary button.
         */
        data class Generic(@DrawableRes val icon: Int, val title: String, val primaryButton: String)

        data class KidsBlocked(
            val title: String,
            val primaryButton: String,
            val secondaryButton: String,
            @DrawableRes val icon: Int,
        )

        /**
         * NotFound offers only a secondary button, while Unauthorized below offers only a primary
         * one.
         */
        data class NotFound(val title: String, val subtitle: String, val secondaryButton: String, @DrawableRes val icon: Int)

        data class Unauthorized(val title: String, val subtitle: String, val primaryButton: String, @DrawableRes val icon: Int)
    }
}
