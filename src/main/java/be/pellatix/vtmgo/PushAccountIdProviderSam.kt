/*
 * Adapts a VtmGoPropertyReference as a function object; equality compares the wrapped references
 * and the hash code is the reference's own, so the two stay consistent.
 */
package be.pellatix.vtmgo

import kotlin.jvm.internal.FunctionAdapter

internal class PushAccountIdProviderSam(private val function: VtmGoPropertyReference) : FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PushAccountIdProviderSam -> getFunctionDelegate() == other.getFunctionDelegate()
            else -> false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
