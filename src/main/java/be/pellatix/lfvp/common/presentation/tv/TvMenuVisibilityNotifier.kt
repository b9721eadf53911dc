package be.pellatix.lfvp.common.presentation.tv

/**
 * Told when the TV menu opens or closes, so a screen can follow it.
 */
interface TvMenuVisibilityNotifier {
    fun menuVisibilityChanged(visible: Boolean)
}
