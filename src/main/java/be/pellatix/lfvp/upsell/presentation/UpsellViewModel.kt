/*
 * Records a screenview analytics event for upsell screens through the tracker held by
 * DefaultLiveCallbacks, and provides a factory that builds the view model from an UpsellContext.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.upsell.di.UpsellContext

class UpsellViewModel(
    val tracker: DefaultLiveCallbacks
) : ViewModel() {
    /**
     * The incoming string is resolved through UpsellScreenName.valueOf, and the event carries that
     * value's rawValue rather than the string itself.
     */
    fun screenShown(screenName: String) {
        val upsellScreenName = UpsellScreenName.valueOf(screenName)
        val eventTracker = tracker.tracker
        val analyticsEventFactory = eventTracker.analyticsEventFactory
        // Default extras first, then the screen name on top
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        // This is written after the defaults, so it replaces any default extra that also uses the
        // screen_name key.
        extras["screen_name"] = upsellScreenName.rawValue
        eventTracker.trackEvent("screenview", extras)
    }
}

class UpsellViewModelFactory(private val upsellContext: UpsellContext) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UpsellViewModel(upsellContext.upsellCallbacks) as T
}
