/*
 * Turns JSON into config and download domain models, and offers a debug logging helper. parse
 * walks the "android" object of a config JSON, builds each nested LfvpConfig part in turn, and
 * assembles them at the end. It runs with a Raise<Any?> receiver so it can be used from Arrow
 * raise-based code. get maps a stored download to a DownloadInfo, choosing the Movie or Episode
 * shape by subtype.
 */
package be.pellatix.lfvp.config

import arrow.core.raise.Raise
import be.pellatix.lfvp.download.domain.DownloadInfo
import be.pellatix.lfvp.download.domain.LfvpDownload
import org.json.JSONObject
import timber.log.Timber

fun Raise<Any?>.parse(json: JSONObject): LfvpConfig {
    // All settings come from the "android" object, and no key outside it is read.
    val Android = json.jsonObj("android")
    val Player = LfvpConfig.Player(
        Android.jsonObj("player").int("updateIntervalSeconds")
    )
    val LiveRefreshMinutes = Android.int("liveRefreshMinutes")
    val StorefrontConfig =
        Android.jsonObj("storefrontConfig").run {
            LfvpConfig.StorefrontConfig(
                this.int("itemsPerSwimlaneMobile"),
                this.int("itemsPerSwimlaneTV"),
                this.jsonObj("defaultImageOrientation").run {
                    // Every string key is required
                    val phone = this.getStringOrNull("phone")
                    // Each string is read as nullable and then passed to ensureJsonKeyPresent with
                    // its key and the expected type name. A missing phone, tablet or tv value
                    // therefore goes to that helper before the DefaultImageOrientation is built.
                    this.ensureJsonKeyPresent("phone", "string", phone)
                    val tablet = this.getStringOrNull("tablet")
                    this.ensureJsonKeyPresent("tablet", "string", tablet)
                    val tv = this.getStringOrNull("tv")
                    this.ensureJsonKeyPresent("tv", "string", tv)
                    LfvpConfig.StorefrontConfig.DefaultImageOrientation(
                        phone,
                        tablet,
                        tv,
                    )
                },
                this.jsonObj("showAllThreshold").run {
                    // Unlike the orientation block, the thresholds are integers read with int, one
                    // per device class.
                    LfvpConfig.StorefrontConfig.ShowAllThreshold(
                        this.int("phone"),
                        this.int("tablet"),
                        this.int("tv"),
                    )
                },
            )
        }
    // Only major and minor are read, and any other field in minimumRequiredVersion is ignored.
    val MinimumRequiredVersion = Android.jsonObj("minimumRequiredVersion").run {
        LfvpConfig.MinimumRequiredVersion(
            this.int("major"),
            this.int("minor"),
        )
    }
    // Phone and tv are plain strings. Tablet is a nested object with one string per screen
    // orientation, and each of those strings is checked the same way as the image orientations.
    val landingPageBackground = Android.jsonObj("landingPageBackground").run {
        val phone = this.getStringOrNull("phone")
        this.ensureJsonKeyPresent("phone", "string", phone)
        val tv = this.getStringOrNull("tv")
        this.ensureJsonKeyPresent("tv", "string", tv)
        LfvpConfig.LandingPageBackground(
            phone,
            tv,
            this.jsonObj("tablet").run {
                val portrait = this.getStringOrNull("portrait")
                this.ensureJsonKeyPresent("portrait", "string", portrait)
                val landscape = this.getStringOrNull("landscape")
                this.ensureJsonKeyPresent("landscape", "string", landscape)
                LfvpConfig.LandingPageBackground.Tablet(
                    portrait,
                    landscape,
                )
            },
        )
    }
    // Named arguments tie each local to its LfvpConfig property, so the order in which the locals
    // are declared does not matter here.
    return LfvpConfig(
        player = Player,
        liveRefreshMinutes = LiveRefreshMinutes,
        storefrontConfig = StorefrontConfig,
        minimumRequiredVersion = MinimumRequiredVersion,
        landingPageBackground = landingPageBackground,
    )
}

/**
 * Return the equivalent [DownloadInfo] from a [LfvpDownload]
 */
fun LfvpDownload.get(): DownloadInfo {
    // A missing position or duration becomes 0. For example, playerPosition null and assetDuration
    // 3600 give position 0 and duration 3600.
    val assetPlayPositionSeconds = playerPosition ?: 0
    val duration = assetDuration ?: 0
    // The when is an expression, so it must cover every LfvpDownload case. Arguments are
    // positional and come in a different order: Movie takes position and duration first, while
    // Episode takes them after durationInMinText. Each call must therefore follow its own
    // constructor's parameter order.
    return when (this) {
        is LfvpDownload.Movie -> DownloadInfo.Movie(
            assetPlayPositionSeconds,
            duration,
            assetId,
            title,
            heroImage,
            durationInMinText,
        )
        is LfvpDownload.Episode -> DownloadInfo.Episode(
            assetId,
            title,
            heroImage,
            durationInMinText,
            assetPlayPositionSeconds,
            duration,
            episodeIndex,
            episodeSeason,
            programId,
            programTitle,
            programHeroImage,
        )
    }
}

/**
 * Log a message to Timber logger
 */
fun log(text: String) {
    // Writes at debug level, and Timber drops the message unless a tree is planted.
    Timber.d(text)
}
