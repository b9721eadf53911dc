/*
 * Exception with a fixed message and no extra fields or cause.
 */
package be.pellatix.vtmgo.common.domain.error

class UserAbroadException : Exception("User is currently abroad")
