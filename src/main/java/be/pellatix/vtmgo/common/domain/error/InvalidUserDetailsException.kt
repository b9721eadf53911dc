/*
 * An Exception subtype with no message, cause or fields of its own.
 */
package be.pellatix.vtmgo.common.domain.error

class InvalidUserDetailsException : Exception()
