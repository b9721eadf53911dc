/*
 * Open Measurement settings that Moshi builds a JSON adapter for and Parcelize can pass between
 * components. jsUrl has a default script location.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.ads.AdsProvider

@JsonClass(generateAdapter = true)
@Parcelize
data class OMAdsConfig(
    override val partnerName: String,
    override val jsUrl: String = "https://videoplayer.example/static/omsdk-v1.js"
) : AdsProvider.OMConfig
