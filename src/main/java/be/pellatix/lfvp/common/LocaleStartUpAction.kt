/*
 * Sets the app's locale on the application's base context once the application has been created.
 */
package be.pellatix.lfvp.common

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.vtmgo.VtmGoApplication

class LocaleStartUpAction : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        setLocale(application.baseContext)
    }
}
