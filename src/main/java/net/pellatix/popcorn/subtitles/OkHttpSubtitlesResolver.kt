/*
 * Fetches a subtitle file with OkHttp on the IO dispatcher and passes the response body stream to
 * the parser. A non-success HTTP status throws an IOException naming the URL and code.
 */
package net.pellatix.popcorn.subtitles

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.subtitles.entity.Cue
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpSubtitlesResolver(
    private val okHttpClient: OkHttpClient,
    private val parser: SubtitleParser,
) : SubtitlesResolver {
    override suspend fun resolve(url: String): List<Cue> = withContext(Dispatchers.IO) {
        // use closes the response, and with it the body stream, once parse returns, so the parser
        // must read everything it needs before returning.
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Subtitles $url: HTTP ${response.code}")
            parser.parse(response.body!!.byteStream())
        }
    }
}
