/*
 * Widget response data whose three properties all have defaults when absent.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WidgetResponse (
    val items: List<WidgetItem> = emptyList(),
    val template: String? = null,
    val style: String? = null
)
