/*
 * Builds a coming-soon label from the given label text when present, falling back to the
 * provider's comingSoonFromLabel resource when label is null, paired with fromLabel.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

class StrOrFromLabelResMapper(
    private val provider: DefaultVtmGoStorefrontResourceProvider,
) : ComingSoonLabelMapper {
    override fun map(label: String?, fromLabel: String): ComingSoonLabel = ComingSoonLabel(
        label?.let(Text::Str) ?: Text.StrRes(provider.comingSoonFromLabel),
        fromLabel,
    )
}
