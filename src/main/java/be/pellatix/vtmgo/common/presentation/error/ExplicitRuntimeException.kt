package be.pellatix.vtmgo.common.presentation.error

/**
 * Exceptions to use for explicit runtime exceptions.
 *
 */
open class ExplicitRuntimeException(message: String) : RuntimeException(message)
