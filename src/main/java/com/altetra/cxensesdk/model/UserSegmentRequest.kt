/*
 * Request body with identities and site group ids, serialized under "identities" and
 * "siteGroupIds".
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserSegmentRequest(
    @Json(name = "identities")
    val identities: List<UserIdentity>,
    @Json(name = "siteGroupIds")
    val siteGroups:List<String>
)
