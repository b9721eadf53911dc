package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import coil3.ComponentRegistry
import net.openid.appauth.TokenResponse

/** Sends a "screenview" analytics event for one of the wizard's steps. */
internal class OnCreateViewAnalyticsLambda(
    private val `this$0`: SharingDetectedWizardFragment,
    private val screenName: String,
) : () -> Unit {
    /**
     * Default extras are added before screen_name is set. A default extra keyed "screen_name" is
     * therefore always replaced by this step's name.
     */
    override fun invoke() {
        val analyticsEventTracker =
            ((`this$0`.ctx.zza as TokenResponse.Builder).mAccessToken as SnackbarFunctionalTracking.Factory).analyticsEventTracker
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val map = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        map.putAll((analyticsEventFactory.backing as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        map["screen_name"] = screenName
        `TableInfo$Index$$ExternalSyntheticOutline0`.m("screenview", map, analyticsEventTracker)
    }
}
