/*
 * Maps storefront id strings to enum entries; fromId returns null when no entry's id matches the
 * string exactly.
 */
package be.pellatix.vtmgo.features.storefront

enum class VtmGoStorefrontIdentifiers(val id: String) {
    MAIN(id = "main"),
    STREAMZ(id = "streamz"),
    MOVIES(id = "films"),
    STUDIO100(id = "studio100")
    ;

    companion object {
        fun fromId(id: String): VtmGoStorefrontIdentifiers? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
