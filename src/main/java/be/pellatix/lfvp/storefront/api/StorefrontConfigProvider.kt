/*
 * Holds storefront layout settings: items per swimlane, image orientation, a show-all threshold
 * and a fixed platform value.
 */
package be.pellatix.lfvp.storefront.api

object StorefrontConfigProvider {
    data class Config(
        val itemsPerSwimlane: Int,
        val imageOrientation: String,
        val showAllThreshold: Int,
    ) {
        val platform: String = "VTM_GO"

        /**
         * platform lives in the class body, outside the constructor, so hashCode and toString add
         * it by hand, while equals compares only the three constructor values; because platform is
         * constant, equal configs still hash alike.
         */
        override fun hashCode(): Int {
            var result = platform.hashCode()
            result = result * 31 + itemsPerSwimlane.hashCode()
            result = result * 31 + imageOrientation.hashCode()
            result = result * 31 + showAllThreshold.hashCode()
            return result
        }

        override fun toString(): String =
            "Config(platform=$platform, itemsPerSwimlane=$itemsPerSwimlane, " +
                "imageOrientation=$imageOrientation, showAllThreshold=$showAllThreshold)"
    }
}
