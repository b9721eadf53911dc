/*
 * Reads every row of a DownloadCursor into a list of Download objects through an iterator adapter,
 * closing the cursor afterwards; on any exception it logs the failure and returns an empty list.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor

import net.pellatix.popcorn.logging.Logger

@OptIn(UnstableApi::class)
public fun DownloadCursor.readAll(logger: Logger): List<Download> {
    return use {
        try {
            DownloadCursorIterator(it).asSequence().toList()
        } catch (e: Exception) {
            logger.e("DownloadCursorIterator", "Failed to read all downloads from cursor", e)
            // Rows already read before the failure are discarded.
            emptyList()
        }
    }
}

@OptIn(UnstableApi::class)
internal class DownloadCursorIterator(
    private val cursor: DownloadCursor,
) : Iterator<Download> {
    override fun hasNext(): Boolean {
        // hasNext advances the cursor, so each call consumes a row; next must follow exactly one
        // hasNext.
        return cursor.moveToNext()
    }

    override fun next(): Download {
        return cursor.download
    }
}
