/*
 * Immutable live-screen state snapshot; use copy to change single fields.
 */
package be.pellatix.lfvp.live.presentation.viewstate

internal data class LiveViewState(
    val loadingChannels: Boolean,
    val channels: List<*>,
    val playerVisible: Boolean,
    val castReceiverName: String?
)
