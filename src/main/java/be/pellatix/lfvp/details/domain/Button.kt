/*
 * Models the action buttons a details screen can show. Each variant carries its label and the data
 * its action needs, and Icon names an optional glyph.
 */
package be.pellatix.lfvp.details.domain

sealed class Button {

    data class Play(val label: String, val icon: Icon?) : Button()

    /**
     * The overlay type is fully qualified because the nested Overlay class shadows the domain
     * Overlay inside Button.
     */
    data class Overlay(val label: String, val icon: Icon?, val overlay: be.pellatix.lfvp.details.domain.Overlay?) : Button()

    data class UpsellUrl(val label: String, val content: String) : Button()

    data class TvodUpsell(
        val label: String,
        val title: String,
        val url: String,
        val icon: Icon?
    ) : Button()

    enum class Icon {
        PLAY,
        ACTIVATE,
        TVOD
    }
}
