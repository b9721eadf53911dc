package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
internal data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
)
