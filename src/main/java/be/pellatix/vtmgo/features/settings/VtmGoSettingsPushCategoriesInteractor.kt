package be.pellatix.vtmgo.features.settings

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.settings.api.SettingsPushInteractor.CategoriesInteractor.PushCategory

class VtmGoSettingsPushCategoriesInteractor(
    private val dpgPush: DCDPGPush,
    private val pushHelper: DefaultPushHelper,
    private val authManager : DefaultAuthenticationRepository
) {
    /**
     * Converts both ways. Mapping back always sets registered = true, so every category passed to
     * registerForCategories is sent as subscribed. The fetched registered flag is dropped in
     * PushCategory.
     */
    private val pushModelConverter = DCDPG2RSModelInteractor<NotificationCategory, PushCategory>(
        { dcdModel -> PushCategory(id=dcdModel.categoryId, categoryName =  dcdModel.name, description = dcdModel.description) },
        { rsModel ->
            NotificationCategory(categoryId = rsModel.id,
                name = rsModel.categoryName,
                description=rsModel.description,
                registered = true) })

    suspend fun fetchAllCategories() : Either<AppError, List<PushCategory>> = either{
        // bind() stops here if no push token is available and returns that error without calling
        // the data source.
        val pushToken = pushHelper.pushTokenProvider().bind()
        dpgPush.notificationDataSource.fetchCurrentState(pushToken).bind().map(pushModelConverter.dcd2RS)
    }

    suspend fun registerForCategories(categories: ArrayList<PushCategory>) : Either<AppError, Unit> = either{
        val pushToken = pushHelper.pushTokenProvider().bind()
        val accountId = authManager.getAccountId()
        // Any registration error is returned as the result's Left.
        dpgPush.registerCategories(pushToken, accountId, categories.map(pushModelConverter.rs2DCD)).bind()
    }
}
