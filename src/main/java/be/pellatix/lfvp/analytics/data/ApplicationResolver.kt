/*
 * Supplies the Application from Koin on demand, shaped as a function so it can initialize a lazy
 * property. A scope component resolves it from its own scope, and any other component resolves it
 * from the root scope of its Koin instance.
 */
package be.pellatix.lfvp.analytics.data

import android.app.Application
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ApplicationResolver(
    private val component: KoinComponent
) : () -> Application {

    /**
     * Scope components supply their own source; any other falls back to getKoin().
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Application =
        when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get(Application::class, null, null)
}
