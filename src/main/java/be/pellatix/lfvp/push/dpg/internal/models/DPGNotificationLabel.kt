/*
 * Wraps a single non-null name string; instances compare by identity, not by value.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationLabel(
    val name: String
)
