/*
 * Turns a domain button icon into the resource ID that the details resource provider supplies.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Button.Icon
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

internal class IconMapper(
    private val detailsResourceProvider: VtmGoDetailsResourceProvider
) {

    /**
     * The exhaustive when without else means any new Icon value fails compilation until it is
     * mapped here.
     */
    fun map(icon: Icon): Int = when (icon) {
        Icon.PLAY -> detailsResourceProvider.playIcon
        Icon.ACTIVATE -> detailsResourceProvider.activatePortabilityIcon
        Icon.TVOD -> detailsResourceProvider.tvodIcon
    }

}
