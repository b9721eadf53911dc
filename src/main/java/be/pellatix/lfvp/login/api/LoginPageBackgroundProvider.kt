package be.pellatix.lfvp.login.api

/**
 * The background images of the landing page, per form factor.
 */
interface LoginPageBackgroundProvider {
    suspend fun provideBackgroundUrl(): LandingBackground?

    data class LandingBackground(
        val phone: String?,
        val tv: String?,
        val tablet: Tablet?,
    ) {
        data class Tablet(
            val portrait: String?,
            val landscape: String?,
        )
    }
}
