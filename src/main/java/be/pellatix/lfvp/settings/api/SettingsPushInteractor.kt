package be.pellatix.lfvp.settings.api

class SettingsPushInteractor {

    class CategoriesInteractor {

        data class PushCategory(val id: Id, val name: String, val enabled: Boolean, val questionId: String) {
            /**
             * Inline wrapper keeps ids apart from the other String fields without an extra object.
             */
            @JvmInline
            value class Id(val id: String)
        }
    }
}
