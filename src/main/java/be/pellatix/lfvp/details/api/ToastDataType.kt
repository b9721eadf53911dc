/*
 * The two my-list toast kinds, each carrying the title it names; toString prints the kind and the
 * title.
 */
package be.pellatix.lfvp.details.api

sealed class ToastDataType {

    data class DeeplinkAddToMyList(
        val title: String,
    ) : ToastDataType() {
        override fun toString(): String = "DeeplinkAddToMyList(title=$title)"
    }

    data class DeeplinkAlreadyInList(
        val title: String,
    ) : ToastDataType() {
        override fun toString(): String = "DeeplinkAlreadyInList(title=$title)"
    }
}
