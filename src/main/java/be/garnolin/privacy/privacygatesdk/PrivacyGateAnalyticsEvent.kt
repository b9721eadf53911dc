/*
 * Models a serializable analytics event: an event name plus string privacy entries, both empty by
 * default.
 */
package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

@Serializable
internal class PrivacyGateAnalyticsEvent {
    val event: String = ""
    val privacy: Map<String, String> = emptyMap()
}
