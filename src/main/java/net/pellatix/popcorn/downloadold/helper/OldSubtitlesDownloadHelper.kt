package net.pellatix.popcorn.downloadold.helper

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.helper.Subtitle
import net.pellatix.popcorn.player.Player
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * A helper class to download subtitles and update their URL.
 *
 * It creates a directory named `subtitles` in the external files directory of the app, or if it
 * does not exist in the app's file directory.
 */
class OldSubtitlesDownloadHelper(context: Context) {
    /**
     * Falls back to internal storage when external storage is unavailable and getExternalFilesDir
     * returns null.
     */
    private val directory: File = context.getExternalFilesDir("subtitles") ?: File(context.filesDir, "subtitles")

    @Throws(IOException::class)
    private fun String.toFile(file: File) {
        file.outputStream().use { output ->
            URL(this).openStream().use { input ->
                val data = ByteArray(512)
                var count: Int
                // Copies in 512-byte chunks until read returns -1 at end of stream.
                while (input.read(data).also { count = it } != -1) {
                    output.write(data, 0, count)
                }
            }
        }
    }

    /**
     * Deletes the subtitles of a given asset.
     * @param assetId The asset's id to delete subtitles from.
     * @return `true` on success.
     */
    suspend fun delete(assetId: String): Boolean {
        return withContext<Boolean>(Dispatchers.IO) { File(directory, assetId).deleteRecursively() }
    }

    /**
     * Deletes all subtitles.
     * @return `true` on success.
     */
    fun deleteAll(): Boolean {
        return directory.deleteRecursively()
    }

    /**
     * Downloads all subtitles of a video and updates their URL to point to the local file.
     * @param assetId The asset's id.
     * @param video The [Player.Video] object to modify.
     * @return A [Player.Video] object with modified subtitle URLs.
     * @throws IOException when either the folder cannot be created or the subtitle URL cannot be
     * read or written.
     */
    @Throws(IOException::class)
    suspend fun download(assetId: String, video: Player.Video): Player.Video {
        File(directory, assetId).apply {
            if (!exists() && !mkdirs()) throw IOException("Couldn't create directory $absolutePath")
        }.also { assetDirectory ->
            video.subtitles = video.subtitles.map {
                // Named from language and URL extension, e.g. "nl.vtt". Two subtitles with the
                // same language and extension overwrite one file.
                val subtitleFile = File(assetDirectory, "${it.language}.${it.url.substringAfterLast('.')}")
                // Network and disk I/O run on the IO dispatcher.
                withContext(Dispatchers.IO) { it.url.toFile(subtitleFile) }
                // The remote URL is replaced by a file URI, so playback reads the local copy.
                Subtitle(it.language, subtitleFile.toURI().toString())
            }
        }

        // The same video object is modified in place and returned.
        return video
    }
}
