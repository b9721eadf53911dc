/*
 * Function object that returns a BillingManager obtained for the given ComponentCallbacks, for use
 * as a lazy initializer.
 */
package be.pellatix.lfvp.appcommon.presentation.entry

import android.content.ComponentCallbacks
import app.core.common.billing.BillingManager
import l.a.a.a.w0.m.o1.c

internal class BillingManagerResolver(
    private val componentCallbacks: ComponentCallbacks
) : () -> BillingManager {

    override fun invoke(): BillingManager = c.N(componentCallbacks).a(BillingManager::class, null, null)
}
