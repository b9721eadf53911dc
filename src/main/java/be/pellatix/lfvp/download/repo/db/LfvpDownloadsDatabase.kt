/*
 * Declares the downloads database, whose only added member returns the DownloadDao.
 */
package be.pellatix.lfvp.download.repo.db

import d4.x_2

import downloaddb.DownloadDao

abstract class LfvpDownloadsDatabase : x_2() {
    abstract fun downloadDao(): DownloadDao
}
