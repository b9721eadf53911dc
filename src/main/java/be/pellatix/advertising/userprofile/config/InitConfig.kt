package be.pellatix.advertising.userprofile.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
data class InitConfig(
    val debug: Boolean = false,
    val inHouseData: InHouseData? = null,
) {
    @Generated
    @Serializable
    data class InHouseData(
        val dmoiApiKey: String,
        val rdmoiRotatingFrequencyInDays: Int? = null
    )
}
