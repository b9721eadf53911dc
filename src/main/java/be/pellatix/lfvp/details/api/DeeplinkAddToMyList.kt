package be.pellatix.lfvp.details.api

import androidx.core.math.MathUtils

data class `ToastDataType$DeeplinkAddToMyList`(
    val title: String,
) : MathUtils() {
    /**
     * Prints the short name and only the title.
     */
    override fun toString(): String = "DeeplinkAddToMyList(title=$title)"
}
