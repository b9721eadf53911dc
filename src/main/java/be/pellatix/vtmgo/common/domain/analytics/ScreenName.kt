/*
 * Lists the app's screens, each paired with a fixed lowercase text in analyticsArg that is meant
 * to be used in place of the enum name. HOME is the only entry whose text ("main") differs from
 * its lowercased name. @Keep stops code shrinking from removing or renaming the enum.
 */
package be.pellatix.vtmgo.common.domain.analytics

import androidx.annotation.Keep

@Keep
enum class ScreenName(val analyticsArg: String) {
    HOME("main"),
    MOVIE("movie"),
    MOVIES("movies"),
    SERIES("series"),
    SHORTIES("shorties"),
    KIDS("kids"),
    MY_LIST("my_list"),
    PROGRAM("program"),
    LIVE("live"),
    PROFILE("profile"),
    PROFILE_MODIFY("profile_modify"),
    PROFILE_CREATE("profile_create"),
    PROFILE_SWITCH("profile_switch"),
    SUBSCRIPTION_MANAGEMENT("subscription_management"),
    SETTINGS("settings"),
    COLLECTION("collection"),
    SEARCH("search"),
    STUDIO100("studio100"),
    STREAMZ("streamz"),
    PLAYER("player"),
    KIDSLOCK("kidslock"),
    SWIMLANE_DETAIL("swimlane_detail"),
    DOWNLOADS("downloads"),
    DOWNLOADS_DOWNGRADE("downloads_downgrade"),
    DOWNLOADS_PROGRAM("downloads_program"),
    TRENDING("trending"),
    TRENDING_FILTERED("trending_filtered"),
    UPSELL("upsell"),
    UPSELL_DOWNLOAD("upsell_download")
}
