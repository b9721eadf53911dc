/*
 * Live playback target with nullable id and SEO key; type defaults to LIVE.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveTargetResponse(val id: String?, val seoKey: String?, val type: String = Type) :
    PlayableTarget() {
    companion object {
        const val Type = "LIVE"
    }
}
