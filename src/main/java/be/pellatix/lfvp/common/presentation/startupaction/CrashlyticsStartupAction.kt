/*
 * Performs one of three start-up tasks, chosen by kind. Kind 0 writes device traits to Crashlytics
 * as custom keys. Kind 1 plants a Timber tree. Any other kind stores the privacy SDK as the
 * repository for CustomTagFunctions. The secondary constructor fixes that last kind, so only the
 * primary constructor can build a mismatched pair.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.vtmgo.VtmGoApplication
import be.pellatix.vtmgo.domain.analytics.CustomTagFunctions

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * deviceInfoProvider is cast according to kind: 0 expects DeviceInfoProvider, 1 a Timber.Tree,
 * anything else ConsentReadyAwarePrivacyGateSdk. A mismatch throws ClassCastException.
 */
class CrashlyticsStartupAction(
    private val deviceInfoProvider: Any,
    private val kind: Int,
) : StartupAction {

    /**
     * Kind 2 falls into the else branch of onApplicationCreated.
     */
    constructor(privacyGateSdk: ConsentReadyAwarePrivacyGateSdk) : this(privacyGateSdk, 2)

    override fun onApplicationCreated(application: VtmGoApplication) {
        // The kind selects which startup work this instance performs
        when (kind) {
            0 -> {
                // The Boolean is stored as the string "true" or "false".
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("isTv", (deviceInfoProvider as DeviceInfoProvider).isTv.toString())
                // This value comes from the package manager, not from deviceInfoProvider.
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "hasLeanback",
                    application.packageManager.hasSystemFeature("android.software.leanback").toString(),
                )
            }
            1 -> Timber.plant(deviceInfoProvider as Timber.Tree)
            else -> CustomTagFunctions.repository = deviceInfoProvider as ConsentReadyAwarePrivacyGateSdk
        }
    }
}
