package be.pellatix.lfvp.storefront.presentation.domain

import androidx.core.widget.EdgeEffectCompat

data class `Swimlane$Banner$TopBanner$Title$Text`(val text: String) : EdgeEffectCompat() {
    /**
     * Prints the short name Text; equality still compares only text.
     */
    override fun toString(): String = "Text(text=$text)"
}
