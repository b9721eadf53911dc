package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * The init endpoint's answer, as cached and shipped: the [InitConfig] it carries.
 */
@Generated
@Serializable
data class InitConfigModel(
    val initConfig: InitConfig,
)
