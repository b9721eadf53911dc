package be.pellatix.lfvp.live.interactor

import be.pellatix.lfvp.cast.PopcornLfvpCastSender

/** Asks the cast sender whether a cast session is currently active. */
internal suspend fun PopcornLfvpCastSender.isCurrentlyCasting() =
    this.hasActiveCastSession()
