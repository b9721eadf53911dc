package be.pellatix.lfvp.analytics.data

import android.app.Application
import k0.a.c.d.a
import k0.a.c.d.b

internal class ApplicationResolver(
    private val component: a
) : () -> Application {

    /**
     * Components of type b supply their own source; any other falls back to getKoin().
     */
    override fun invoke(): Application =
        when (component) {
            is b -> component.c()
            else -> component.getKoin().a.a()
        }.a(Application::class, null, null)
}
