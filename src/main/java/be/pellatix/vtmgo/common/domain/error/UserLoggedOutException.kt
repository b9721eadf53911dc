package be.pellatix.vtmgo.common.domain.error

/**
 * Exception thrown when the user should be logged out
 */
class UserLoggedOutException : Exception()
