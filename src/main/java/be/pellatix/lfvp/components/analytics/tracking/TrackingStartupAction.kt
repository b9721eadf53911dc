/*
 * At application creation, launches a coroutine in the application scope that maps the build type
 * to a tracking environment and constructs the tracking configuration handler. The handler gets
 * the SDK delegate's context, a platform name, an environment and a key picked for that
 * environment. The work runs asynchronously, so onApplicationCreated returns before the
 * configuration is set up.
 */
package be.pellatix.lfvp.components.analytics.tracking

import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.analytics.tracking.api.TrackingEnvironment
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.BuildType
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.Platform
import be.pellatix.vtmgo.VtmGoApplication

import kotlinx.coroutines.launch

class TrackingStartupAction(
    private val trackingSdk: DefaultTrackingSdk,
    private val platformProfileName: DeviceInfoProvider,
    private val applicationScope: ApplicationScopeImpl,
    private val buildType: BuildType
) : StartupAction {
    override fun onApplicationCreated(application: VtmGoApplication) {
        applicationScope.launch {
            // RELEASE maps to PRODUCTION, and QA and DEBUG both map to ACCEPTANCE, so the two
            // non-release builds share one tracking setup.
            val environment =
                when(buildType) {
                    BuildType.RELEASE -> TrackingEnvironment.PRODUCTION
                    BuildType.QA, BuildType.DEBUG -> TrackingEnvironment.ACCEPTANCE
                }

            // Creating the handler initialises the tracking configuration
            InitConfigHandler(
                trackingSdk.delegate.context,
                Platform(
                    "vtmgo${
                        if (platformProfileName.isTv()) {
                            "_tv"
                        } else {
                            ""
                        }
                    }"
                ),
                when(environment) {
                    TrackingEnvironment.PRODUCTION ->
                        Environment.PRODUCTION
                    TrackingEnvironment.ACCEPTANCE ->
                        Environment.ACCEPTANCE
                },
                when(environment) {
                    TrackingEnvironment.PRODUCTION ->
                        "YOUR_PRODUCTION_API_KEY"
                    TrackingEnvironment.ACCEPTANCE ->
                        "YOUR_ACCEPTANCE_API_KEY"
                },
                listeners = emptyList(),
            )
        }
    }
}
