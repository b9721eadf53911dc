/*
 * Live teaser data read by its generated adapter and exposed as a Teaser: a target, a name, two
 * image URLs, two progress gradient strings and a list of broadcasts.
 */
package be.pellatix.lfvp.storefront.domain

import app.common.core.domain.model.Teaser
import be.pellatix.vtmgo.common.domain.TeaserTarget
import be.pellatix.vtmgo.common.domain.live.LiveBroadcast
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveTeaser(
    override val target: TeaserTarget,
    val name: String,
    val overlayImageUrl: String,
    val backgroundImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
    val broadcasts: List<LiveBroadcast>,
) : Teaser
