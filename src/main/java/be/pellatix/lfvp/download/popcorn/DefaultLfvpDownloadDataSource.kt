/*
 * Adapts DownloadDao storage to the DownloadRepository interface and to LfvpDownload queries,
 * sending every entity through DefaultDownloadEntityMapper on reads and every domain object back
 * through it on writes. Watch methods map each emission of a DAO flow, while get methods map a
 * single suspend read. Update methods hand the DAO entity transforms that wrap the caller's domain
 * transforms and record each domain result as a side effect, so the result can be returned after
 * the DAO call finishes.
 */
package be.pellatix.lfvp.download.popcorn

import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.db.DefaultDownloadEntityMapper
import be.pellatix.lfvp.download.domain.db.DownloadDao
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.PopcornDownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download

internal class DefaultLfvpDownloadDataSource(
    internal val downloadDao: DownloadDao,
    private val downloadEntityMapper: DefaultDownloadEntityMapper,
) : DownloadRepository {

    override fun watchDownloading(): Flow<List<Download>> = downloadDao
        .watchByState(DownloadEntity.State.DOWNLOADING)
        .map { entities -> entities.map(downloadEntityMapper::popcornDownloadEntityToPopcornDomain) }

    /**
     * mapNotNull drops every entity for which the mapper returns null, so the list can be shorter
     * than the stored rows.
     */
    fun watchDownloads(): Flow<List<LfvpDownload>> = downloadDao
        .watchLfvpDownloads()
        .map { entities -> entities.mapNotNull(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain) }

    fun watchDownloadsByAssetId(assetId: String): Flow<List<LfvpDownload>> = downloadDao
        .watchLfvpDownloadsByAssetId(assetId)
        .map { entities -> entities.mapNotNull(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain) }

    /**
     * Plain map is enough here because filterIsInstance also discards null results, since null is
     * never an Episode.
     */
    fun watchDownloadsByProgramId(programId: String): Flow<List<LfvpDownload.Episode>> = downloadDao
        .watchLfvpDownloadsByProgramId(programId)
        .map { entities ->
            entities
                .map(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain)
                .filterIsInstance<LfvpDownload.Episode>()
        }

    suspend fun getAllDownloads(): List<LfvpDownload> =
        downloadDao.getAllLfvpDownloadEntities().mapNotNull(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain)

    override suspend fun getAll(): List<Download> =
        downloadDao.getAllDownloadEntities().map(downloadEntityMapper::popcornDownloadEntityToPopcornDomain)

    suspend fun getDownloadsByProgramId(programId: String) = downloadDao
        .getLfvpDownloadByProgramId(programId)
        .map(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain)
        .filterIsInstance<LfvpDownload.Episode>()

    suspend fun getDownloadByDownloadId(
        downloadId: String,
    ): LfvpDownload? = downloadDao
        .getLfvpDownloadByDownloadId(downloadId)
        ?.let(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain)

    /**
     * When several entities share the asset id, the one with the latest createdAtTimestamp wins:
     * for timestamps 100 and 250, the 250 one is mapped. An entity without a download counts as 0,
     * and an empty list yields null.
     */
    suspend fun getDownloadByAssetId(
        assetId: String,
    ): LfvpDownload? = downloadDao
        .getLfvpDownloadEntityByAssetId(assetId)
        .maxByOrNull { it.download?.createdAtTimestamp ?: 0L }
        ?.let(downloadEntityMapper::lfvpDownloadEntityToLfvpDomain)
    /**
     * Entities whose download is null are skipped, so the result holds only rows that carry
     * download data.
     */
    override suspend fun getByAssetId(assetId: String): List<Download> =
        downloadDao.getLfvpDownloadEntityByAssetId(assetId).mapNotNull { entity ->
            entity.download?.let {
                downloadEntityMapper.createPopcornDownload(
                    it,
                    entity.subtitles,
                    entity.legalTags.toList(),
                )
            }
        }

    override suspend fun getById(id: String): Download? = downloadDao.getPopcornDownloadEntityById(id)?.let {
        downloadEntityMapper.popcornDownloadEntityToPopcornDomain(it)
    }

    /**
     * The result stays null if the DAO never invokes the lambda, because it is only assigned
     * inside the transform.
     */
    override suspend fun update(id: String, transform: (Download) -> Download): Download? {
        // The DAO applies the entity transform inside its own transaction; the domain result is captured here.
        var updatedDownload: Download? = null
        downloadDao.update(id) { entity ->
            downloadEntityMapper.popcornDownloadEntityToPopcornDomain(entity)
                .let(transform)
                .also { updatedDownload = it }
                .let(downloadEntityMapper::popcornDomainDownloadToPopcornEntity)
        }
        return updatedDownload
    }

    /**
     * Only ids whose transform the DAO actually runs end up in the returned map.
     */
    override suspend fun updateMultiple(updates: Map<String, (Download) -> Download>): Map<String, Download> {
        val updatedDownloads = mutableMapOf<String, Download>()
        val entityUpdates = updates.map { (id, transform) ->
            id to { entity: PopcornDownloadEntity ->
                downloadEntityMapper.popcornDownloadEntityToPopcornDomain(entity)
                    .let(transform)
                    .also { updatedDownloads[id] = it }
                    .let(downloadEntityMapper::popcornDomainDownloadToPopcornEntity)
            }
        }.toMap()
        // updatedDownloads is filled while this call runs, so it must be read only after the call
        // returns.
        downloadDao.updateMultiple(entityUpdates)
        return updatedDownloads
    }

    override suspend fun insert(downloads: Array<Download>) {
        // Converted to a typed array so it can be spread into the DAO's vararg insert.
        val downloadEntities =
            downloads.map(downloadEntityMapper::popcornDomainDownloadToPopcornEntity).toTypedArray()

        downloadDao.insert(*downloadEntities)
    }

    override suspend fun delete(id: String) {
        downloadDao.delete(id)
    }
}
