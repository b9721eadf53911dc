package net.pellatix.popcorn.download.domain

/**
 * On which networks downloads may run: Wi-Fi and other unmetered networks only, or mobile data too.
 */
enum class DownloadNetworkPolicy {
    UNMETERED_ONLY,
    ALLOW_METERED_CONNECTIONS,
}
