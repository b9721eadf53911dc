/*
 * Holds one required, non-null consentQuestionId string for JSON mapping.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationCategoryData(val consentQuestionId: String)
