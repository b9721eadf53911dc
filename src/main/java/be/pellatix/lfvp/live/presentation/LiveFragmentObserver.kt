/*
 * Adapts a plain Kotlin function into a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two wrappers around the same function compare equal.
 */
package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()
}
