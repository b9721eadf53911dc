/*
 * Wraps the status DAO, converting between entities and models and asking the DAO to trim removing
 * statuses older than one minute on every call. Reads trim before querying so expired entries are
 * not returned, while writes trim afterwards. The clock is injected.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.status

internal class DefaultDownloadSpecialStatusRepository(
    private val dao: DownloadSpecialStatusDao,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
) : DownloadSpecialStatusRepository {

    // Removes removing statuses older than DELETING_STATE_VALIDITY_MS.
    private suspend fun trimOldRemovingStatuses() =
        dao.trimOldRemovingStatuses(currentTimeProvider() - DELETING_STATE_VALIDITY_MS)

    override suspend fun deleteDownloadSpecialStatus(id: String) {
        dao.deleteDownloadSpecialStatus(id)
        trimOldRemovingStatuses()
    }

    override suspend fun getDownloadSpecialStatusById(id: String): DownloadSpecialStatus? {
        trimOldRemovingStatuses()
        return dao.getDownloadSpecialStatusById(id)?.let(DownloadSpecialStatusConverter::entityToModel)
    }

    override suspend fun getDownloadSpecialStatuses(): List<DownloadSpecialStatus> {
        trimOldRemovingStatuses()
        // Entities the converter cannot map are dropped instead of failing the list.
        return dao.getDownloadSpecialStatuses().mapNotNull(DownloadSpecialStatusConverter::entityToModel)
    }

    override suspend fun insertDownloadSpecialStatus(downloadSpecialStatus: DownloadSpecialStatus) {
        // A status with no entity form is silently not stored, yet trimming still runs.
        DownloadSpecialStatusConverter.modelToEntity(downloadSpecialStatus)
            ?.let { dao.insertDownloadSpecialStatus(it) }
        trimOldRemovingStatuses()
    }

    private companion object {
        /**
         * At time 100_000 the trim cutoff is 40_000.
         */
        private const val DELETING_STATE_VALIDITY_MS = 60_000L
    }
}
