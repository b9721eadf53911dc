/*
 * Defines a one-call interface that returns all stored downloads, and a factory that backs it with
 * the data source.
 */
@file:JvmName("GetDownloadsInteractorKt")

package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/**
 * Reads every stored download once.
 */
fun interface GetDownloadsInteractor {
    suspend operator fun invoke(): List<LfvpDownload>
}

internal fun getDownloadsInteractor(stack: DefaultLfvpDownloadDataSource): GetDownloadsInteractor = GetDownloadsInteractor(stack::getAllDownloads)
