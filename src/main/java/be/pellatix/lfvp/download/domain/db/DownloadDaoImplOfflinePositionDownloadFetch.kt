package be.pellatix.lfvp.download.domain.db

import androidx.collection.ArrayMap

// Loads the offline user position (classId 0) or download relationship into the given map.
class DownloadDaoImplOfflinePositionDownloadFetch(
	private val dao: DownloadDao_Impl,
	private val classId: Int,
) : Function1<Any?, Unit> {
	override fun invoke(
		map: Any?,
	) = when(classId) {
		0 -> {
			// classId 0 loads user positions; any other value loads downloads. Values are single
			// nullable entities, so a key with no match maps to null.
			dao.__fetchRelationshipOfflineUserPositionEntityAsbePellatixLfvpDownloadDomainDbOfflineUserPositionEntity(map as ArrayMap<String, OfflineUserPositionEntity?>)
			Unit
		}
		else -> {
			dao.__fetchRelationshipDownloadEntityAsbePellatixLfvpDownloadDomainDbDownloadEntity(map as ArrayMap<String, DownloadEntity?>)
			Unit
		}
	}
}
