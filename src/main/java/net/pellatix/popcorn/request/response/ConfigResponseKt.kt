@file:JvmName("ConfigResponseKt")

package net.pellatix.popcorn.request.response

import net.pellatix.popcorn.helper.popcornJson

/**
 * Parse a JSON string to a [ConfigResponse]. The heartbeat, returned as a separate object,
 * is merged into the video.
 */
internal fun String.toConfigResponse(): ConfigResponse {
    // A null parse result throws here. Otherwise the video receives the heartbeat, which may be
    // null.
    return popcornJson.adapter(ConfigResponse::class.java).fromJson(this)!!
        // Merge the heartbeat into the video.
        .apply { video.heartbeat = heartbeat }
}
