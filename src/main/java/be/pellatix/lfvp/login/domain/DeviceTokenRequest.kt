/*
 * Carries a device id and name, and is nested inside TokenRequest as its device field.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTokenRequest(val id: String, val name: String)
