/*
 * Holds the consent question id of a notification category.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationCategoryData(
    val consentQuestionId: String
)
