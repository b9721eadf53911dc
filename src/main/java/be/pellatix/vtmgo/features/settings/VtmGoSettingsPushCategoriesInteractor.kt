/*
 * Connects the push-category settings to the DPG push service by converting between the two
 * category models. Both methods run in an Arrow either block and first get the push token, so a
 * token error ends the call before the push service is reached. Fetching reads the current
 * subscription state for that token and converts each category for the settings side. Registering
 * converts the settings categories back and sends them with the token and the account id.
 */
package be.pellatix.vtmgo.features.settings

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.api.SettingsPushInteractor.CategoriesInteractor.PushCategory

class VtmGoSettingsPushCategoriesInteractor(
    private val dpgPush: DCDPGPush,
    private val pushHelper: DefaultPushHelper,
    private val authManager : DefaultAuthenticationRepository
) : SettingsPushInteractor.CategoriesInteractor {
    /**
     * Converts both ways; a category is enabled when it is subscribed, and is sent back subscribed
     * or unsubscribed as it is enabled.
     */
    private val pushModelConverter = DCDPG2RSModelInteractor<NotificationCategory, PushCategory>(
        { dcdModel -> PushCategory(id = PushCategory.Id(dcdModel.categoryId), name = dcdModel.name,
            enabled = dcdModel.subscriptionState == NotificationSubscriptionState.SUBSCRIBED, questionId = dcdModel.questionId) },
        { rsModel ->
            NotificationCategory(categoryId = rsModel.id.id,
                subscriptionState = if (rsModel.enabled) NotificationSubscriptionState.SUBSCRIBED else NotificationSubscriptionState.UNSUBSCRIBED,
                name = rsModel.name,
                questionId = rsModel.questionId) })

    override suspend fun fetchAllCategories() : Either<LfvpError, List<PushCategory>> = either{
        // Each bind returns the first error as the Left result, so a failed token skips the fetch.
        val pushToken = pushHelper.pushTokenProvider().bind()
        dpgPush.notificationDataSource.fetchCurrentState(pushToken).bind().map(pushModelConverter.dcd2RS)
    }

    override suspend fun registerForCategories(categories: List<PushCategory>) : Either<LfvpError, Unit> = either{
        val pushToken = pushHelper.pushTokenProvider().bind()
        // A missing account id does not stop registration; orEmpty passes an empty string instead
        // of null.
        val accountId = authManager.getAccountId().orEmpty()
        // The whole list is sent in one call, and its Unit result becomes the Right value.
        dpgPush.registerCategories(pushToken, accountId, categories.map(pushModelConverter.rs2DCD)).bind()
    }
}
