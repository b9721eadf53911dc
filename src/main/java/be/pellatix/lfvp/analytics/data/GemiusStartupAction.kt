/*
 * Configures the audience SDK when the application is created. It first initialises the SDK's
 * dependencies with the application, then sets the consent purposes, turns on consent use with a
 * 30-second timeout, and sets the app info and logging. Finally it sets the hit collector host and
 * the script identifier on the shared audience configuration.
 */
package be.pellatix.lfvp.analytics.data

import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.vtmgo.VtmGoApplication
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.internal.Dependencies
import com.gemius.sdk.usertracking.cmp.CmpPurposes
import com.gemius.sdk.utils.Duration
import java.util.concurrent.TimeUnit

class GemiusStartupAction(val buildType: BuildType) : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        Dependencies.init(application)
        Config.setAudienceCmpPurposes(CmpPurposes(1,
            8,
            9,
            10))

        Config.useCmp(true)
        Config.setCmpTimeout(Duration.of(30, TimeUnit.SECONDS))
        Config.setAppInfo("VTMGO", "20.250502")
        // Logging is on for QA and DEBUG builds and off for RELEASE builds.
        Config.setLoggingEnabled(when (buildType) {
            BuildType.QA,
            BuildType.DEBUG,
                -> true
            BuildType.RELEASE -> false
        })
        val audienceConfig = AudienceConfig.getSingleton()
        audienceConfig.setHitCollectorHost("https://gabe.hit.gemius.pl")
        audienceConfig.setScriptIdentifier("YOUR_GEMIUS_SCRIPT_IDENTIFIER")
    }
}
