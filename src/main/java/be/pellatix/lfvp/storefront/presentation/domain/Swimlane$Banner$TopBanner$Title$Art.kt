package be.pellatix.lfvp.storefront.presentation.domain

import androidx.core.widget.EdgeEffectCompat

data class `Swimlane$Banner$TopBanner$Title$Art`(
    val imageUrl: String,
    val fallbackTitle: String
) : EdgeEffectCompat() {
    /**
     * Always equals fallbackTitle and is not stored separately, so it changes with it.
     */
    val contentDescription: String get() = fallbackTitle

    /**
     * Prints the short name Art instead of the backticked class name.
     */
    override fun toString(): String = "Art(imageUrl=$imageUrl, fallbackTitle=$fallbackTitle)"
}
