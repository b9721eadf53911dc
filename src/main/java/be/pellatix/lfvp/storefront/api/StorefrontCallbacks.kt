package be.pellatix.lfvp.storefront.api

object StorefrontCallbacks {
    class Metadata {
        /**
         * With only two values, a "when" covering both needs no else branch.
         */
        enum class Orientation {
            LANDSCAPE,
            PORTRAIT,
        }
    }
}
