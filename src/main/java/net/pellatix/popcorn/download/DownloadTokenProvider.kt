/*
 * Contract for fetching a download token asynchronously, with any failure carried in the Result.
 */
package net.pellatix.popcorn.download

interface DownloadTokenProvider {
    suspend fun provideDownloadToken(): Result<String>
}
