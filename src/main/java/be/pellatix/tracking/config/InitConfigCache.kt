/*
 * Stores and loads the init config as JSON. putInCache writes an InitConfigModel to a per-platform
 * file under the app cache directory, readFromCache decodes that file again, and readShippedConfig
 * decodes a default bundled in the app assets. Both readers return only the inner initConfig. On
 * read or parse failure they notify the optional listener, log, and return null instead of
 * throwing. clearCache removes the whole cache folder, including files written for other
 * platforms.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.model.TrackingResponse
import java.io.File
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Class responsible for reading init configs from a cache.
 *
 * json files are stored like: context.cacheDir + "trackingsdk/init_config/" + <profileName> + .json
 */
internal class InitConfigCache(
    private val context: Context,
    private val platform: Platform,
    private val responseListener: TrackingResponseListener?,
    private val json: Json,
    private val logger: Logger = Logger
) {

    companion object {
        /**
         * Relative to context.cacheDir; the trailing slash lets readFromCache join it to the cache
         * path by plain string concatenation.
         */
        private const val APP_CACHE_PATH = "trackingsdk/init_config/"
        private const val APP_CACHE_EXTENSION = ".json"
    }

    /**
     * By default this deletes the shared folder, not one profile's file; the result is false if
     * any part couldn't be deleted.
     */
    fun clearCache(file: File = File(context.cacheDir, APP_CACHE_PATH)): Boolean {
        return file.deleteRecursively()
    }

    /**
     * The directory comes from this context parameter, which shadows the constructor's, while the
     * file name comes from the constructor's platform.
     */
    fun putInCache(context: Context, initConfigModel: InitConfigModel) {
        val dir = File(context.cacheDir, APP_CACHE_PATH)
        // The mkdirs result is not checked; if creation failed, the canWrite check below returns
        // early.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, platform.profileName + APP_CACHE_EXTENSION)
        try {
            if (!dir.canWrite()) {
                logger.w("Couldn't write file init config in App cache directory")
                return
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            if (!file.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return
            }
            // outputStream truncates an existing file, so each write replaces the previous config
            // rather than appending.
            file.outputStream().writer().use {
                val encoded = json.encodeToString(InitConfigModel.serializer(), initConfigModel)
                it.write(encoded)
            }
        } catch (exception: IOException) {
            logger.w("Couldn't put init config in cache", exception)
        } catch (exception: SerializationException) {
            logger.w("Serialization exception: $exception", exception)
        }
    }

    /**
     * @return the InitConfig from cache,  null if cache is null or if not a valid file has been found.
     */
    fun readFromCache(file: File = File(context.cacheDir.path + "/" + APP_CACHE_PATH, platform.profileName + APP_CACHE_EXTENSION)): InitConfig? {
        var initConfig: InitConfig? = null
        try {
            // canRead is false for a missing file, so an empty cache gives null with no listener
            // event or log.
            if (!file.canRead()) {
                return null
            }
            val initConfigJsonString = file.inputStream().bufferedReader(Charsets.UTF_8).use {
                it.readText()
            }
            initConfig = json.decodeFromString(InitConfigModel.serializer(), initConfigJsonString).initConfig
        } catch (exception: IOException) {
            // Listener notification comes before logging, and is skipped when no listener was
            // given.
            responseListener?.onEvent(TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from cache", exception))
            logger.w("Couldn't read init config from cache", exception)
        } catch (exception: SerializationException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from cache", exception))
            logger.w("Serialization exception: $exception", exception)
        }
        return initConfig
    }

    fun readShippedConfig(): InitConfig? {
        var initConfig: InitConfig? = null
        try {
            // Each platform has its own bundled default; a missing asset throws an IOException and
            // is reported as UnreadableInitConfig.
            val input = context.assets.open("trackingsdk/${platform.profileName}/default.json")
            val initConfigJsonString = input.bufferedReader(Charsets.UTF_8).use {
                it.readText()
            }
            initConfig = json.decodeFromString(InitConfigModel.serializer(), initConfigJsonString).initConfig
        } catch (exception: IOException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from assets", exception))
            logger.w("Couldn't read init config from assets", exception)
        } catch (exception: SerializationException) {
            responseListener?.onEvent(TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from assets", exception))
            logger.w("Serialization exception: $exception", exception)
        }
        return initConfig
    }
}
