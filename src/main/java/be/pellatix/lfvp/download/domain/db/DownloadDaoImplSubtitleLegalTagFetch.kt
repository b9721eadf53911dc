/*
 * Adapts two DownloadDao_Impl relationship loaders to one Function1 signature by casting the
 * untyped map to the value type each loader takes.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.collection.ArrayMap

// Loads the subtitle (classId 0) or legal tag relationship into the given map.
class DownloadDaoImplSubtitleLegalTagFetch(
	private val dao: DownloadDao_Impl,
	private val classId: Int,
) : Function1<Any?, Unit> {
	override fun invoke(
		map: Any?,
	) = when(classId) {
		0 -> {
			dao.__fetchRelationshipDownloadedSubtitleEntityAsbePellatixLfvpDownloadDomainDbDownloadedSubtitleEntity(map as ArrayMap<String, ArrayList<DownloadedSubtitleEntity>>)
			Unit
		}
		else -> {
			// Any classId other than 0 lands here; legal tags are grouped in sets, while subtitles
			// are grouped in lists.
			dao.__fetchRelationshipDownloadLegalTagEntityAsbePellatixLfvpDownloadDomainDbDownloadLegalTagEntity(map as ArrayMap<String, HashSet<DownloadLegalTagEntity>>)
			Unit
		}
	}
}
