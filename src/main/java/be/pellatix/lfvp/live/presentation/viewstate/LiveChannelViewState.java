/*
 * Holds one live channel together with the flags its list item or player needs: whether it is
 * selected or playing, and which seek and resolution controls are available. Equality, hashing and
 * the text form are all value-based over the channel and the five flags, so two states built from
 * equal inputs compare equal.
 */
package be.pellatix.lfvp.live.presentation.viewstate;

import be.pellatix.lfvp.live.domain.LinearChannel;
import be.pellatix.vtmgo.features.live.VtmGoLiveStringProvider;

public final class LiveChannelViewState {
    /**
     * Must not be null, because equals and hashCode call methods on it directly.
     */
    public final LinearChannel channel;
    public final boolean selected;
    public final boolean isPlaying;
    public final boolean canSeekToStart;
    public final boolean canSeekToLive;
    public final boolean canChangeResolution;

    public LiveChannelViewState(LinearChannel channel, boolean selected, boolean isPlaying, boolean canSeekToStart, boolean canSeekToLive, boolean canChangeResolution) {
        VtmGoLiveStringProvider provider = VtmGoLiveStringProvider.INSTANCE;
        this.channel = channel;
        this.selected = selected;
        this.isPlaying = isPlaying;
        this.canSeekToStart = canSeekToStart;
        this.canSeekToLive = canSeekToLive;
        this.canChangeResolution = canChangeResolution;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveChannelViewState)) {
            return false;
        }
        LiveChannelViewState liveChannelViewState = (LiveChannelViewState) other;
        // What counts as the same channel is decided by LinearChannel.equals, not here.
        if (!this.channel.equals(liveChannelViewState.channel)) {
            return false;
        }
        VtmGoLiveStringProvider provider = VtmGoLiveStringProvider.INSTANCE;
        // The fallback title is not compared here. It is one static value shared by every
        // instance, so leaving it out keeps equals consistent with hashCode.
        return this.selected == liveChannelViewState.selected && this.isPlaying == liveChannelViewState.isPlaying && this.canSeekToStart == liveChannelViewState.canSeekToStart && this.canSeekToLive == liveChannelViewState.canSeekToLive && this.canChangeResolution == liveChannelViewState.canChangeResolution;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain in field order. For example, each boolean term adds 1237
        // when false and 1231 when true, so flipping any one flag changes the hash.
        int iHashCode = this.channel.hashCode() * 31;
        return ((((((((((iHashCode + Integer.hashCode(VtmGoLiveStringProvider.channelItemFallbackTitle)) * 31) + Boolean.hashCode(this.selected)) * 31) + Boolean.hashCode(this.isPlaying)) * 31) + Boolean.hashCode(this.canSeekToStart)) * 31) + Boolean.hashCode(this.canSeekToLive)) * 31) + Boolean.hashCode(this.canChangeResolution);
    }

    @Override
    public final String toString() {
        LinearChannel linearChannel = this.channel;
        StringBuilder sb = new StringBuilder();
        sb.append("LiveChannelViewState(channel=");
        sb.append(linearChannel);
        sb.append(", fallbackTitle=");
        // Prints the shared static fallback title, even though it is not a field of this object.
        sb.append(VtmGoLiveStringProvider.channelItemFallbackTitle);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(", isPlaying=");
        sb.append(this.isPlaying);
        sb.append(", canSeekToStart=");
        sb.append(this.canSeekToStart);
        sb.append(", canSeekToLive=");
        sb.append(this.canSeekToLive);
        sb.append(", canChangeResolution=");
        sb.append(this.canChangeResolution);
        sb.append(")");
        return sb.toString();
    }
}
