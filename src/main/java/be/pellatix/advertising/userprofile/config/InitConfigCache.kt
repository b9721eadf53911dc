/*
 * Stores and loads InitConfig as JSON: putInCache writes an InitConfigModel to a per-profile file
 * under the app cache directory, readFromCache decodes that file and returns its initConfig, and
 * readShippedConfig decodes the same model from a per-profile asset bundled with the app. Every
 * path is keyed by platform.profileName, so a write and a later read match only for the same
 * profile. I/O and JSON errors are logged as warnings and swallowed, and the read methods then
 * return null.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.tracking.base.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The default Json ignores unknown keys, so cached or shipped files with extra fields still
 * decode.
 */
internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val json: Json = Json { ignoreUnknownKeys = true },
    private val logger: Logger = Logger,
) {
    // Deletes the whole init_config directory, so cached files for every profile name go, not just
    // the current one.
    fun clearCache(context: Context) {
        File(context.cacheDir, APP_CACHE_PATH).deleteRecursively()
    }

    // Writes under the passed context's cache dir, while readFromCache uses the constructor's
    // context, so both must share a cache dir for a write to be read back.
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val configDir = File(context.cacheDir, APP_CACHE_PATH)
        if (!configDir.exists()) {
            configDir.mkdirs()
        }
        // For a profileName of "foo", this is cacheDir/userprofilesdk/init_config/foo.json.
        val configFile = File(configDir, "${platform.profileName}$APP_CACHE_EXTENSION")
        try {
            if (!configDir.canWrite()) {
                logger.w("Couldn't write file init config in App cache directory")
                return
            }
            if (!configFile.exists()) {
                configFile.createNewFile()
            }
            if (!configFile.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return
            }
            // FileOutputStream is opened without append, so each call replaces the earlier
            // content.
            OutputStreamWriter(FileOutputStream(configFile), Charsets.UTF_8).use {
                val content = json.encodeToString(initConfigModel)
                it.write(content)
            }
        } catch (exception: IOException) {
            logger.w("Couldn't put init config in cache", exception)
        } catch (exception: SerializationException) {
            logger.w("Serialization exception: $exception", exception)
        }
    }

    fun readFromCache(): InitConfig? {
        val path = "${context.cacheDir.path}/${APP_CACHE_PATH}"
        val configFile = File(path, "${platform.profileName}${APP_CACHE_EXTENSION}")
        try {
            // canRead is false for a missing file, so an empty cache returns null without a
            // warning.
            if (!configFile.canRead()) {
                return null
            }
            InputStreamReader(FileInputStream(configFile), Charsets.UTF_8).use {
                val content = it.readText()
                return json.decodeFromString<InitConfigModel>(content).initConfig
            }
        } catch (exception: IOException) {
            logger.w("Couldn't read init config from cache", exception)
        } catch (exception: SerializationException) {
            logger.w("Serialization exception: $exception", exception)
        }
        return null
    }

    fun readShippedConfig(): InitConfig? {
        try {
            // A missing asset throws FileNotFoundException, an IOException, which is logged before
            // null is returned.
            val stream = context.assets.open("userprofilesdk/${platform.profileName}/default.json")
            InputStreamReader(stream, Charsets.UTF_8).use {
                val content = it.readText()
                return json.decodeFromString<InitConfigModel>(content).initConfig
            }
        } catch (exception: IOException) {
            logger.w("Couldn't read init config from assets", exception)
        } catch (exception: SerializationException) {
            logger.w("Serialization exception: $exception", exception)
        }
        return null
    }

    companion object {
        private const val APP_CACHE_PATH = "userprofilesdk/init_config/"
        private const val APP_CACHE_EXTENSION = ".json"
    }
}
