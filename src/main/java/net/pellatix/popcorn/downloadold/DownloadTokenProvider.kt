/*
 * Supplies a download token string, obtained through a suspending call.
 */
package net.pellatix.popcorn.downloadold

interface DownloadTokenProvider {
    suspend fun provideDownloadToken(): String
}
