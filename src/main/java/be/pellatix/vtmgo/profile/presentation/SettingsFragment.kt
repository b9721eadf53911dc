/*
 * Shows a settings list whose push notification section exists only when the push feature flag is
 * on. onViewCreated builds the initial items from the current push status and, when push is
 * enabled, loads notification categories into the shared categories field and the adapter. The
 * master toggle handler writes the new status, reloads the categories, sets every one to match,
 * and saves them. The per-category handler changes one entry in that shared list and saves the
 * whole list. The support action bar is hidden while the screen is shown and shown again when it
 * stops.
 */
package be.pellatix.vtmgo.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.core.client.common.domain.FeatureFlags
import app.core.client.common.domain.analytics.AnalyticsTracker
import app.core.client.common.domain.analytics.Screen
import app.core.client.common.domain.analytics.ScreenViewEvent
import app.core.client.common.domain.navigation.Destination
import app.core.client.common.domain.navigation.Navigator
import be.pellatix.lfvp.profile.R
import app.core.client.profile.presentation.CallbackObserver
import app.core.client.profile.presentation.NotificationCategoriesObserver
import app.core.client.profile.presentation.settings.SettingsAdapter
import app.core.client.profile.presentation.settings.SettingsItem
import app.core.push.settings.PushSettingsManager
import app.core.push.settings.PushStatus
import app.core.push.settings.SubscriptionState

import be.pellatix.lfvp.pushnotification.NotificationCategory

import org.koin.android.ext.android.inject

class SettingsFragment : Fragment(), SettingsAdapter.Listener {

    private val navigator: Navigator by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val notificationSettings: PushSettingsManager by inject()
    private val featureFlags: FeatureFlags by inject()

    private lateinit var adapter: SettingsAdapter
    /**
     * Empty until a load finishes, so a category toggle before then saves an empty list.
     */
    private var categories: List<NotificationCategory> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // attachToRoot is false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked on every view creation, so returning from the back stack counts as another
        // screen view.
        analyticsTracker.track(ScreenViewEvent(Screen.SETTINGS))
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.settings_fragment_back_btn).setOnClickListener {
            navigator.navigate(requireContext(), requireFragmentManager(), Destination.Back)
        }

        // Example: with the flag on and status ENABLE, the list is a header plus a checked toggle.
        // With status DISABLE, the toggle is unchecked. With the flag off, no items are shown.
        val items = if (featureFlags.isPushEnabled()) {
            listOf(
                SettingsItem.Header(R.string.settings_push_section),
                SettingsItem.Toggle(
                    R.string.settings_push_section_general,
                    notificationSettings.currentStatus() == PushStatus.ENABLE
                )
            )

        } else {
            mutableListOf<SettingsItem>()
        }
        adapter = SettingsAdapter(this, items)


        view.findViewById<RecyclerView>(R.id.settings_fragment_rcv).adapter = adapter

        // Categories are fetched only when the flag is on and push is currently enabled, so a
        // disabled state shows only the header and toggle.
        if (featureFlags.isPushEnabled() && notificationSettings.currentStatus() == PushStatus.ENABLE) {
            notificationSettings.loadCategories()
                .observe(
                    viewLifecycleOwner, NotificationCategoriesObserver(this) { list ->
                        categories = list
                        // The status argument can be true here because this branch runs only when
                        // the status was ENABLE.
                        adapter.update(true, categories)
                    })
        }

    }

    /**
     * The status is written before the categories load, so the stored status changes even if the
     * later save does not finish.
     */
    override fun onSubscriptionToggled(enabled: Boolean) {
        notificationSettings.setStatus(
            if (enabled) PushStatus.ENABLE else PushStatus.DISABLE
        )
        // Declared as an object so it can pass itself as `this` to CallbackObserver. The save is
        // observed on the fragment's lifecycle, while the load is observed on the view's
        // lifecycle.
        val enablePromotionsResultObserver = object : (List<NotificationCategory>) -> Unit {
            override fun invoke(list: List<NotificationCategory>) {
                categories = list
                // Every category is set to the same state. For example, enabled = false marks them
                // all UNSUBSCRIBED before saving.
                categories.forEach {
                    it.setSubscriptionState(
                        if (enabled)
                            SubscriptionState.SUBSCRIBED
                        else
                            SubscriptionState.UNSUBSCRIBED
                    )
                }

                // This callback itself is passed on as the observer of the save result
                notificationSettings.saveCategories(
                    categories
                ).observe(
                    this@SettingsFragment,
                    CallbackObserver(this))
            }
        }

        notificationSettings.loadCategories().observe(
            viewLifecycleOwner,
            NotificationCategoriesObserver(this, enablePromotionsResultObserver))
    }

    override fun onCategoryToggled(id: String, enable: Boolean) {
        // An unknown id leaves the list unchanged, but the list is still saved below.
        val category = categories.firstOrNull { it.categoryId == id }
        category?.setSubscriptionState(if (enable) SubscriptionState.SUBSCRIBED else SubscriptionState.UNSUBSCRIBED)

        // The result value is not used. Any emitted result refreshes the adapter with the current
        // status and categories.
        notificationSettings.saveCategories(categories).observe(
            this, Observer<Boolean> { response ->
                adapter.update(
                    notificationSettings.currentStatus() == PushStatus.ENABLE,
                    categories
                )
            }

        )
    }

    /**
     * Hides the bar again each time the fragment returns to the foreground, not only when its view
     * is created.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    /**
     * Shows the bar before super.onStop so the next screen gets it back.
     */
    override fun onStop() {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        super.onStop()
    }
}
