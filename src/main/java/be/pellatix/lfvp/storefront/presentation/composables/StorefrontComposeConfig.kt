package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.unit.Dp
import be.pellatix.lfvp.designsystem.LfvpResource

/**
 * The storefront's sizes per form factor: the teaser grid of each row kind and the paddings and
 * gaps around the rows (ProvideStorefrontComposeConfigProvider gives the values).
 */
data class StorefrontComposeConfig(
    val grid: StorefrontGrid,
) {
    data class StorefrontGrid(
        val regularPortrait: Config,
        val regularLandscape: Config,
        val marketingBillboard: Config,
        val continueWatching: Config,
        val top10: Config,
        val myList: Config,
        val comingSoonPortrait: Config,
        val largeBrandedPortrait: Config,
        val continueWatchingViewAll: Config,
        val profile: ProfileConfig,
        val horizontalContentPadding: LfvpResource<Dp>,
        val teasersPerSwimlane: Int,
        val horizontalTeaserSpacing: LfvpResource<Dp>,
        val verticalTeaserSpacing: LfvpResource<Dp>,
        val startContentPadding: LfvpResource<Dp>,
        val topContentPadding: LfvpResource<Dp>,
        val endContentPadding: LfvpResource<Dp>,
        val myListHorizontalContentPadding: LfvpResource<Dp>,
        val tvGuideStartPadding: LfvpResource<Dp>,
        val heroHeight: Int,
        val verticalSwimlaneGap: LfvpResource<Dp>,
    ) {
        /** Landscape coming-soon teasers take the size of the continue watching detail grid. */
        val comingSoonLandscape: Config get() = continueWatchingViewAll

        /** A teaser's width to height and how many teasers a row shows at once. */
        data class Config(
            val ratio: Float,
            val amountOfItems: LfvpResource<Float>,
        )

        data class ProfileConfig(
            val amountOfItems: LfvpResource<Float>,
        )
    }
}
