/*
 * Wraps the impressions list sent as a visibility report.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WidgetVisibilityReport(@Json(name = "impressions")val impressions: List<Impression>)
