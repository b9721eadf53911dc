/*
 * Called like a function, it asks the cast sender for the name of the current cast receiver.
 */
package be.pellatix.lfvp.live.interactor

import be.pellatix.lfvp.cast.PopcornLfvpCastSender

class DefaultCastLinearChannelInteractor(private val castSender: PopcornLfvpCastSender) {
    suspend operator fun invoke() =
        this.castSender.getCurrentCastReceiverName()
}
