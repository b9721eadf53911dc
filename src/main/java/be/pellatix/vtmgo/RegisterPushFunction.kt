/*
 * Wraps the register method of a DCDPGPush as a function object; equality and hash code follow the
 * bound reference, so wrappers around one push instance compare equal.
 */
package be.pellatix.vtmgo

import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import kotlin.jvm.internal.FunctionAdapter

internal class RegisterPushFunction(private val push: DCDPGPush) : FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is RegisterPushFunction -> getFunctionDelegate() == other.getFunctionDelegate()
            else -> false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = push::register
}
