package be.pellatix.lfvp.storefront.presentation.domain

import androidx.room.util.StringUtil

data class HeroContent(
    val title: StringUtil,
    val description: String?,
    val imageUrl: String?,
    val trailerId: String?,
    val premiumProduct: PremiumProductLogo?,
    val metaLabels: ArrayList<String>,
) {
    // Groups the variants a hero title can take.
    interface Title {
        /**
         * Plain text titles describe themselves with their own text.
         */
        data class Text(val text: String) : StringUtil() {
            override val contentDescription: String? = text
        }

        /**
         * Art titles use fallbackTitle as their content description, so the title still has
         * readable text when only the image shows.
         */
        data class Art(val imageUrl: String, val fallbackTitle: String) : StringUtil() {
            override val contentDescription: String? = fallbackTitle
        }
    }
}
