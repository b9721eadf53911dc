/*
 * A teaser's coming-soon labels; the top label and the style are optional.
 */
package be.pellatix.lfvp.uicomponents.teaser.model

data class TeaserComingSoonStyle(
    val topLabel: String?,
    val bottomLabel: String,
    val style: ComingSoonStyle?,
)
