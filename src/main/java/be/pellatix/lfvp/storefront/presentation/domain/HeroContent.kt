package be.pellatix.lfvp.storefront.presentation.domain

data class HeroContent(
    val title: Title,
    val description: String?,
    val imageUrl: String?,
    val trailerId: String?,
    val premiumProduct: PremiumProductLogo?,
    val metaLabels: List<Label>,
) {
    // Groups the variants a hero title can take.
    sealed class Title {
        abstract val contentDescription: String?

        /**
         * Plain text titles describe themselves with their own text.
         */
        data class Text(val text: String) : Title() {
            override val contentDescription: String? = text
        }

        /**
         * Art titles use fallbackTitle as their content description, so the title still has
         * readable text when only the image shows.
         */
        data class Art(val imageUrl: String, val fallbackTitle: String) : Title() {
            override val contentDescription: String? = fallbackTitle
        }
    }

    /** A label of the teaser's metadata; a highlighted one stands out from the regular ones. */
    sealed class Label {
        abstract val text: String

        data class Regular(override val text: String) : Label()

        data class Highlighted(override val text: String) : Label()
    }
}
