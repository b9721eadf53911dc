/*
 * Asks each delegate factory in list order, creating it lazily when reached, and keeps the first
 * fragment returned without throwing; if every delegate throws, the default FragmentFactory
 * reflection path is used.
 */
package be.pellatix.lfvp.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import arrow.core.Either

internal class DelegatingFragmentFactory(
    private val delegates: MutableList<Lazy<FragmentFactory>>
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        delegates.firstNotNullOfOrNull { lazy ->
            Either.catch { lazy.value.instantiate(classLoader, className) }.getOrNull()
        } ?: super.instantiate(classLoader, className)
}
