/*
 * Defines LIVE as the only context kind, and @Keep preserves it through code shrinking.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import androidx.annotation.Keep

@Keep
enum class ContextType {
    LIVE,
}
