package be.pellatix.lfvp.details.domain

sealed class Button {

    data class TvodUpsell(
        val label: String,
        val title: String,
        val url: String,
        val icon: Icon?
    ) : Button()

    /**
     * Icon is nullable on TvodUpsell, so a button may carry none of these.
     */
    enum class Icon {
        PLAY,
        ACTIVATE,
        TVOD
    }
}
