package be.pellatix.lfvp.live.interactor

import androidx.viewpager2.widget.FakeDrag

import be.pellatix.lfvp.cast.PopcornLfvpCastSender

class DefaultCastLinearChannelInteractor(private val castSender: FakeDrag) {
    /**
     * Throws ClassCastException unless the held adapter is a PopcornLfvpCastSender.
     */
    suspend operator fun invoke() =
        (this.castSender.mScrollEventAdapter as PopcornLfvpCastSender).getCurrentCastReceiverName()
}
