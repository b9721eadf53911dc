/*
 * Declares a sealed UpsellContent type and a nested Url data class that holds a link, a title and
 * two lists of product entries.
 */
package be.pellatix.lfvp.details.domain

sealed class UpsellContent {

    data class Url(
        val url: String,
        val title: String,
        val currentProducts: ArrayList<Needed>,
        val neededProducts: ArrayList<Needed>,
    ) {
        /**
         * One product entry, shared by both lists; logoUrl may be null.
         */
        data class Needed(
            val name: String,
            val logoUrl: String?,
            val uniqueSellingPoints: List<String>,
            val highlighted: Boolean,
        )
    }
}
