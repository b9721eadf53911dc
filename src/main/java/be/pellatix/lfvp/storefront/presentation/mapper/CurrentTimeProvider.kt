/*
 * Supplies the current wall-clock time in epoch milliseconds as a function object that can be
 * injected.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

object CurrentTimeProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
