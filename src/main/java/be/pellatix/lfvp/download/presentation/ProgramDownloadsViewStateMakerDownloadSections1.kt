/*
 * Acts as a property reference to LfvpDownload.Episode.episodeSeason. get casts its receiver to
 * Episode, so passing any other object throws ClassCastException.
 */
package be.pellatix.lfvp.download.presentation

import be.pellatix.lfvp.download.domain.LfvpDownload
import kotlin.jvm.internal.PropertyReference1Impl

internal object ProgramDownloadsViewStateMakerDownloadSections1 :
    PropertyReference1Impl(LfvpDownload.Episode::class.java, "episodeSeason", "getEpisodeSeason()I", 0) {
    public override fun get(`receiver`: Any?): Any? {
        return (`receiver` as LfvpDownload.Episode).episodeSeason
    }
}
