package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The tracking configuration of a platform: where its events go and under which app id.
 */
@Generated
@Serializable
data class InitConfig(
    val collectorUrl: String,
    val appId: String,
    val debug: Boolean = false,
)
