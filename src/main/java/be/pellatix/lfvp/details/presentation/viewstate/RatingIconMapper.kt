package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

/**
 * Where the description's rating icons come from.
 */
internal class RatingIconMapper(val resourceProvider: VtmGoDetailsResourceProvider)
