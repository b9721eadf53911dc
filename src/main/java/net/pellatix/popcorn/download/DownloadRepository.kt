package net.pellatix.popcorn.download

import kotlinx.coroutines.flow.Flow
import net.pellatix.popcorn.download.domain.Download

/**
 * Where the player's download manager keeps its downloads; the app gives its own store.
 */
interface DownloadRepository {

    fun watchDownloading(): Flow<List<Download>>

    suspend fun getAll(): List<Download>

    suspend fun getByAssetId(assetId: String): List<Download>

    suspend fun getById(id: String): Download?

    /**
     * Applies [transform] to the stored download with [id]; null when there is none.
     */
    suspend fun update(id: String, transform: (Download) -> Download): Download?

    suspend fun updateMultiple(updates: Map<String, (Download) -> Download>): Map<String, Download>

    suspend fun insert(downloads: Array<Download>)

    suspend fun delete(id: String)
}
