/*
 * Builds a coming-soon label that always uses the provider's comingSoonFromLabel string resource
 * with the given fromLabel, ignoring the incoming label text.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider

class FromLabelResMapper(
    private val provider: DefaultVtmGoStorefrontResourceProvider,
) : ComingSoonLabelMapper {
    override fun map(label: String?, fromLabel: String): ComingSoonLabel = ComingSoonLabel(
        Text.StrRes(provider.comingSoonFromLabel),
        fromLabel,
    )
}
