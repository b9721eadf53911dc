/*
 * Turns each domain button into its view state for the buttons row, passing any icon through the
 * icon mapper. Play and Tvod also keep the domain button itself.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Button

/**
 * The details' primary and secondary buttons as the buttons row shows them, with their icons.
 */
internal class ButtonMapper(private val iconMapper: IconMapper) {

    /**
     * Overlay keeps only its label and icon, and UpsellUrl only its label. A null icon stays null
     * and never reaches the mapper.
     */
    fun mapButton(button: Button): SectionViewState.Buttons.Button = when (button) {
        is Button.Play -> SectionViewState.Buttons.Button.Play(button.label, button.icon?.let(iconMapper::map), button)
        is Button.TvodUpsell ->
            SectionViewState.Buttons.Button.Tvod(button.label, button.title, button.icon?.let(iconMapper::map), button)
        is Button.Overlay -> SectionViewState.Buttons.Button.Overlay(button.label, button.icon?.let(iconMapper::map))
        is Button.UpsellUrl -> SectionViewState.Buttons.Button.UpsellUrl(button.label)
    }
}
