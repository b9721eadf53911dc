package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.ui.unit.dp

/**
 * The storefront's design tokens the marketing billboard reads: its height, how much of its width
 * the text column may take, and the padding around that column.
 */
internal object Dictionary {
    object Numbers {
        val swimlaneMarketingBillboardHeight = 200.dp
        const val swimlaneMarketingBillboardContentMaxWidth = 0.6f
    }

    object DimensionValues {
        val swimlaneMarketingBillboardContentPaddingHorizontal = 24.dp
        val swimlaneMarketingBillboardContentPaddingVertical = 24.dp
    }
}
