package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.details.domain.Details

/**
 * The header's title of the details: their title art where they have one, else their name.
 */
class HeaderTitleMapper(val deviceInfoProvider: DeviceInfoProvider) {

    fun makeHeaderTitle(details: Details): HeaderTitle =
        details.titleArtImageUrl?.let { HeaderTitle.Art(details.name, it) } ?: HeaderTitle.Text(details.name)
}
