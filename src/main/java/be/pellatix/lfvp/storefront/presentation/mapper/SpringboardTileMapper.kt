/*
 * Maps a domain springboard tile to the presentation tile of the same name, passing the domain
 * tile itself along with its title and images.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * The presentation type is fully qualified because it shares its name with the imported domain
 * Swimlane.
 */
object SpringboardTileMapper :
    (Swimlane.Springboard.Tile) -> be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard.Tile {
    override fun invoke(tile: Swimlane.Springboard.Tile): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard.Tile =
        be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard.Tile(
            tile,
            tile.title,
            tile.imageUrl,
            tile.hoverImageUrl,
        )
}
