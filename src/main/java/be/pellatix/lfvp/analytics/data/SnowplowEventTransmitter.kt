/*
 * Forwards each Google Tag Manager custom tag call to a Snowplow tracker when the tag's "method"
 * parameter is "page_view" or "event". Setup is read once, from TrackerConfigHolder, when the
 * transmitter is built. If the holder is empty at that moment, the transmitter has no factory and
 * every execute call does nothing. Otherwise the factory gets the analytics config straight away,
 * so it has a tracker before any event arrives. That tracker's app id and anonymity both follow
 * the personalisation consent captured at construction.
 */
package be.pellatix.lfvp.analytics.data

import analyticsconfig.AnalyticsConfig

import android.app.Application

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider

import g20.a_2

import h20.d_2
import h20.j_2
import h20.l_2

import java.util.concurrent.TimeUnit

import l20.g_2
import l20.i_2

import logging.AppLogger

import n20.b_2

import p20.c_2

@Keep
class SnowplowEventTransmitter : CustomTagProvider {

    /**
     * The factory exists only if the holder was filled before this instance was created. Reading
     * the holder logs a debug line when it is empty.
     */
    private val snowplowTrackerFactory = TrackerConfigHolder.config?.let {
        SnowplowTrackerFactory(it.application, it.config.snowplowAppId, it.hasPersonalisationConsent)
    }.apply {
        TrackerConfigHolder.config?.let {
            this?.setConfig(it.config)
        }
    }

    /**
     * Events are dropped silently when the factory or its tracker is null.
     */
    override fun execute(map: Map<String, Any>) {
        snowplowTrackerFactory?.getTracker()?.track(map)
    }

    /**
     * The holder must be assigned before the transmitter is instantiated, because it is read only
     * in the field initialiser.
     */
    object TrackerConfigHolder {
        var config: TrackerConfig? = null
            get() {
                if (field == null) {
                    AppLogger.d("ANALYTICS! SnowplowEventTransmitter was not properly configured")
                }
                return field
            }
    }

    class SnowplowTrackerFactory(
        private val appContext: Application,
        private val snowplowAppId: String,
        hasPersonalisationConsent: Boolean
    ) {
        private val nonPersonalised = !hasPersonalisationConsent
        /**
         * This is always null, because config is still null when this initialiser runs. A tracker
         * first appears through setConfig.
         */
        private var tracker: AnalyticsTracker? = createTracker()

        private var config: AnalyticsConfig? = null

        private fun createTracker(): AnalyticsTracker? {
            return config?.let {
                AnalyticsTracker(appContext, nonPersonalised, snowplowAppId, it)
            }
        }

        // Replaces the current tracker when its anonymity no longer matches the consent state.
        fun getTracker(): AnalyticsTracker? {
            // A stored tracker is kept while its anonymity equals nonPersonalised. Otherwise the
            // old tracker is flushed and a new one is created and stored, which is null while no
            // config is set.
            return tracker?.takeIf { it.isAnonymous == nonPersonalised } ?: run {
                tracker?.flush()
                createTracker()
            }.also {
                tracker = it
            }
        }

        /**
         * The previous tracker is replaced without being flushed.
         */
        fun setConfig(value: AnalyticsConfig) {
            config = value
            tracker = createTracker()
        }
    }

    class AnalyticsTracker(
        application: Application,
        val isAnonymous: Boolean,
        appId: String,
        private val config: AnalyticsConfig
    ) {

        /**
         * The app id gets an ".anon" suffix for anonymous tracking, so "app" becomes "app.anon".
         */
        private val tracker = a_2.a(
            application,
            "dpg",
            d_2(config.collectorUrl),
            l_2(appId + if (isAnonymous) ".anon" else "").f(false),
            j_2(
                c_2(30L, TimeUnit.MINUTES),
                c_2(30L, TimeUnit.MINUTES)
            )
        )

        // The account id goes into the user context, all other values into the event context.
        private fun trackEvent(data: Map<String, Any>) {
            val contexts = mutableListOf<b_2>()

            val userContextData = data.entries
                .filter { it.key == "account_id" }
                .associate { it.key to it.value }
            if (userContextData.isNotEmpty()) {
                contexts.add(
                    b_2(
                        "iglu:nl.pellatix/user_context/jsonschema/4-0-1",
                        userContextData
                    )
                )
            }

            val eventContextData = data.entries
                .filter { it.key != "account_id" }
                .associate { it.key to it.value }
            if (eventContextData.isNotEmpty()) {
                contexts.add(b_2(config.contextSchema, eventContextData))
            }

            // Category, action and label fall back to "IDs", "AutoEvent" and "Account ID" when
            // their keys are absent. Only "account_id" is filtered out, so the setCategory,
            // setAction, setLabel and method entries also go into the event context.
            tracker.c(
                i_2(
                    data["setCategory"]?.toString() ?: "IDs",
                    data["setAction"]?.toString() ?: "AutoEvent"
                ).k(data["setLabel"]?.toString() ?: "Account ID").f(contexts)
            )
        }

        private fun trackPageView(data: Map<String, Any>) {
            // The camelCase key wins over the snake_case one. A value that is not a String is
            // skipped, and an empty string is used when neither key holds one.
            val urlName =
                data["urlName"] as? String ?: data["url_name"] as? String ?: ""
            val screenName =
                data["screenName"] as? String ?: data["screen_name"] as? String ?: ""
            // The whole map, including "method", is attached as a single context.
            tracker.c(
                g_2(screenName)
                    .z(urlName)
                    .f(
                        listOf(
                            b_2(
                                config.contextSchema,
                                data
                            )
                        )
                    )
            )
        }

        fun flush() {
            a_2.c(tracker)
        }

        fun track(map: Map<String, Any>) {
            // A missing or other "method" value is ignored.
            when (map["method"]) {
                "page_view" -> trackPageView(map)
                "event" -> trackEvent(map)
            }
        }
    }

    interface TrackerConfig {
        val application: Application
        val hasPersonalisationConsent: Boolean
        val config: AnalyticsConfig
    }
}
