package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.profile.api.PopcornVersionProvider

import kotlin.jvm.internal.FunctionAdapter

/**
 * Exposes [function] as a [PopcornVersionProvider]; two adapters are equal when they wrap equal functions.
 */
internal class PopcornVersionProviderAdapter(val function: () -> String) :
    PopcornVersionProvider, FunctionAdapter {

    override fun providePopcornVersion(): String = function()

    /**
     * Equal only to an object that is both a PopcornVersionProvider and a FunctionAdapter whose
     * delegate equals function; null is never equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is PopcornVersionProvider && other is FunctionAdapter) function == other.functionDelegate else false

    /**
     * Hashing function alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
