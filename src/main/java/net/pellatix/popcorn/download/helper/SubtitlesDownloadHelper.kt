/*
 * Copies a video's subtitle files from their URLs into a folder for each asset, then rewrites the
 * video's subtitle list to point at the local copies. The files live under the app's external
 * files directory, or under internal storage when that is unavailable, and delete and deleteAll
 * remove one asset's folder or all of them.
 */
package net.pellatix.popcorn.download.helper

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.helper.Subtitle
import net.pellatix.popcorn.player.Player

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

internal class SubtitlesDownloadHelper(context: Context) {
    private val directory =
        context.getExternalFilesDir("subtitles") ?: File(context.filesDir, "subtitles")

    private fun toFile(url: String, file: File) {
        FileOutputStream(file).use { output ->
            URL(url).openStream().use { input ->
                val buffer = ByteArray(512)
                do {
                    val size = input.read(buffer)
                    if (size != -1) {
                        output.write(buffer, 0, size)
                    } else {
                        break
                    }
                } while (true)
            }
        }
    }

    suspend fun delete(assetId: String): Boolean = withContext(Dispatchers.IO) {
        File(directory, assetId).deleteRecursively()
    }

    fun deleteAll(): Boolean = directory.deleteRecursively()

    suspend fun download(assetId: String, config: Player.Video): Player.Video {
        val assetFolder = File(directory, assetId)
        if (!assetFolder.exists()) {
            if (!assetFolder.mkdirs()) {
                throw IOException("Couldn't create directory ${assetFolder.absolutePath}")
            }
        }

        // config is changed in place and also returned, so the caller's Player.Video now points at
        // the local files.
        config.subtitles = config.subtitles.map {
            // Each file is named after its language plus the URL's text after the last dot, so
            // language en with a URL ending a.srt gives en.srt. Two subtitles with the same
            // language and extension overwrite each other.
            val subtitleFile = File(assetFolder, "${it.language}.${it.url.substringAfterLast(".")}")
            withContext(Dispatchers.IO) {
                toFile(it.url, subtitleFile)
            }

            Subtitle(
                language = it.language,
                url = subtitleFile.toURI().toString()
            )
        }

        return config
    }
}
