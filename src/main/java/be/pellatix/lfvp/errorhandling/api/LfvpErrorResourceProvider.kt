package be.pellatix.lfvp.errorhandling.api

import androidx.annotation.DrawableRes

class LfvpErrorResourceProvider {
    sealed class ErrorConfig {
        /**
         * icon must be a drawable resource id. Only secondaryButton may be null.
         */
        data class NoNetwork(
            @DrawableRes val icon: Int,
            val title: String,
            val subtitle: String,
            val primaryButton: String,
            val secondaryButton: String?
        )
    }
}
