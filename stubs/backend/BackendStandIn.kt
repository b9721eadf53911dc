// Stand-in for the app's backend (test and development only): a small HTTP server on this machine
// (the JDK's com.sun.net.httpserver) that the app reaches through its server-environment setting
// (server_env = LocalHost, server_env_host = "127.0.0.1:<port>"). It serves the LFVP API under
// /api/, the static configuration under /static/, the video-player service (play-config, config,
// heartbeat), the push API under /rest/, the privacy gate's config, consents and metrics (/config,
// /consent, /metrics) and a plain sign-in stand-in (OIDC authorize, token, device authorize,
// userinfo) that signs in one test account. The
// DRM licence service (/drm/licence) always refuses. Answers come from Catalogue and BackendState.
// Start: java -cp <classes and jars> be.pellatix.stubs.backend.BackendStandInKt [port]
package be.pellatix.stubs.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.Executors

private const val KIDS_OVERLAY_ID = "overlay-kids"

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    fun write(value: Any?): String = adapter.toJson(value)

    @Suppress("UNCHECKED_CAST")
    fun read(text: String): Map<String, Any?> =
        if (text.isBlank()) emptyMap() else adapter.fromJson(text) as? Map<String, Any?> ?: emptyMap()
}

class Call(
    val exchange: HttpExchange,
    val params: List<String>,
    val query: Map<String, String>,
    val body: String,
    val accountId: String?,
) {
    val json: Map<String, Any?> by lazy { Json.read(body) }
    val form: Map<String, String> by lazy { parseQuery(body) }
}

