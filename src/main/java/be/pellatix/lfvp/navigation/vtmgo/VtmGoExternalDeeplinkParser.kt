/*
 * Maps an incoming deep-link URI to a VtmGoDeeplinkPage by testing the extracted path against a
 * set of regexes and taking the first branch of a prioritised when chain that applies. A leading
 * slash is added to the path so every pattern can anchor on "^/". If extraction fails or no rule
 * applies, the either block raises a message, which is logged through Timber and turned into null.
 */
package be.pellatix.lfvp.navigation.vtmgo

import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.raise.nullable

import be.pellatix.lfvp.navigation.UriDataExtractor
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Collection
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Detail
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Live
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.MyList
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Player
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Search
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Storefront
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.SwimlaneDetails
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.Trending
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage.TrendingFiltered

import timber.log.Timber

class VtmGoExternalDeeplinkParser {

    /**
     * Matches "/live" and "/live/<channel>" with no trailing slash; group 1 is the optional
     * channel id.
     */
    private val liveMatcher: Regex by lazy {
        Regex("""^/live(?:/([^/]+))?${'$'}""")
    }

    private val playbackMatcher: Regex by lazy {
        Regex("""^/video/([^/]+)/asset/?${'$'}""")
    }

    private val storefrontMatcher: Regex by lazy {
        Regex("""^/(?:spotlight|storefront)/([^/]+)/?${'$'}""")
    }

    // Groups: 1 = asset id, 3 = optional numeric part, 4 = optional add-to-my-list marker
    private val detailMatcher: Regex by lazy {
        // Group 2 is captured but never read. Example:
        // "/product/abc/foo/12/toevoegen-aan-mijn-lijst" gives id abc, numeric part 12 and the
        // marker, while "/movies/abc" gives only abc.
        Regex("""^/(?:product|asset|content|movies)/([^/]+)(?:/([^/]+)/(\d+))?/?(?:(toevoegen-aan-mijn-lijst)/?)?${'$'}""")
    }

    private val swimlaneDetailMatcher: Regex by lazy {
        // Matches any two segments followed by "item"; group 1 is passed on as the storefront id
        // and group 2 as the item id.
        Regex("""^/([^/]+)/([^/]+)/item/?${'$'}""")
    }

    private val trendingMatcher: Regex by lazy {
        // The trailing slash is required: "/trending/" matches with an empty group 1,
        // "/trending/abc/" matches with abc, and "/trending" does not match.
        Regex("""^/trending/(?:([^/]+)/)?${'$'}""")
    }

    private val collectionMatcher: Regex by lazy {
        Regex("""^/collection/([^/]+)/?${'$'}""")
    }

    private val searchMatcher: Regex by lazy {
        Regex("""^/search(?:/([^/]+)/?)?${'$'}""")
    }

    private val myListMatcher: Regex by lazy {
        Regex("""^/my-list/?${'$'}""")
    }

    private val settingsMatcher: Regex by lazy {
        Regex("""^/settings/?${'$'}""")
    }

