/*
 * Lists the sources a tracking configuration can come from during initialisation.
 */
package be.pellatix.tracking.config

internal enum class InitConfigType {
    SHIPPED,
    REMOTE,
    CACHED
}
