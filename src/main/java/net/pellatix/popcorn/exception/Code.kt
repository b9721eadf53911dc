/*
 * Names each kind of player error as a singleton nested under Network, Drm or Playback, so callers
 * can match a whole group with `is Code.Network` or one error by identity.
 */
package net.pellatix.popcorn.exception

/**
 * What went wrong, grouped by kind: network (Butter and the stream), DRM and playback.
 */
sealed class Code {

    /**
     * Gives the bare class name, which PopcornException puts in its message. Owner BUTTER,
     * ButterErrorForConfig and code 404 give "BUTTER.ButterErrorForConfig.404".
     */
    override fun toString(): String = javaClass.simpleName

    /**
     * Butter errors come in pairs, one for the configuration request and one for the broadcast
     * request.
     */
    sealed class Network : Code() {
        object ButterErrorForConfig : Network()
        object ButterErrorForBroadcast : Network()
        object ButterNotReachableForConfig : Network()
        object ButterNotReachableForBroadcast : Network()
        object ButterRequestFailedForConfig : Network()
        object ButterRequestFailedForBroadcast : Network()
        object AktaGeoblocked : Network()
        object AktaNetworkFailure : Network()
        object AktaSdkNetworkException : Network()
        object StreamNotReachable : Network()
    }

    /**
     * Each group is sealed, so a `when` inside one group can be exhaustive without an else.
     */
    sealed class Drm : Code() {
        object AktaDeviceRestriction : Drm()
        object LicenseRequestFailed : Drm()
    }

    /**
     * Objects carry no data; the raw source code goes in PopcornException.rest.
     */
    sealed class Playback : Code() {
        object PlayerInitFailed : Playback()
        object PlaybackFailed : Playback()
        object VideoPlayerViewLoadConfigurationFailed : Playback()
        object VideoPlayerViewPlayOfflineFailed : Playback()
        object AktaFailedToReleaseFriendlyObstructionViews : Playback()
        object AktaFailedToReleasePlayer : Playback()
        object AktaPlaybackErrorFailedToParseErrorCode : Playback()
        object AktaPlaybackErrorReceived : Playback()
        object AktaSdkException : Playback()
        object AktaUnknownErrorCode : Playback()
        object AktaUnknownExceptionDuringPlayback : Playback()
        object AktaVideoApiInitPlayerFailed : Playback()
    }
}
