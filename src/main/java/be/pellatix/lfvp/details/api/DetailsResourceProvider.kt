/*
 * Rating icons: a drawable and its content description for each age rating and content warning;
 * only pg18 may be left out, and it defaults to null.
 */
package be.pellatix.lfvp.details.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface DetailsResourceProvider {
    data class RatingIcons(
        val pp: RatingIcon,
        val pg6: RatingIcon,
        val pg10: RatingIcon,
        val pg12: RatingIcon,
        val pg16: RatingIcon,
        @Suppress("unused")
        val pg18: RatingIcon? = null,
        val badLanguage: RatingIcon,
        val discrimination: RatingIcon,
        val drugs: RatingIcon,
        val fear: RatingIcon,
        val sex: RatingIcon,
        val violence: RatingIcon,
    ) {
        /**
         * Prints every field by name, pg18 included even when it is null.
         */
        override fun toString(): String =
            "RatingIcons(pp=$pp, pg6=$pg6, pg10=$pg10, pg12=$pg12, pg16=$pg16, pg18=$pg18, " +
                "badLanguage=$badLanguage, discrimination=$discrimination, drugs=$drugs, fear=$fear, " +
                "sex=$sex, violence=$violence)"

        data class RatingIcon(@DrawableRes val icon: Int, @StringRes val contentDescription: Int)
    }
}
