package be.pellatix.lfvp.settings.api

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.push.internal.DefaultPushHelper

/**
 * What the settings screen needs for push: the helper that turns push on and off, and the
 * categories the user can follow.
 */
class SettingsPushInteractor(
    val pushHelper: DefaultPushHelper,
    val categoriesInteractor: CategoriesInteractor,
) {

    interface CategoriesInteractor {
        suspend fun fetchAllCategories(): Either<LfvpError, List<PushCategory>>

        suspend fun registerForCategories(categories: List<PushCategory>): Either<LfvpError, Unit>

        data class PushCategory(val id: Id, val name: String, val enabled: Boolean, val questionId: String) {
            /**
             * Inline wrapper keeps ids apart from the other String fields without an extra object.
             */
            @JvmInline
            value class Id(val id: String)
        }
    }
}
