// Stand-in for the app's backend (test and development only): the small catalogue the stand-in
// serves. Programs and movies with seasons and episodes, storefront rows, live channels with a
// guide and collections; every answer of BackendStandIn is built from these values.
package be.pellatix.stubs.backend

class Episode(val id: String, val name: String, val index: Int, val durationSeconds: Int, val downloadAllowed: Boolean)

class Season(val index: Int, val episodes: List<Episode>)

class Title(
    val id: String,
    val type: String,
    val name: String,
    val description: String,
    val productionYear: Int,
    val durationSeconds: Int = 0,
    val downloadAllowed: Boolean = false,
    val seasons: List<Season> = emptyList(),
)

class Broadcast(val name: String, val startsAt: Long, val endsAt: Long)

class Channel(val id: String, val name: String, val seoKey: String, val guide: List<String>)

class Collection(val id: String, val title: String, val titleIds: List<String>)

/** [brandingColor]: the row is branded small in this background colour (with its logo). */
class StorefrontRow(val id: String, val rowType: String, val title: String, val titleIds: List<String>, val brandingColor: String? = null)

object Catalogue {
    val titles: List<Title> = listOf(
        Title(
            "p-harbour", "PROGRAM", "Harbour Lights", "A detective series set in a port town.", 2024,
            seasons = listOf(
                Season(1, listOf(Episode("e-harbour-1-1", "The Tide", 1, 2700, true), Episode("e-harbour-1-2", "Fog", 2, 2640, true))),
                Season(2, listOf(Episode("e-harbour-2-1", "Low Water", 1, 2760, true))),
            ),
        ),
        Title(
            "p-kitchen", "PROGRAM", "Sunday Kitchen", "Cooks from every province share one recipe.", 2025,
            seasons = listOf(Season(1, listOf(Episode("e-kitchen-1-1", "Soup", 1, 1500, true), Episode("e-kitchen-1-2", "Bread", 2, 1520, true)))),
        ),
        Title("m-northwind", "MOVIE", "North Wind", "Two sisters cross the dunes by bicycle.", 2023, durationSeconds = 5940, downloadAllowed = true),
        Title("m-lastferry", "MOVIE", "The Last Ferry", "A night crossing that goes wrong.", 2022, durationSeconds = 6300),
    )

    val channels: List<Channel> = listOf(
        Channel("ch-one", "Channel One", "channel-one", listOf("Morning News", "Harbour Lights", "North Wind", "Late Show")),
        Channel("ch-two", "Channel Two", "channel-two", listOf("Cartoons", "Sunday Kitchen", "Quiz Night", "The Last Ferry")),
    )

    val storefront: Map<String, List<StorefrontRow>> = mapOf(
        "main" to listOf(
            StorefrontRow("row-top-banner", "TOP_BANNER", "", listOf("p-harbour")),
            StorefrontRow("row-new", "SWIMLANE_LANDSCAPE", "New on the app", listOf("p-harbour", "m-northwind", "p-kitchen")),
            StorefrontRow("row-top10", "SWIMLANE_TOP10", "Top 10", listOf("p-harbour", "m-northwind", "p-kitchen", "m-lastferry")),
            StorefrontRow("row-billboard", "MARKETING_BILLBOARD", "Collections", emptyList()),
            StorefrontRow("row-springboard", "SPRINGBOARD", "", emptyList()),
            StorefrontRow("row-guide", "TV_GUIDE", "TV guide", emptyList()),
            StorefrontRow("row-movies", "SWIMLANE_PORTRAIT", "Movies", listOf("m-northwind", "m-lastferry")),
            StorefrontRow("row-mylist", "MYLIST", "My list", emptyList()),
            StorefrontRow("row-continue", "CONTINUE_WATCHING", "Continue watching", emptyList()),
            StorefrontRow("row-live", "LIVE_CHANNELS", "Live", emptyList()),
        ),
        "kids" to listOf(StorefrontRow("row-kids", "SWIMLANE_LANDSCAPE", "For kids", listOf("p-kitchen"), brandingColor = "#FFB000")),
        "films" to listOf(StorefrontRow("row-films", "SWIMLANE_PORTRAIT", "Movies", listOf("m-northwind", "m-lastferry"))),
        "streamz" to listOf(StorefrontRow("row-streamz", "SWIMLANE_LANDSCAPE", "Series", listOf("p-harbour", "p-kitchen"))),
    )

    /** The storefronts the home page's springboard opens. */
    val springboard: List<String> = listOf("kids")

    /** The storefronts the navigation endpoint reports as switched off. */
    val disabledStorefronts: List<String> = listOf("studio100")

    val collections: List<Collection> = listOf(
        Collection("col-crime", "Crime at sea", listOf("p-harbour", "m-lastferry")),
        Collection("col-family", "Family evening", listOf("p-kitchen", "m-northwind")),
    )

    /** The title the player recommends when a video ends (by the video's id). */
    val recommendations: Map<String, String> = mapOf("m-lastferry" to "m-northwind")

    /** The ad breaks a video's play configuration asks for (by the video's id): a preroll, midrolls at these seconds, a postroll. */
    val ads: Map<String, Map<String, Any>> = mapOf(
        "m-lastferry" to mapOf("preroll" to true, "cuepoints" to listOf(3000.0), "postroll" to true),
        "e-kitchen-1-2" to mapOf("preroll" to true, "cuepoints" to listOf(600.0), "postroll" to true),
    )

    /** The subtitles a video's play configuration lists (by the video's id): their language and whether they describe sounds too. */
    val subtitles: Map<String, List<Pair<String, Boolean>>> = mapOf("e-kitchen-1-1" to listOf("nl" to false, "nl" to true, "en" to false))

    /** The videos whose stream description (the DASH manifest, clear) the stand-in serves; no media segment is served. */
    val manifests: Set<String> = setOf("e-kitchen-1-1", "e-kitchen-1-2", "t-northwind")

    /** The protected videos whose stream description (ProtectedStream: a Widevine-protected manifest and its tracks' initialization segments) the stand-in serves; their licence is refused. */
    val protectedStreams: Set<String> = setOf("e-harbour-2-1")

    /** The trailer of a title (by the title's id), a video of its own. */
    val trailers: Map<String, String> = mapOf("m-northwind" to "t-northwind")

    /** The title a title's details page links to (by the title's id): another title of the catalogue. */
    val linkedTitles: Map<String, String> = mapOf("m-lastferry" to "p-harbour")

    /** The titles rented or bought on the web, by id: the offer's title (their details' second button opens it). */
    val tvodOffers: Map<String, String> = mapOf("p-kitchen" to "Rent or buy Sunday Kitchen")

    fun title(id: String): Title? = titles.firstOrNull { it.id == id }

    /** The title an id names: the title itself, the program an episode belongs to, or the title a trailer is of. */
    fun titleOf(id: String): Title? =
        title(id) ?: titles.firstOrNull { t -> t.seasons.any { s -> s.episodes.any { it.id == id } } }
            ?: trailers.entries.firstOrNull { it.value == id }?.let { title(it.key) }

    fun episode(id: String): Episode? =
        titles.flatMap { t -> t.seasons.flatMap { it.episodes } }.firstOrNull { it.id == id }

    /** The guide of a channel: its programmes back to back, an hour each, around [now]. */
    fun guide(channel: Channel, now: Long): List<Broadcast> {
        val hour = 3_600_000L
        val start = now - now % hour - hour
        return channel.guide.mapIndexed { i, name -> Broadcast(name, start + i * hour, start + (i + 1) * hour) }
    }
}