    fun parse(uri: String): VtmGoDeeplinkPage? = either<String, VtmGoDeeplinkPage?> {
        val extractedUri = ensureNotNull(UriDataExtractor.extractData(uri)) { "Could not parse: $uri"}
        val queryParams = extractedUri.queryParams
        val normalizedPath = "/" + extractedUri.path

        // Every pattern is evaluated up front, and the when below decides precedence, so a path
        // that fits several patterns resolves to the earliest branch.
        val liveMatch = liveMatcher.find(normalizedPath)
        val playbackMatch = playbackMatcher.find(normalizedPath)
        val storefrontMatch = storefrontMatcher.find(normalizedPath)
        val detailMatch = detailMatcher.find(normalizedPath)
        val swimlaneDetailMatch = swimlaneDetailMatcher.find(normalizedPath)
        val trendingMatch = trendingMatcher.find(normalizedPath)
        val collectionMatch = collectionMatcher.find(normalizedPath)

        val assetId = detailMatch?.groupValues?.get(1)?.takeIf { !it.isNullOrEmpty() }
        val storefrontId = swimlaneDetailMatch?.groupValues?.get(1)?.takeIf { !it.isNullOrEmpty() }
        val videoId = playbackMatch?.groupValues?.get(1)?.takeIf { !it.isNullOrEmpty() }
        val spotlightId = storefrontMatch?.groupValues?.get(1)?.takeIf { !it.isNullOrEmpty() }
        val collectionId = collectionMatch?.groupValues?.get(1)?.takeIf { !it.isNullOrEmpty() }

        when {
            normalizedPath.matches(settingsMatcher) -> {
                VtmGoDeeplinkPage.Settings
            }
            normalizedPath.matches(myListMatcher) -> {
                val activeTab: MyList.ActiveTab = when {
                    // Only a tab value of "aankopen" selects Purchases, in any case and with any
                    // trailing slash removed; a missing or different value falls back to MyList.
                    queryParams["tab"]?.removeSuffix("/")
                        ?.lowercase() == "aankopen" -> {
                        MyList.ActiveTab.Purchases
                    }
                    else -> {
                        MyList.ActiveTab.MyList
                    }
                }
                MyList(activeTab)
            }
            !assetId.isNullOrEmpty() -> {
                // The pattern allows only digits in group 3, so this is null only when the group
                // is absent (an empty string) or the number overflows Int.
                val productType = detailMatch?.groupValues?.getOrNull(3)?.toIntOrNull()
                val addToMyList = detailMatch?.groupValues?.getOrNull(4) == "toevoegen-aan-mijn-lijst"
                Detail(productType, assetId, addToMyList)
            }
            trendingMatch != null -> {
                nullable {
                    // An empty or blank group 1 makes the nullable block return null, so
                    // "/trending/" falls back to Trending with the firstItemId query parameter.
                    val firstItemId: String = trendingMatch.groupValues[1].bind().takeIf { !it.isBlank() }.bind()
                    TrendingFiltered(firstItemId)
                } ?: Trending(queryParams["firstItemId"])
            }
            // Reached only when the detail and trending rules did not match; the pattern already
            // ensures both segments are non-empty, so the ensureNotNull checks below only restate
            // this.
            !storefrontId.isNullOrEmpty() && !swimlaneDetailMatch?.groupValues?.get(2).isNullOrEmpty() -> {
                val itemId: String = ensureNotNull(swimlaneDetailMatch?.groupValues?.get(2)) { "no assetId found in $normalizedPath" }
                val swlStorefrontId = ensureNotNull(swimlaneDetailMatch?.groupValues?.get(1)) { "no storefront id found in $normalizedPath" }
                SwimlaneDetails(itemId, swlStorefrontId)
            }

            // True whenever the live pattern matched; a blank channel segment becomes null, so
            // "/live" gives Live(null).
            liveMatch?.groups != null -> {
                val channelId = liveMatch?.groupValues?.getOrNull(1)?.takeIf { !it.isNullOrBlank() }
                Live(channelId)
            }
            
            normalizedPath.matches(searchMatcher) -> {
                // The term comes only from the query parameter, so a path such as "/search/foo" is
                // accepted but its segment is ignored.
                val term = queryParams["query"]
                Search(term)
            }
            !videoId.isNullOrEmpty() -> {
                Player(videoId)
            }
            !spotlightId.isNullOrEmpty() -> {
                Storefront(spotlightId)
            }
            
            !collectionId.isNullOrEmpty() -> {
                Collection(collectionId)
            }
            else -> {
                // Raising ends the either block with a Left, which getOrElse logs and maps to
                // null.
                raise("received deeplink: $uri, but could not parse to known deeplink page")
            }
        }
    }.getOrElse {
        Timber.e(Exception(it.toString()))
        null
    }
}
