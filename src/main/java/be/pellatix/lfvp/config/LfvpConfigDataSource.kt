package be.pellatix.lfvp.config

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.errorhandling.models.LfvpError

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

/**
 * Why the config could not be fetched: no answer, an HTTP error, or a body that is no config.
 */
sealed interface OkhttpFailure {
    data class Network(val exception: IOException) : OkhttpFailure

    data class Http(val url: String, val code: Int) : OkhttpFailure

    data class Parsing(val reason: Any?) : OkhttpFailure
}

fun OkhttpFailure.toLfvpError(): LfvpError = when (this) {
    is OkhttpFailure.Network -> LfvpError.NoNetwork
    is OkhttpFailure.Http -> LfvpError.GenericHttp(url, null, null, code)
    is OkhttpFailure.Parsing -> LfvpError.Generic(reason?.toString())
}

/**
 * Fetches the app config ("config" under [configBaseUrl]) and parses it. The last config fetched
 * is kept; a fetch that is not forced returns it instead of asking the server again.
 */
class LfvpConfigDataSource(
    private val okHttpClient: OkHttpClient,
    private val configBaseUrl: String,
) {
    data class Config(val lfvpConfig: LfvpConfig)

    @Volatile
    private var cached: Config? = null

    suspend fun fetchConfig(forceFetch: Boolean): Either<OkhttpFailure, Config> = either {
        cached?.takeIf { !forceFetch }?.let { return@either it }
        val url = "$configBaseUrl/config"
        val body = withContext(Dispatchers.IO) {
            try {
                okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) Either.Left(OkhttpFailure.Http(url, response.code))
                    else Either.Right(response.body?.string().orEmpty())
                }
            } catch (e: IOException) {
                Either.Left(OkhttpFailure.Network(e))
            }
        }.bind()
        val json = try {
            JSONObject(body)
        } catch (e: JSONException) {
            raise(OkhttpFailure.Parsing(e.message))
        }
        val lfvpConfig = either<Any?, LfvpConfig> { parse(json) }
            .mapLeft { OkhttpFailure.Parsing(it) }
            .bind()
        Config(lfvpConfig).also { cached = it }
    }
}
