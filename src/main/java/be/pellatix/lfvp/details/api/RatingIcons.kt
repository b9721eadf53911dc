package be.pellatix.lfvp.details.api

/**
 * Holds one icon per age rating and per content descriptor. Only pg18 is nullable and defaults to
 * null; every other icon must be supplied.
 */
data class `DetailsResourceProvider$RatingIcons`(
    val pp: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val pg6: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val pg10: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val pg12: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val pg16: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    @Suppress("unused")
    val pg18: `DetailsResourceProvider$RatingIcons$RatingIcon`? = null,
    val badLanguage: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val discrimination: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val drugs: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val fear: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val sex: `DetailsResourceProvider$RatingIcons$RatingIcon`,
    val violence: `DetailsResourceProvider$RatingIcons$RatingIcon`,
) {
    /**
     * Prints the short name "RatingIcons" and lists all twelve properties in declaration order; a
     * missing pg18 prints as "null".
     */
    override fun toString(): String =
        "RatingIcons(pp=$pp, pg6=$pg6, pg10=$pg10, pg12=$pg12, pg16=$pg16, pg18=$pg18, " +
            "badLanguage=$badLanguage, discrimination=$discrimination, drugs=$drugs, fear=$fear, " +
            "sex=$sex, violence=$violence)"
}
