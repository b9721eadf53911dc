/*
 * Gives the wall-clock time in milliseconds since the Unix epoch.
 */
package be.pellatix.lfvp.common

class DefaultCurrentTimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
