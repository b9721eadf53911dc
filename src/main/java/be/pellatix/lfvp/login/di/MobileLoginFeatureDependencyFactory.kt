package be.pellatix.lfvp.login.di

/**
 * The login screens of the phone app reach their dependencies through the application.
 */
interface MobileLoginFeatureDependencyFactory {
    /**
     * Declares no members: the login activity reads the application's graph itself.
     */
    interface Provider
}
