/*
 * Lists the two icons a teaser can show: play or delete.
 */
package be.pellatix.lfvp.storefront.presentation.domain

enum class TeaserIcon {
    PLAY,
    DELETE,
}
