/*
 * Moshi-serialisable push notification category. The subscription state is taken in the
 * constructor but stored in a var, so it can be changed after parsing.
 */
package be.pellatix.lfvp.pushnotification

import com.squareup.moshi.JsonClass
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState

@Suppress("ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
class NotificationCategory(

    val categoryId: String,
    subscriptionState: NotificationSubscriptionState,
    val name: String,
    val questionId: String
) {

    var subscriptionState: NotificationSubscriptionState = subscriptionState
}
