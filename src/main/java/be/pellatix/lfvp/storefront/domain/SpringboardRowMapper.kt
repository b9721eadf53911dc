/*
 * Converts a springboard row into its domain swimlane inside an Either, and fails the whole row if
 * any tile's navigation target can't be mapped.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.storefront.network.RowResponse

fun springboardRowMapper(
    springboard: RowResponse.Springboard,
    storefrontMetadata: StorefrontPage.Metadata,
): Either<String, Swimlane.Springboard> {
    // Maps a tile's navigation target to a known target or an unknown-target failure
    val configParserLambda = navigationTargetMapper()
    // Inside the either block, bind on a Left stops mapping at the first bad tile and returns its
    // message as Left, so later tiles are never mapped.
    return either {
        Swimlane.Springboard(
            springboard.id,
            metadata = storefrontMetadata.mergeTrackingMetaData(springboard.metaData),
            tiles = springboard.tiles.map { tile ->
                Swimlane.Springboard.Tile(
                    title = tile.title,
                    target = configParserLambda.map(tile.target)
                        .mapLeft { "Springboard tile contained an unknown target" }
                        .bind(),
                    imageUrl = tile.imageUrl,
                    hoverImageUrl = tile.hoverImageUrl,
                )
            },
        )
    }
}
