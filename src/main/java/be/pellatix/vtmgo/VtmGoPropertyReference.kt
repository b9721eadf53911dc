/*
 * Reads a no-argument property reference by switching on classId. With 0 it asks a
 * DefaultAuthenticationRepository receiver for its account id, with 1 it unwraps a Compose State,
 * and with 2 it reads the splash curtain flag. With 3 it returns a fixed string, and any other id
 * turns a numeric receiver into a Dp, so 16 gives Dp(16f).
 */
package be.pellatix.vtmgo

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import kotlin.jvm.internal.PropertyReference0Impl

internal class VtmGoPropertyReference(
    arity: Int,
    val classId: Int,
    ownerType: Class<*>,
    ownerInstance: Any?,
    methodName: String,
    signature: String?
) : PropertyReference0Impl(ownerInstance, ownerType, methodName, signature, arity) {

    override fun get(): Any? {
        return when (classId) {
            0 -> (receiver as DefaultAuthenticationRepository).getAccountId()
            1 -> (receiver as State<*>).value
            2 -> (receiver as MainActivityViewModel).shouldShowSplashScreenCurtain
            3 -> "1.29.2"
            else -> Dp((receiver as Number).toInt().toFloat())
        }
    }
}
