/*
 * Adapts a Kotlin lambda to SplashScreen.KeepOnScreenCondition, so each shouldKeepOnScreen call
 * runs the lambda again.
 */
package be.pellatix.lfvp.splash.presentation

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.FunctionAdapter

internal class KeepOnScreenConditionAdapter(
    private val function: () -> Boolean
) : SplashScreen.KeepOnScreenCondition, FunctionAdapter {

    override fun shouldKeepOnScreen(): Boolean {
        return function.invoke()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal, and hash alike, when they wrap the same function object.
     */
    override fun equals(other: Any?): Boolean =
        other is SplashScreen.KeepOnScreenCondition && other is FunctionAdapter &&
            function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
