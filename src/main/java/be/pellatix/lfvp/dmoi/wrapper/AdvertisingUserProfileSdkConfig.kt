/*
 * Bundles a Platform and an Environment into one value with data-class equality and copying.
 */
package be.pellatix.lfvp.dmoi.wrapper

import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.Platform

data class AdvertisingUserProfileSdkConfig(
    val platform: Platform,
    val environment: Environment
)
