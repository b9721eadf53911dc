package be.pellatix.lfvp.live.repo

import be.pellatix.lfvp.live.domain.LinearChannel

/**
 * The channels of the last live page fetched, kept in memory for the screen's lifetime.
 */
class LiveLocalDataSource {
    var channels: List<LinearChannel> = emptyList()
}
