/*
 * Describes the play-config request payload: device type and zone strings plus an ads block whose
 * provider carries three optional identifier strings, each class with a generated Moshi adapter.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ButterConfigRequestBody(
    val deviceType: String,
    val zone: String,
    val ads: Ads,
) {
    @JsonClass(generateAdapter = true)
    class Ads(
        val provider: Provider,
    ) {
        @JsonClass(generateAdapter = true)
        class Provider(
            val advertisingNetworkUserId: String?,
            val gdprConsentString: String?,
            val googleAdvertisingId: String?,
        )
    }
}
