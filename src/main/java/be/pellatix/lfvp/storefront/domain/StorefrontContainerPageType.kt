/*
 * Names the three storefront container page kinds; @Keep keeps them from being stripped during
 * shrinking.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.annotation.Keep

@Keep
enum class StorefrontContainerPageType {
    HOME,
    SHORTIES,
    KIDS,
}