class Answer(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

private class Route(val method: String, pattern: String, val auth: Boolean, val handle: (Call) -> Answer) {
    val regex = Regex("^" + pattern.replace(Regex("\\{[a-zA-Z]+\\}"), "([^/]+)") + "$")
}

private fun parseQuery(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

class BackendStandIn(
    port: Int = 0,
    tokenLifetimeSeconds: Long = 3600,
    clock: () -> Long = System::currentTimeMillis,
) {
    val state = BackendState(clock, tokenLifetimeSeconds)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = ArrayList<Route>()

    val port: Int get() = server.address.port

    /** The value the app's server_env_host setting takes to reach this server. */
    val hostAndPort: String get() = "${server.address.address.hostAddress}:$port"

    private val base: String get() = "http://$hostAndPort"

    init {
        lfvpRoutes()
        pushRoutes()
        userRoutes()
        serviceRoutes()
        marketingRoutes()
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(method: String, pattern: String, auth: Boolean = true, handle: (Call) -> Answer) {
        routes += Route(method, pattern, auth, handle)
    }

    private fun serve(exchange: HttpExchange) {
        val answer = try {
            val path = exchange.requestURI.rawPath
            val matching = routes.mapNotNull { r -> r.regex.find(path)?.let { r to it } }
            val found = matching.firstOrNull { it.first.method == exchange.requestMethod }
            when {
                matching.isEmpty() -> Answer(404, mapOf("message" to "Not found: $path"))
                found == null -> Answer(405, mapOf("message" to "Method not allowed"))
                else -> {
                    val (route, match) = found
                    val accountId = state.accountOf(exchange.requestHeaders.getFirst("lfvp-auth"))
                    if (route.auth && accountId == null) {
                        Answer(401, mapOf("message" to "LFVP_TOKEN_EXPIRED"))
                    } else {
                        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                        val params = match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
                        route.handle(Call(exchange, params, parseQuery(exchange.requestURI.rawQuery), body, accountId))
                    }
                }
            }
        } catch (e: Exception) {
            Answer(400, mapOf("message" to (e.message ?: e.toString())))
        }
        answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("akamai-request-id", java.util.UUID.randomUUID().toString())
        val bytes = when (val body = answer.body) { null -> ByteArray(0); is ByteArray -> body; else -> Json.write(body).toByteArray() }
        if (answer.body != null && answer.body !is ByteArray) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun ok(body: Any?) = Answer(200, body)

    private fun notFound(what: String) = Answer(404, mapOf("message" to "$what not found"))

    private fun date(millis: Long): String = Instant.ofEpochMilli(millis).toString()

    private fun image(id: String) = "$base/static/images/$id.jpg"

    private fun profileOf(call: Call) = state.profileOf(call.accountId!!, call.exchange.requestHeaders.getFirst("x-dpp-profile"))

    private fun config(): Map<String, Any?> {
        val storefrontConfig = mapOf(
            "itemsPerSwimlaneMobile" to 40, "itemsPerSwimlaneTV" to 20,
            "defaultImageOrientation" to mapOf("phone" to "LANDSCAPE", "tablet" to "LANDSCAPE", "tv" to "LANDSCAPE"),
            "showAllThreshold" to mapOf("phone" to 6, "tablet" to 8, "tv" to 10),
        )
        val common = mapOf(
            "player" to mapOf("updateIntervalSeconds" to 10),
            "liveRefreshMinutes" to 5,
            "storefrontConfig" to storefrontConfig,
            "minimumRequiredVersion" to state.minimumRequiredVersion.let { (major, minor) -> mapOf("major" to major, "minor" to minor) },
        )
        val landing = mapOf(
            "phone" to "images/landing-phone.jpg", "tv" to "images/landing-tv.jpg",
            "tablet" to mapOf("portrait" to "images/landing-portrait.jpg", "landscape" to "images/landing-landscape.jpg"),
        )
        return common + mapOf("wontonEnabled" to false, "android" to common + mapOf("landingPageBackground" to landing))
    }

    private fun tokenAnswer(accountId: String, token: Pair<String, Long>, withUser: Boolean): Answer {
        val account = state.testAccount
        val body = mutableMapOf<String, Any?>(
            "lfvpToken" to token.first, "expiresIn" to token.second, "hashedAccountId" to state.hashedAccountId(accountId),
        )
        if (withUser) {
            body["userInfo"] = mapOf(
                "birthDate" to account.birthDate, "gender" to account.gender, "firstName" to account.firstName, "email" to account.email,
            )
        }
        return ok(body)
    }

    private fun target(title: Title) = mapOf("id" to title.id, "type" to title.type, "name" to title.name)

    private fun teaser(title: Title, blockedFor: String? = null) =
        mapOf("title" to title.name, "target" to target(title), "blockedFor" to blockedFor, "imageUrl" to image(title.id))

    private fun kidsBlock(call: Call, title: Title): String? =
        if (call.accountId != null && profileOf(call).kids && Catalogue.storefront["kids"]!!.none { title.id in it.titleIds }) "KIDS" else null

    private fun duration(title: Title, id: String): Int =
        Catalogue.episode(id)?.durationSeconds ?: title.durationSeconds

    private fun liveTeasers(): List<Map<String, Any?>> = Catalogue.channels.map { channel ->
        mapOf(
            "target" to mapOf("id" to channel.id, "type" to "LIVE", "seoKey" to channel.seoKey, "name" to channel.name),
            "name" to channel.name, "overlayImageUrl" to image(channel.id), "backgroundImageUrl" to image(channel.id),
            "progressGradientStart" to "#3A7BD5", "progressGradientEnd" to "#00D2FF",
            "broadcasts" to broadcasts(channel),
        )
    }

    private fun broadcasts(channel: Channel) = Catalogue.guide(channel, state.now()).map {
        mapOf("name" to it.name, "imageUrl" to image(channel.id), "startsAt" to date(it.startsAt), "endsAt" to date(it.endsAt))
    }

    private fun storefrontTeaser(call: Call, title: Title) = mapOf(
        "detailId" to title.id, "title" to title.name, "imageUrl" to image(title.id), "overlayImageUrl" to null,
        "blockingOverlayId" to kidsBlock(call, title)?.let { KIDS_OVERLAY_ID }, "comingSoon" to null,
    )

    private fun detailTarget(title: Title) = mapOf("type" to "DETAIL", "id" to title.id, "name" to title.name)

    private fun rowTeasers(call: Call, row: StorefrontRow): List<Map<String, Any?>> {
        val profile = call.accountId?.let { profileOf(call) }
        val titles = row.titleIds.mapNotNull { Catalogue.title(it) }
        return when (row.rowType) {
            "MYLIST" -> profile?.let { state.myList[it.id] }.orEmpty().mapNotNull { Catalogue.title(it) }.map { storefrontTeaser(call, it) }
            "CONTINUE_WATCHING" -> profile?.let { state.progress[it.id] }.orEmpty().mapNotNull { (id, position) ->
                Catalogue.titleOf(id)?.let { title ->
                    val total = duration(title, id)
                    storefrontTeaser(call, title) + mapOf(
                        "playableId" to id, "title" to (Catalogue.episode(id)?.name ?: title.name),
                        "userProgressPercentage" to if (total > 0) position * 100 / total else 0,
                        "playerPositionSeconds" to position, "durationSeconds" to total, "trailerId" to Catalogue.trailers[title.id],
                    )
                }
            }
            "LIVE_CHANNELS" -> Catalogue.channels.map { channel ->
                val now = Catalogue.guide(channel, state.now()).firstOrNull { state.now() in it.startsAt until it.endsAt }
                mapOf(
                    "channelId" to channel.id, "seoKey" to channel.seoKey, "name" to channel.name, "channelLogoUrl" to image(channel.id),
                    "imageUrl" to image(channel.id), "broadcastTitle" to now?.name, "startsAt" to now?.startsAt, "endsAt" to now?.endsAt,
                )
            }
            "SWIMLANE_TOP10" -> titles.mapIndexed { rank, it ->
                mapOf(
                    "detailId" to it.id, "title" to it.name, "portraitImageUrl" to image(it.id), "description" to it.description, "trailerId" to Catalogue.trailers[it.id],
                    "labels" to listOf(mapOf("text" to "#${rank + 1}", "emphasized" to (rank == 0)), mapOf("text" to it.productionYear.toString(), "emphasized" to false)),
                )
            }
            else -> titles.map { storefrontTeaser(call, it) }
        }
    }

    private fun row(call: Call, row: StorefrontRow): Map<String, Any?> {
        val common = mapOf(
            "id" to row.id, "rowType" to row.rowType, "title" to row.title,
            "metaData" to mapOf("provider" to "stand-in", "campaignId" to null),
        )
        val titles = row.titleIds.mapNotNull { Catalogue.title(it) }
        return common + when (row.rowType) {
            "TOP_BANNER", "BANNER" -> titles.first().let { t ->
                mapOf(
                    "teaser" to mapOf(
                        "title" to t.name, "target" to detailTarget(t), "tagline" to t.description, "smartTvImageUrl" to image(t.id),
                        "mobileImageUrl" to image(t.id), "largeImageUrl" to image(t.id), "mediumImageUrl" to image(t.id),
                        "addedToMyList" to (call.accountId != null && t.id in state.myList[profileOf(call).id].orEmpty()),
                    ),
                )
            }
            "MARKETING_BILLBOARD" -> Catalogue.collections.first().let { c ->
                mapOf(
                    "byline" to "${c.titleIds.size} titles",
                    "backgroundImage" to mapOf("url800x240" to image(c.id), "url1000x320" to image(c.id), "url2000x400" to image(c.id)),
                    "callToAction" to mapOf("label" to c.title, "target" to mapOf("type" to "COLLECTION", "id" to c.id)),
                )
            }
            "SPRINGBOARD" -> mapOf(
                "tiles" to Catalogue.springboard.map { id ->
                    mapOf("title" to id, "target" to mapOf("type" to "STOREFRONT", "storefront" to id), "imageUrl" to image(id))
                },
            )
            "TV_GUIDE" -> mapOf(
                "channels" to Catalogue.channels.map { channel ->
                    mapOf(
                        "id" to channel.id, "logo" to image(channel.id), "activeDayIndex" to 1, "accessibilityText" to channel.name,
                        "days" to listOf("Yesterday" to -1, "Today" to 0, "Tomorrow" to 1).map { (label, offset) ->
                            val now = state.now() + offset * 86_400_000L
                            val guide = Catalogue.guide(channel, now)
                            val current = guide.indexOfFirst { now in it.startsAt until it.endsAt }.coerceAtLeast(0)
                            mapOf(
                                "label" to label, "activeTeaserIndex" to current,
                                "teasers" to guide.mapIndexed { i, b ->
                                    mapOf(
                                        "label" to mapOf("text" to java.time.Instant.ofEpochMilli(b.startsAt).toString().substring(11, 16), "emphasized" to (offset == 0 && i == current)),
                                        "target" to mapOf("type" to "LIVE", "id" to channel.id, "seoKey" to channel.seoKey),
                                        "title" to b.name, "imageUrl" to image(channel.id),
                                    )
                                },
                            )
                        },
                    )
                },
            )
            // A row has a detail grid ('view all') where the app takes one: landscape, my list, continue watching.
            else -> mapOf(
                "hasDetail" to (row.rowType in setOf("SWIMLANE_LANDSCAPE", "MYLIST", "CONTINUE_WATCHING")), "teasers" to rowTeasers(call, row),
                "brandingStyle" to row.brandingColor?.let { mapOf("type" to "SMALL", "backgroundColor" to it, "backgroundImageUrl" to null, "logoUrl" to image(row.id)) },
            )
        }
    }

    private val referencedOverlays = listOf(mapOf("type" to "SNACKBAR", "id" to KIDS_OVERLAY_ID, "message" to "Not available on a kids profile"))

    private fun pageMetaData(requestId: String) = mapOf("requestId" to requestId, "routingGroup" to null, "abGroup" to null)

    private fun episodeJson(call: Call, title: Title, episode: Episode): Map<String, Any?> {
        val position = state.progress[profileOf(call).id]?.get(episode.id) ?: 0
        return mapOf(
            "id" to episode.id, "name" to episode.name, "description" to "${title.name}, episode ${episode.index}",
            "index" to episode.index, "availability" to null, "playerPositionSeconds" to position,
            "durationSeconds" to episode.durationSeconds, "userProgressPercentage" to position * 100 / episode.durationSeconds,
            "imageUrl" to image(episode.id), "overlayImageUrl" to null, "broadcastTimestamp" to null,
            "doneWatching" to (position >= episode.durationSeconds), "downloadAllowed" to episode.downloadAllowed,
            "blockedFor" to kidsBlock(call, title), "productText" to null,
        )
    }

    private fun seasonJson(call: Call, title: Title, season: Season) =
        mapOf("index" to season.index, "episodes" to season.episodes.map { episodeJson(call, title, it) })

    private fun details(call: Call, id: String, seasonIndex: Int?): Answer {
        val title = Catalogue.title(id) ?: return notFound("Detail $id")
        val profile = profileOf(call)
        val position = state.progress[profile.id].orEmpty()
        val common = mapOf(
            "id" to title.id, "type" to title.type, "name" to title.name, "description" to title.description,
            "productionYear" to title.productionYear, "backgroundImageUrl" to image(title.id),
            "portraitTeaserImageUrl" to image(title.id), "blockedFor" to kidsBlock(call, title),
            "addedToMyList" to (title.id in state.myList[profile.id].orEmpty()),
            "referencedOverlays" to listOfNotNull(state.detailPopUp),
            "shareUrl" to "$base/share/${title.id}",
            "linkedTitle" to Catalogue.linkedTitles[title.id]?.let { Catalogue.title(it) }?.let { t ->
                mapOf("detailId" to t.id, "title" to t.name, "imageUrl" to image(t.id), "description" to t.description)
            },
            "moreLikeThis" to mapOf("items" to Catalogue.titles.filter { it.type == title.type && it.id != title.id }.map { t ->
                mapOf("title" to t.name, "target" to mapOf("type" to "DETAIL", "id" to t.id, "name" to t.name), "imageUrl" to image(t.id), "overlayImageUrl" to null)
            }),
        )
        if (title.type == "MOVIE") {
            return ok(
                common + mapOf(
                    "playerPositionSeconds" to (position[title.id] ?: 0), "durationSeconds" to title.durationSeconds,
                    "downloadAllowed" to title.downloadAllowed, "activeTrailerId" to Catalogue.trailers[title.id],
                    "playButton" to mapOf("target" to mapOf("id" to title.id, "type" to "MOVIE", "programId" to null), "watching" to (title.id in position)),
                    "primaryButton" to primaryButton(title, title.id in position),
                    "secondaryButton" to tvodButton(title),
                ),
            )
        }
        val season = title.seasons.firstOrNull { it.index == seasonIndex } ?: title.seasons.first()
        val next = title.seasons.flatMap { it.episodes }.let { all -> all.firstOrNull { it.id in position } ?: all.first() }
        return ok(
            common + mapOf(
                "seasonIndices" to title.seasons.map { it.index }, "selectedSeason" to seasonJson(call, title, season),
                "watching" to (next.id in position), "activeEpisodeId" to next.id,
                "playButton" to mapOf("target" to mapOf("id" to next.id, "type" to "EPISODE", "programId" to title.id), "watching" to (next.id in position)),
                "primaryButton" to primaryButton(title, next.id in position),
                "secondaryButton" to tvodButton(title),
            ),
        )
    }

    private fun tvodButton(title: Title) = Catalogue.tvodOffers[title.id]?.let {
        mapOf("type" to "TVOD_UPSELL", "label" to "Rent or buy", "icon" to "TVOD", "title" to it, "url" to "$base/shop/${title.id}")
    }

    private fun playButton(watching: Boolean) = mapOf("type" to "PLAY", "label" to if (watching) "Resume" else "Play", "icon" to "PLAY")

    private fun primaryButton(title: Title, watching: Boolean) =
        if (title.id in state.upgradeTitles) mapOf("type" to "UPSELL_URL", "label" to "Upgrade to watch", "icon" to null, "content" to "$base/upgrade/${title.id}")
        else state.detailPopUp?.let { mapOf("type" to "OVERLAY", "label" to it["title"], "icon" to null, "overlayId" to it["id"]) } ?: playButton(watching)

    private fun season(call: Call, id: String, index: Int): Answer {
        val title = Catalogue.title(id) ?: return notFound("Program $id")
        val season = title.seasons.firstOrNull { it.index == index } ?: return notFound("Season $index")
        return ok(seasonJson(call, title, season))
    }

    private fun setMyList(call: Call, id: String, add: Boolean): Answer {
        Catalogue.title(id) ?: return notFound("Title $id")
        val list = state.myList.computeIfAbsent(profileOf(call).id) { java.util.Collections.synchronizedList(ArrayList()) }
        synchronized(list) { list.remove(id); if (add) list.add(0, id) }
        return Answer(204, null)
    }

    private fun setProgress(call: Call, id: String, position: Int?): Answer {
        val title = Catalogue.titleOf(id) ?: return notFound("Title $id")
        val map = state.progress.computeIfAbsent(profileOf(call).id) { java.util.concurrent.ConcurrentHashMap() }
        if (position == null) map.remove(id) else map[id] = position.coerceIn(0, duration(title, id))
        return Answer(204, null)
    }

    private fun playable(call: Call, id: String): Answer {
        val title = Catalogue.titleOf(id) ?: return notFound("Playable $id")
        val episode = Catalogue.episode(id)
        if (kidsBlock(call, title) != null) return Answer(404, mapOf("message" to "Not for this profile", "cause" to "KIDS_PROFILE"))
        val episodes = title.seasons.flatMap { it.episodes }
        val next = episode?.let { e -> episodes.getOrNull(episodes.indexOf(e) + 1) }
        return ok(
            mapOf(
                "id" to id, "assetType" to (if (episode != null) "EPISODE" else title.type), "title" to (episode?.name ?: title.name),
                "posterImageUrl" to image(id), "playerPositionSeconds" to (state.progress[profileOf(call).id]?.get(id) ?: 0),
                "nextPlayable" to next?.let { mapOf("id" to it.id, "title" to it.name, "imageUrl" to image(it.id)) },
                "playerToken" to state.issuePlayerToken(id),
                "detailTarget" to target(title), "detailId" to title.id, "detailTitle" to title.name,
                "subtitle" to episode?.let { title.name }, "savePlayerPosition" to true,
            ),
        )
    }

    /** A clear on-demand DASH manifest of [seconds]: video in 1080p (HEVC, its media not served) and in 720p and 360p (AVC), audio in Dutch and English; the AVC and audio tracks have no segments. */
    private fun manifest(seconds: Int) = """<?xml version="1.0" encoding="UTF-8"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT${seconds}S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
          <Period id="0" start="PT0S">
            <AdaptationSet id="0" contentType="video" mimeType="video/mp4" segmentAlignment="true">
              <Representation id="video-1080" codecs="hvc1.1.6.L120.90" width="1920" height="1080" bandwidth="4000000"><BaseURL>video.mp4</BaseURL><SegmentBase indexRange="800-1000"><Initialization range="0-799"/></SegmentBase></Representation>
              <Representation id="video-720" codecs="avc1.64001f" width="1280" height="720" bandwidth="2000000"><SegmentTemplate media="video-720.m4s"><SegmentTimeline/></SegmentTemplate></Representation>
              <Representation id="video-360" codecs="avc1.64001e" width="640" height="360" bandwidth="800000"><SegmentTemplate media="video-360.m4s"><SegmentTimeline/></SegmentTemplate></Representation>
            </AdaptationSet>
            <AdaptationSet id="1" contentType="audio" mimeType="audio/mp4" lang="nl" segmentAlignment="true">
              <Representation id="audio-nl" codecs="mp4a.40.2" audioSamplingRate="48000" bandwidth="128000"><SegmentTemplate media="audio-nl.m4s"><SegmentTimeline/></SegmentTemplate></Representation>
            </AdaptationSet>
            <AdaptationSet id="2" contentType="audio" mimeType="audio/mp4" lang="en" segmentAlignment="true">
              <Representation id="audio-en" codecs="mp4a.40.2" audioSamplingRate="48000" bandwidth="128000"><SegmentTemplate media="audio-en.m4s"><SegmentTimeline/></SegmentTemplate></Representation>
            </AdaptationSet>
          </Period>
        </MPD>
    """.trimIndent()

    /** The play configuration of [asset] (the `video` of the answer), or null when the call's player token doesn't grant it. */
    private fun playConfigVideo(call: Call, asset: String): Map<String, Any?>? {
        val token = call.exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val titleId = state.titleOfPlayerToken(token)
        // The live page's player token grants every live channel.
        val channel = Catalogue.channels.firstOrNull { it.id == asset }?.takeIf { titleId == "live" }
        val title = Catalogue.titleOf(asset)
        if (channel == null && (titleId == null || title == null || (titleId != asset && titleId != "downloads"))) {
            return null
        }
        val episode = Catalogue.episode(asset)
        return mapOf(
            "streamType" to "dash", "duration" to (title?.let { duration(it, asset) } ?: 0), "ads" to Catalogue.ads[asset], "subtitles" to Catalogue.subtitles[asset].orEmpty().map { (language, descriptive) ->
                mapOf("language" to language, "url" to "$base/media/$asset/subtitles/$language${if (descriptive) "-cc" else ""}.vtt", "isDescriptive" to descriptive)
            },
            "thumbnails" to emptyList<Any>(),
            "streams" to listOf(
                mapOf(
                    "type" to "dash", "url" to "$base/media/$asset/manifest.mpd",
                    "drm" to if (asset in Catalogue.manifests) null else mapOf(
                        "com.widevine.alpha" to mapOf(
                            "provider" to "drmtoday", "licenseUrl" to "$base/drm/licence",
                            "licenseAbsoluteExpiration" to date(state.now() + 86_400_000L), "licensePlayDuration" to 172_800L,
                            "drmtoday" to mapOf("authToken" to token, "authTokenValidityDuration" to 3600L),
                        ),
                    ),
                ),
            ),
            "metadata" to mapOf(
                "id" to asset, "geoBlocked" to false, "assetType" to (if (episode != null) "episode" else title?.type?.lowercase() ?: "channel"),
                "title" to (episode?.name ?: title?.name ?: channel?.name), "creator" to null, "videoType" to (if (channel != null) "live" else "vod"),
                "program" to episode?.let { mapOf("id" to title!!.id, "title" to title.name) },
                "episode" to episode?.let { e -> mapOf("order" to e.index, "season" to mapOf("order" to title!!.seasons.first { e in it.episodes }.index)) },
                "createdAt" to null, "markers" to emptyList<Any>(), "synopsis" to mapOf("xs" to null, "s" to title?.description, "m" to title?.description),
                "posterImages" to null,
            ),
        )
    }

    /** The push API's categories of its one category group, and each device's subscriptions (device token to category to state). */
    private val pushCategories = listOf("cat-new" to "New episodes", "cat-live" to "Live events")
    private val pushDevices = java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>()

    private fun pushCategoryGroup(groupId: String, token: String?) = mapOf(
        "deviceRegistrationId" to token?.let { "reg-$it" }, "deviceToken" to token, "channelId" to null, "platformIdentifier" to null,
        "categoryGroupId" to groupId,
        "categories" to pushCategories.map { (id, name) ->
            mapOf(
                "categoryId" to id, "name" to name, "categoryType" to "OPT_IN", "labels" to null,
                "subscriptionState" to (token?.let { pushDevices[it]?.get(id) } ?: "UNSUBSCRIBED"),
                "consentData" to listOf(mapOf("flavour" to "APP_SETTINGS", "businessKey" to id, "consentQuestion" to mapOf("consentQuestionId" to "q-$id", "question" to name))),
            )
        },
    )

    private fun pushRoutes() {
        route("PUT", "/rest/devices", auth = false) { call ->
            val token = call.json["deviceToken"] as String
            @Suppress("UNCHECKED_CAST")
            val categories = call.json["categories"] as List<Map<String, Any?>>
            pushDevices[token] = categories.associate { it["categoryId"] as String to it["subscriptionState"] as String }
            ok(mapOf("deviceRegistrationId" to "reg-$token", "rootEventTimestamp" to call.json["rootEventTimestamp"]))
        }
        route("GET", "/rest/categoryGroups/{id}", auth = false) { call -> ok(pushCategoryGroup(call.params[0], null)) }
        route("GET", "/rest/devices/{token}/categoryGroups/{id}", auth = false) { call ->
            if (pushDevices.containsKey(call.params[0])) ok(pushCategoryGroup(call.params[1], call.params[0])) else notFound("Device ${call.params[0]}")
        }
    }

    private fun lfvpRoutes() {
        route("GET", "/api/config", auth = false) { ok(config()) }
        route("GET", "/static/config", auth = false) { ok(config()) }
        route("POST", "/api/{platform}/tokens", auth = false) { call ->
            val accountId = state.accountOfIdToken(call.json["idToken"] as? String ?: "")
            val device = call.json["device"] as? Map<*, *>
            if (accountId == null || device?.get("id") == null) Answer(401, mapOf("message" to "Unknown id token"))
            else tokenAnswer(accountId, state.issueLfvpToken(accountId), withUser = true)
        }
        route("POST", "/api/{platform}/tokens/refresh", auth = false) { call ->
            val old = call.json["lfvpToken"] as? String ?: ""
            val accountId = state.accountOfIssued(old)
            val token = state.refreshLfvpToken(old)
            if (accountId == null || token == null) Answer(401, mapOf("message" to "Unknown or revoked token"))
            else tokenAnswer(accountId, token, withUser = false)
        }
        route("GET", "/api/{platform}/storefronts/{type}", auth = false) { call ->
            val rows = Catalogue.storefront[call.params[1]] ?: return@route notFound("Storefront ${call.params[1]}")
            val items = call.query["itemsPerSwimlane"]?.toIntOrNull() ?: Int.MAX_VALUE
            ok(
                mapOf(
                    "title" to call.params[1], "metaData" to pageMetaData(call.params[1]), "referencedOverlays" to referencedOverlays,
                    "rows" to rows.map { row(call, it) }.map { r -> (r["teasers"] as? List<*>)?.let { r + ("teasers" to it.take(items)) } ?: r },
                    "marketingTopOfScreen" to state.storefrontTopOfScreen[call.params[1]],
                    "marketingOverlay" to state.storefrontMarketingOverlay[call.params[1]]?.takeUnless { o -> state.marketingFeedback.values.any { o["id"] in it } },
                ),
            )
        }
        route("GET", "/api/{platform}/storefronts/{type}/detail/{row}") { call ->
            Catalogue.storefront[call.params[1]]?.firstOrNull { it.id == call.params[2] }?.let {
                ok(mapOf("metaData" to pageMetaData(it.id), "row" to row(call, it), "referencedOverlays" to referencedOverlays))
            } ?: notFound("Row ${call.params[2]}")
        }
        route("GET", "/api/{platform}/navigation", auth = false) { ok(mapOf("disabledStorefronts" to Catalogue.disabledStorefronts)) }
        route("GET", "/api/{platform}/my-list") { call ->
            ok(mapOf("teasers" to rowTeasers(call, StorefrontRow("mylist", "MYLIST", "", emptyList())), "purchasesTab" to null))
        }
        for (prefix in listOf("/api/{platform}/detail/{id}", "/api/{platform}/programs/{id}", "/api/{platform}/movies/{id}")) {
            route("GET", prefix) { call -> details(call, call.params[1], call.query["selectedSeasonIndex"]?.toIntOrNull()) }
        }
        for (prefix in listOf("/api/{platform}/detail/{id}", "/api/{platform}/programs/{id}")) {
            route("GET", "$prefix/seasons/{index}") { call -> season(call, call.params[1], call.params[2].toInt()) }
        }
        route("PUT", "/api/{platform}/userData/myList/{id}") { call -> setMyList(call, call.params[1], true) }
        route("PUT", "/api/{platform}/userData/myList/{type}/{id}") { call -> setMyList(call, call.params[2], true) }
        route("DELETE", "/api/{platform}/userData/myList/{id}") { call -> setMyList(call, call.params[1], false) }
        route("DELETE", "/api/{platform}/userData/myList/{type}/{id}") { call -> setMyList(call, call.params[2], false) }
        route("PUT", "/api/{platform}/userData/playerPosition/{id}") { call ->
            setProgress(call, call.params[1], (call.json["position"] as? Number)?.toInt() ?: 0)
        }
        route("DELETE", "/api/{platform}/userData/playerPosition/{id}") { call -> setProgress(call, call.params[1], null) }
        route("DELETE", "/api/{platform}/userData/playerPosition/{type}/{id}") { call -> setProgress(call, call.params[2], null) }
        route("PUT", "/api/{platform}/userData/search/{id}") { call ->
            if (Catalogue.titleOf(call.params[1]) == null) notFound("Title ${call.params[1]}") else Answer(204, null)
        }
        route("GET", "/api/{platform}/play/{id}") { call -> playable(call, call.params[1]) }
        route("GET", "/api/{platform}/play/{type}/{id}") { call -> playable(call, call.params[2]) }
        route("GET", "/api/{platform}/recommendations/{id}") { call ->
            val title = Catalogue.recommendations[call.params[1]]?.let { Catalogue.title(it) } ?: return@route notFound("Recommendation ${call.params[1]}")
            ok(mapOf(
                "playableId" to title.id, "detailId" to title.id, "title" to title.name, "titleArtImageUrl" to null,
                "backgroundImageUrl" to image(title.id), "synopsis" to title.description, "labels" to listOf(title.productionYear.toString()),
                "isInMyList" to (title.id in state.myList[profileOf(call).id].orEmpty()), "autoPlayAfterSeconds" to null,
            ))
        }
        route("GET", "/api/{platform}/manage-downloads") { call ->
            val used = state.downloads[call.accountId!!].orEmpty().size
            if (used >= state.maxDownloads) Answer(403, mapOf("message" to "Maximum of ${state.maxDownloads} downloads reached"))
            else ok(mapOf("playerToken" to state.issuePlayerToken("downloads"), "max" to state.maxDownloads, "used" to used))
        }
        route("GET", "/api/{platform}/downloads/eligibility") { call ->
            val used = state.downloads[call.accountId!!].orEmpty().size
            if (used < state.maxDownloads) ok(mapOf("downloadAllowed" to true))
            else ok(mapOf("downloadAllowed" to false, "upsell" to mapOf(
                "title" to "All ${state.maxDownloads} downloads of your plan are in use",
                "currentProducts" to listOf(mapOf("name" to "Basic", "byline" to "${state.maxDownloads} downloads", "logoUrl" to image("basic"))),
                "neededProducts" to listOf(mapOf("name" to "Plus", "logoUrl" to image("plus"), "uniqueSellingPoints" to listOf("More downloads"), "highlighted" to true)),
            )))
        }
        route("PUT", "/api/{platform}/downloads/{id}") { call ->
            val id = call.params[1]
            val allowed = Catalogue.episode(id)?.downloadAllowed ?: Catalogue.title(id)?.downloadAllowed ?: false
            val mine = state.downloads.computeIfAbsent(call.accountId!!) { java.util.Collections.synchronizedSet(LinkedHashSet()) }
            when {
                !allowed -> Answer(403, mapOf("message" to "Not downloadable", "eligible" to false))
                id !in mine && mine.size >= state.maxDownloads -> Answer(403, mapOf("message" to "Maximum reached", "eligible" to false, "max" to state.maxDownloads))
                else -> { mine += id; ok(mapOf("eligible" to true, "max" to state.maxDownloads, "used" to mine.size)) }
            }
        }
        route("DELETE", "/api/{platform}/downloads/{id}") { call ->
            state.downloads[call.accountId!!]?.remove(call.params[1]); Answer(204, null)
        }
        route("GET", "/api/{platform}/live") {
            ok(
                mapOf(
                    "playerToken" to state.issuePlayerToken("live"), "marketingOverlay" to state.liveMarketingOverlay,
                    "channels" to Catalogue.channels.map { c ->
                        mapOf("channelId" to c.id, "name" to c.name, "seoKey" to c.seoKey, "channelLogoUrl" to image(c.id), "broadcasts" to broadcasts(c))
                    },
                ),
            )
        }
        route("GET", "/api/{platform}/homescreen-channels", auth = false) {
            ok(mapOf("swimlanes" to Catalogue.storefront.values.first().filter { it.rowType.startsWith("SWIMLANE") }.map { row ->
                mapOf("id" to row.id, "title" to row.title, "teasers" to row.titleIds.mapNotNull { Catalogue.title(it) }.map { t ->
                    mapOf("detailId" to t.id, "title" to t.name, "imageUrl" to image(t.id))
                })
            }))
        }
        route("GET", "/api/{platform}/trending") { call ->
            val watched = state.progress.values.flatMap { it.keys }.mapNotNull { Catalogue.titleOf(it)?.id }
            val ranked = Catalogue.titles.sortedByDescending { t -> watched.count { it == t.id } }
            ok(mapOf("meta" to trendingMeta(), "marketingOverlay" to null, "trendingItems" to ranked.map { t -> trendingItem(call, t, t) + mapOf("detail" to trendingDetail(call, t)) }))
        }
        route("GET", "/api/{platform}/trending/parent/{id}") { call ->
            val title = Catalogue.title(call.params[1]) ?: return@route notFound("Trending ${call.params[1]}")
            val items = if (title.seasons.isEmpty()) listOf(trendingItem(call, title, title)) else title.seasons.flatMap { it.episodes }.map { e ->
                mapOf("trendingTitle" to e.name, "imageUrl" to image(e.id), "playableId" to e.id)
            }
            ok(mapOf("detail" to trendingDetail(call, title), "trendingItems" to items))
        }
        route("GET", "/api/{platform}/collections/{id}") { call ->
            val collection = Catalogue.collections.firstOrNull { it.id == call.params[1] } ?: return@route notFound("Collection ${call.params[1]}")
            ok(mapOf("id" to collection.id, "title" to collection.title, "teasers" to collection.titleIds.mapNotNull { Catalogue.title(it) }.map { teaser(it, kidsBlock(call, it)) + ("detailId" to it.id) }))
        }
        route("GET", "/api/{platform}/explore") { call ->
            val genres = Catalogue.titles.groupBy { it.type }.map { (type, titles) ->
                mapOf(
                    "id" to "explore-$type", "type" to "TEASERS", "title" to (if (type == "MOVIE") "Movies" else "Programs"),
                    "orientation" to (if (call.query["tv"] == "true") "LANDSCAPE" else "PORTRAIT"), "provider" to "stand-in", "resultType" to type.lowercase(),
                    "teasers" to titles.map { storefrontTeaser(call, it) },
                )
            }
            val collections = mapOf(
                "id" to "explore-collections", "type" to "COLLECTIONS", "title" to "Collections", "provider" to "stand-in",
                "collections" to Catalogue.collections.map { mapOf("id" to it.id, "name" to it.title) },
            )
            ok(mapOf("rows" to listOf(collections) + genres, "metaData" to mapOf("provider" to "stand-in", "requestId" to "explore", "abGroup" to null)))
        }
        route("GET", "/api/{platform}/search") { call ->
            val query = call.query["query"].orEmpty().lowercase()
            val hits = Catalogue.titles.filter { query.isNotEmpty() && (query in it.name.lowercase() || query in it.description.lowercase()) }
            val sections = hits.groupBy { it.type }.map { (type, titles) ->
                mapOf(
                    "title" to (if (type == "MOVIE") "Movies" else "Programs"), "type" to type,
                    "teasers" to titles.map { t ->
                        mapOf("title" to t.name, "detailId" to t.id, "type" to t.type, "genre" to null, "imageUrl" to image(t.id), "overlayImageUrl" to null, "primaryImageUrl" to image(t.id), "comingSoon" to null)
                    },
                )
            }
            ok(
                mapOf(
                    "userMessage" to (if (hits.isEmpty()) "No results for '$query'" else null), "results" to sections,
                    "metaData" to mapOf("requestId" to java.util.UUID.randomUUID().toString(), "abGroup" to null, "provider" to "stand-in"),
                ),
            )
        }
    }

    private fun marketingRoutes() {
        route("POST", "/api/{platform}/marketing-notifications/{id}/feedback") { call ->
            val action = call.json["action"] as? String ?: return@route Answer(400, mapOf("message" to "action missing"))
            state.marketingFeedback.computeIfAbsent(profileOf(call).id) { java.util.concurrent.ConcurrentHashMap() }[call.params[1]] = action
            Answer(204, null)
        }
    }

    private fun trendingMeta() = mapOf("provider" to "stand-in", "requestId" to java.util.UUID.randomUUID().toString(), "abGroup" to null)

    private fun trendingItem(call: Call, title: Title, playable: Title): Map<String, Any?> {
        val first = playable.seasons.firstOrNull()?.episodes?.firstOrNull()?.id ?: playable.id
        return mapOf("trendingTitle" to title.name, "imageUrl" to image(title.id), "playableId" to first)
    }

    private fun trendingDetail(call: Call, title: Title) = mapOf(
        "title" to title.name, "target" to mapOf("id" to title.id, "type" to title.type, "assetType" to title.type, "name" to title.name),
        "addedToMyList" to (title.id in state.myList[profileOf(call).id].orEmpty()), "avatarImageUrl" to image(title.id),
        "numberOfItems" to title.seasons.sumOf { it.episodes.size }, "imageUrl" to image(title.id),
        "productionYear" to title.productionYear, "duration" to title.durationSeconds, "seasons" to title.seasons.size,
        "availability" to null, "comingSoon" to null, "description" to title.description, "backgroundImageUrl" to image(title.id),
    )

    private fun colorJson(id: Int) = (state.avatarColors.firstOrNull { it.id == id } ?: state.avatarColors.first())
        .let { mapOf("id" to it.id, "name" to it.name, "start" to it.start, "end" to it.end) }

    private fun profileJson(p: Profile) = mapOf(
        "id" to p.id, "name" to p.name, "isKidsZoneProfile" to p.kids, "kidsProfile" to p.kids, "colorId" to p.colorId,
        "color" to colorJson(p.colorId), "birthDate" to p.birthDate, "gender" to p.gender, "mainProfile" to p.main,
    )

    private fun constraintsJson() = mapOf(
        "colors" to state.avatarColors.map { colorJson(it.id) }, "mainProfileMinimumAge" to state.mainProfileMinimumAge,
        "maximumAdultProfileCount" to state.maximumAdultProfileCount, "maxProfileCount" to state.maxProfileCount,
    )

    /** A profile body's rules: a name, a yyyy-MM-dd birth date, a known gender and colour. */
    private fun profileBodyError(call: Call): String? {
        val name = (call.json["name"] as? String)?.trim().orEmpty()
        val birthDate = call.json["birthDate"] as? String
        return when {
            name.isEmpty() -> "A profile needs a name"
            birthDate != null && runCatching { java.time.LocalDate.parse(birthDate) }.isFailure -> "Bad birth date $birthDate"
            (call.json["gender"] as? String)?.let { it !in setOf("MALE", "FEMALE", "UNDEFINED") } == true -> "Unknown gender"
            (call.json["color"] as? Number)?.let { c -> state.avatarColors.none { it.id == c.toInt() } } == true -> "Unknown colour"
            else -> null
        }
    }

    private fun userRoutes() {
        route("GET", "/api/{brand}/profiles") { call ->
            val list = state.profiles.getValue(call.accountId!!)
            ok(mapOf("profiles" to synchronized(list) { list.map { profileJson(it) } }, "constraints" to constraintsJson()))
        }
        route("GET", "/api/{brand}/profiles/overview") { call ->
            val list = state.profiles.getValue(call.accountId!!)
            ok(
                mapOf(
                    "profiles" to synchronized(list) { list.map { profileJson(it) } }, "constraints" to constraintsJson(),
                    "subscriptions" to mapOf(
                        "currentProducts" to listOf(mapOf("name" to "Basic", "byline" to "${state.maxDownloads} downloads", "logoUrl" to image("basic"), "uniqueSellingPoints" to listOf("${state.maxDownloads} downloads"))),
                        "other" to listOf(mapOf("name" to "Plus", "byline" to "More downloads", "logoUrl" to image("plus"), "uniqueSellingPoints" to listOf("More downloads"))),
                    ),
                ),
            )
        }
        route("GET", "/api/{brand}/profiles/constraints") { ok(mapOf("maxProfiles" to 5, "maxNameLength" to 15)) }
        route("POST", "/api/{brand}/profiles") { call ->
            val list = state.profiles.getValue(call.accountId!!)
            val name = (call.json["name"] as? String)?.trim().orEmpty()
            val kids = call.json["isKidsZoneProfile"] == true || call.json["kids"] == true || call.json["kidsProfile"] == true
            synchronized(list) {
                val error = profileBodyError(call)
                when {
                    error != null -> Answer(400, mapOf("message" to error))
                    list.size >= state.maxProfileCount -> Answer(400, mapOf("message" to "At most ${state.maxProfileCount} profiles"))
                    !kids && list.count { !it.kids } >= state.maximumAdultProfileCount -> Answer(400, mapOf("message" to "At most ${state.maximumAdultProfileCount} adult profiles"))
                    else -> Profile(
                        state.newProfileId(), name, ((call.json["color"] ?: call.json["colorId"]) as? Number)?.toInt() ?: 1, kids,
                        call.json["birthDate"] as? String ?: "2000-01-01", call.json["gender"] as? String ?: "UNDEFINED",
                    ).also { list += it }.let { ok(mapOf("id" to it.id)) }
                }
            }
        }
        route("PUT", "/api/{brand}/profiles/{id}") { call ->
            val list = state.profiles.getValue(call.accountId!!)
            val profile = synchronized(list) { list.firstOrNull { it.id == call.params[1] } } ?: return@route notFound("Profile ${call.params[1]}")
            profileBodyError(call)?.let { return@route Answer(400, mapOf("message" to it)) }
            (call.json["name"] as? String)?.let { profile.name = it.trim() }
            ((call.json["color"] ?: call.json["colorId"]) as? Number)?.let { profile.colorId = it.toInt() }
            (call.json["birthDate"] as? String)?.let { profile.birthDate = it }
            (call.json["gender"] as? String)?.let { profile.gender = it }
            (call.json["kidsProfile"] as? Boolean)?.let { if (!profile.main) profile.kids = it }
            Answer(204, null)
        }
        route("GET", "/api/{platform}/account-consent") { call -> ok(state.accountConsentOf(call.accountId!!)) }
        route("DELETE", "/api/{brand}/profiles/{id}") { call ->
            val list = state.profiles.getValue(call.accountId!!)
            synchronized(list) {
                if (list.size <= 1) Answer(400, mapOf("message" to "The last profile stays"))
                else if (list.removeIf { it.id == call.params[1] }) Answer(204, null).also {
                    state.myList.remove(call.params[1]); state.progress.remove(call.params[1])
                } else notFound("Profile ${call.params[1]}")
            }
        }
        route("GET", "/{brand}/validate-account") { call ->
            state.accountValidations[call.accountId!!]?.let { return@route ok(it) }
            ok(mapOf("type" to "OK", "accountId" to state.hashedAccountId(call.accountId!!)))
        }
        route("POST", "/{brand}/validate-account") { call ->
            val action = call.json["action"] as? String ?: return@route Answer(400, mapOf("message" to "action missing"))
            (call.json["code"] as? String)?.let { return@route ok(mapOf("success" to state.checkCode(call.accountId!!, action, it))) }
            state.validationFeedback.computeIfAbsent(call.accountId!!) { java.util.concurrent.CopyOnWriteArrayList() }.add(action)
            state.mailCodeFor(call.accountId!!, action)
            ok(mapOf("success" to true))
        }
    }

    private fun serviceRoutes() {
        // Sign-in stand-in: signs in the test account at once.
        route("GET", "/authorize", auth = false) { call ->
            val redirect = call.query["redirect_uri"] ?: return@route Answer(400, mapOf("error" to "invalid_request"))
            val separator = if ('?' in redirect) '&' else '?'
            val stateParam = call.query["state"]?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") }.orEmpty()
            // response_type is never read, and the code always goes back in the redirect's query;
            // under OAuth 2.0, an unsupported response_type gets an error instead.
            Answer(302, null, mapOf("Location" to "$redirect${separator}code=${state.newAuthorizationCode(call.query["client_id"], call.query["nonce"])}$stateParam"))
        }
        // client_id is read from the URL query, whereas RFC 8628 sends it in the form-encoded
        // body, so a client following the RFC passes null here; the answer also repeats the RFC's
        // fields under camel-case names.
        route("POST", "/device/authorize", auth = false) { call ->
            val code = state.newDeviceCode(call.query["client_id"])
            val userCode = code.take(8).uppercase()
            ok(
                mapOf(
                    "device_code" to code, "user_code" to userCode, "verification_uri" to "$base/activate",
                    "verification_uri_complete" to "$base/activate?user_code=$userCode", "expires_in" to 600, "interval" to 1,
                    "deviceCode" to code, "userCode" to userCode, "verificationUri" to "$base/activate",
                    "completeVerificationUri" to "$base/activate?user_code=$userCode", "expiresIn" to 600,
                ),
            )
        }
        // Takes a JSON body as well when the form body is empty, whereas an RFC 6749 token
        // endpoint takes form-encoded parameters; the answer repeats id_token and access_token as
        // idToken and accessToken.
        route("POST", "/token", auth = false) { call ->
            val p = call.form.ifEmpty { call.json.mapValues { it.value?.toString().orEmpty() } }
            val tokens = when (p["grant_type"]) {
                "authorization_code" -> state.redeem(p["code"].orEmpty(), device = false, base)
                "refresh_token" -> state.refreshOidc(p["refresh_token"].orEmpty(), base)
                "urn:ietf:params:oauth:grant-type:device_code" -> state.redeem(p["device_code"].orEmpty(), device = true, base)
                else -> null
            }
            // Every failure, an unknown grant_type included, answers invalid_grant, whereas RFC
            // 6749 answers a grant type it doesn't support with unsupported_grant_type.
            if (tokens == null) Answer(400, mapOf("error" to "invalid_grant"))
            else ok(tokens + mapOf("idToken" to tokens["id_token"], "accessToken" to tokens["access_token"]))
        }
        // Only POST is routed, so a GET gets 405, and no access token is read: every call gets the
        // test account. OpenID Connect's UserInfo endpoint takes both GET and POST and answers for
        // the user of the bearer token.
        route("POST", "/userinfo", auth = false) {
            val a = state.testAccount
            ok(mapOf("sub" to a.id, "email" to a.email, "given_name" to a.firstName, "birthdate" to a.birthDate, "gender" to a.gender))
        }
        route("DELETE", "/logout/session", auth = false) { Answer(204, null) }
        // Video-player service: needs the player token an LFVP play call issued.
        route("POST", "/play-config/{assetId}", auth = false) { call ->
            val video = playConfigVideo(call, call.params[0])
                ?: return@route Answer(403, mapOf("message" to "Player token does not grant ${call.params[0]}"))
            ok(mapOf("video" to video))
        }
        route("POST", "/config/{type}/{id}", auth = false) { call ->
            val video = playConfigVideo(call, call.params[1])
                ?: return@route Answer(403, mapOf("code" to 403, "message" to "Player token does not grant ${call.params[1]}"))
            ok(mapOf("video" to video, "heartbeat" to mapOf("token" to state.issueHeartbeatToken(call.params[1]), "interval" to 30)))
        }
        route("POST", "/config/download/{type}/{id}", auth = false) { call ->
            val video = playConfigVideo(call, call.params[1])
                ?: return@route Answer(403, mapOf("code" to 403, "message" to "Player token does not grant ${call.params[1]}"))
            ok(mapOf("video" to video))
        }
        route("PUT", "/config/heartbeat", auth = false) { call ->
            val token = call.json["token"] as? String
            if (!state.beat(token)) Answer(400, mapOf("code" to 400, "message" to "Unknown heartbeat token"))
            else ok(mapOf("receivedAt" to date(state.now())))
        }
        route("GET", "/media/{asset}/manifest.mpd", auth = false) { call ->
            val asset = call.params[0]
            val seconds = Catalogue.titleOf(asset)?.let { duration(it, asset) }
            val mpd = when (asset) {
                in Catalogue.manifests -> seconds?.let(::manifest)
                in Catalogue.protectedStreams -> seconds?.let(ProtectedStream::manifest)
                else -> null
            }
            mpd?.let { Answer(200, it.toByteArray(), mapOf("Content-Type" to "application/dash+xml")) } ?: notFound("Stream $asset")
        }
        route("GET", "/media/{asset}/{track}/{segment}", auth = false) { call ->
            val (asset, track, segment) = call.params
            val bytes = when (segment) {
                "init.mp4" -> ProtectedStream.initSegment(track)
                "segment.m4s" -> ProtectedStream.mediaSegment(track)
                else -> null
            }
            bytes?.takeIf { asset in Catalogue.protectedStreams }?.let { Answer(200, it, mapOf("Content-Type" to "video/mp4")) } ?: notFound("Segment $track/$segment")
        }
        route("POST", "/drm/licence", auth = false) { Answer(403, mapOf("message" to "The licence service refuses every request")) }
        // Push API.
        route("PUT", "/rest/devices", auth = false) { call ->
            val token = call.json["deviceToken"] as? String ?: return@route Answer(400, mapOf("message" to "deviceToken missing"))
            state.pushRegistrations[token] = call.json
            ok(mapOf("deviceRegistrationId" to token.hashCode().toUInt().toString(16), "deviceToken" to token))
        }
        route("GET", "/rest/categoryGroups/{group}", auth = false) { call -> ok(categories(call.params[0], null)) }
        route("GET", "/rest/devices/{token}/categoryGroups/{group}", auth = false) { call -> ok(categories(call.params[1], call.params[0])) }
        route("PUT", "/rest/devices/{token}/categoryGroups/{group}/categories/{category}", auth = false) { call ->
            state.pushCategories.computeIfAbsent(call.params[0]) { java.util.concurrent.ConcurrentHashMap() }[call.params[2]] = call.json["enabled"] == true
            Answer(204, null)
        }
        // The privacy gate SDK's services: its config, the consent of a consent id (given by the consent page's PUT,
        // with its TC string and granted purposes) and its error metrics.
        route("GET", "/config", auth = false) { ok(state.privacyGateConfig) }
        route("GET", "/consent", auth = false) { call -> ok(state.privacyConsentOf(call.query["consentId"])) }
        route("PUT", "/consent/{id}", auth = false) { call ->
            state.consents[call.params[0]] = call.json + mapOf("id" to call.params[0], "updatedAt" to date(state.now()))
            ok(state.privacyConsentOf(call.params[0]))
        }
        route("POST", "/metrics", auth = false) { call -> state.privacyGateMetrics += call.json; Answer(200, null) }
    }

    private fun categories(group: String, deviceToken: String?): Map<String, Any?> {
        val chosen = deviceToken?.let { state.pushCategories[it] }.orEmpty()
        val registration = deviceToken?.let { state.pushRegistrations[it] }
        return mapOf(
            "deviceRegistrationId" to deviceToken?.hashCode()?.toUInt()?.toString(16), "deviceToken" to deviceToken,
            "channelId" to registration?.get("channelId"), "platformIdentifier" to registration?.get("platformIdentifier"),
            "categoryGroupId" to group,
            "categories" to listOf("news" to "News", "new-episodes" to "New episodes").map { (id, name) ->
                mapOf("id" to id, "name" to name, "enabled" to (chosen[id] ?: false))
            },
        )
    }
}

fun main(args: Array<String>) {
    val standIn = BackendStandIn(port = args.firstOrNull()?.toInt() ?: 0).start()
    println("Backend stand-in listening; set server_env=LocalHost and server_env_host=${standIn.hostAndPort}")
    Thread.currentThread().join()
}
