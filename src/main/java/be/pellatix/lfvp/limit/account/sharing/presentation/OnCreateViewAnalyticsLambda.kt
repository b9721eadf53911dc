/*
 * Sends one "screenview" analytics event, naming the wizard screen passed in, through the tracker
 * reached via the fragment's context callbacks.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation


/** Sends a "screenview" analytics event for one of the wizard's steps. */
internal class OnCreateViewAnalyticsLambda(
    private val `this$0`: SharingDetectedWizardFragment,
    private val screenName: String,
) : () -> Unit {
    override fun invoke() {
        val analyticsEventTracker = `this$0`.ctx.callbacks.analyticsEventTracker
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        // Default extras go in first, so the "screen_name" entry set next replaces any default
        // extra with the same key.
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = screenName
        analyticsEventTracker.trackEvent("screenview", map)
    }
}
