/*
 * Parses a DASH manifest as its superclass does and, when given a cache, replaces the cache's list
 * with one entry per representation of every adaptation set in every period; the manifest itself
 * is returned unchanged.
 */
package net.pellatix.popcorn.player.exoplayer.dash

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.exoplayer.dash.manifest.DashManifest
import net.pellatix.popcorn.player.exoplayer.util.getDefaultKidBase64
import java.io.InputStream

/**
 * The player's DASH manifest parser: [UUIDFixingDashManifestParser]'s, which also keeps the manifest's
 * representations in [representationCache].
 */
class PopcornDashManifestParser(private val representationCache: RepresentationCache?) : UUIDFixingDashManifestParser() {

    override fun parse(uri: Uri, inputStream: InputStream): DashManifest = super.parse(uri, inputStream).also { manifest ->
        val cache = representationCache ?: return@also
        // The whole list is swapped in one assignment, so readers see either the old or the new
        // manifest's entries; a size the format leaves as NO_VALUE becomes null, so an audio
        // representation gets null width and height.
        cache.representations = (0 until manifest.periodCount)
            .flatMap { manifest.getPeriod(it).adaptationSets }
            .flatMap { set ->
                set.representations.map { representation ->
                    val format = representation.format
                    RepresentationCache.Representation(
                        width = format.width.takeIf { it != Format.NO_VALUE },
                        height = format.height.takeIf { it != Format.NO_VALUE },
                        defaultKeyId = format.drmInitData?.getDefaultKidBase64(),
                        representationType = RepresentationType.of(set.type),
                    )
                }
            }
    }
}
