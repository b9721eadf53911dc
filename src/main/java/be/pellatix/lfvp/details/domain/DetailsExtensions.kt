/*
 * The index of the selected season, or null when none is selected.
 */
package be.pellatix.lfvp.details.domain

fun Details.getCurrentSelectedSeasonIndex(): Int? = selectedSeason?.index
