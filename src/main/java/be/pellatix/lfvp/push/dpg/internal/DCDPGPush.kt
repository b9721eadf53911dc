/*
 * Manages device push registration as a read-then-write against the remote notification source.
 * register and deregister fetch the token's current categories, set each to one subscription state
 * and send the full list back. registerCategories writes a list the caller has built.
 */
package be.pellatix.lfvp.push.dpg.internal

import arrow.core.Either
import arrow.core.raise.either

import com.squareup.moshi.Moshi

class DCDPGPush(
    internal val moshi: Moshi,
    val notificationDataSource: DPGRemoteNotificationDataSource,
) {

    suspend fun register(
        token: String,
        categoryGroupId: String,
    ): Either<DPGPushError, Unit> = either {
        // bind makes a failed fetch end the block with its DPGPushError, so nothing is written.
        val notificationCategories = notificationDataSource
            .fetchCurrentState(token)
            .bind()
            .map {
                // Every fetched category is marked subscribed, not just new ones; an empty fetch
                // sends an empty list.
                it.copy(subscriptionState = NotificationCategory.NotificationSubscriptionState.SUBSCRIBED)
            }

        notificationDataSource
            .subscribeForPushes(token, categoryGroupId, notificationCategories)
            .bind()
    }

    suspend fun registerCategories(
        token: String,
        categoryGroupId: String,
        notificationCategories: List<NotificationCategory>,
    ): Either<DPGPushError, Unit> = either {
        // There is no fetch here, so the list is sent exactly as given.
        notificationDataSource.subscribeForPushes(token, categoryGroupId, notificationCategories).bind()
    }

    suspend fun deregister(
        token: String,
        categoryGroupId: String,
    ): Either<DPGPushError, Unit> = either {
        val notificationCategories = notificationDataSource
            .fetchCurrentState(token)
            .bind()
            .map {
                it.copy(subscriptionState = NotificationCategory.NotificationSubscriptionState.UNSUBSCRIBED)
            }

        notificationDataSource
            .subscribeForPushes(token, categoryGroupId, notificationCategories)
            .bind()
    }
}
