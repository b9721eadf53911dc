/*
 * An unchecked data class exception, so two instances are equal when their msg texts match.
 */
package be.pellatix.vtmgo.common.domain.error

data class SilentException(private var msg : String) : RuntimeException()
