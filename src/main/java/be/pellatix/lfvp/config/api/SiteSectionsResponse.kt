/*
 * Holds one string per Android device form (phone, tablet, Chromecast, TV), each with a kids
 * counterpart, read from JSON keys prefixed android_.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; the Chromecast and TV values, regular and kids, fall back to these
 * defaults when their keys are absent, while the other four are required.
 */
@JsonClass(generateAdapter = true)
internal data class SiteSectionsResponse(
    @Json(name = "android_phone")
    val phone: String,
    @Json(name = "android_tablet")
    val tablet: String,
    @Json(name = "android_chromecast")
    val chromecast: String = "mdl_vtmgo_googlecast_android_default",
    @Json(name = "android_tv")
    val tv: String = "mdl_vtmgo_androidtv_android_default",
    @Json(name = "android_phone_kids")
    val phoneKids: String,
    @Json(name = "android_tablet_kids")
    val tabletKids: String,
    @Json(name = "android_chromecast_kids")
    val chromecastKids: String = "mdl_vtmgokids_googlecast_android_default",
    @Json(name = "android_tv_kids")
    val tvKids: String = "mdl_vtmgokids_androidtv_android_default",
)
