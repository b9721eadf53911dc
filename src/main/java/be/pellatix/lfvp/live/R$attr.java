/*
 * Lists the generated theme attribute ids that the live feature's views resolve through the
 * current theme, covering channel item icons and background, live fragment styles and tint, and
 * overlay scale. Each one is a mutable static int, not a compile-time constant, so code reads it
 * at run time.
 */
package be.pellatix.lfvp.live;

public abstract class R$attr {
    public static int lfvpLiveTheme = 2130970096;
    public static int liveChannelItemBackground = 2130970122;
    public static int liveChannelItemImgSrcCompat = 2130970123;
    public static int liveChannelItemPauseIcon = 2130970124;
    public static int liveChannelItemPlayIcon = 2130970125;
    public static int liveChannelItemResolutionsIcon = 2130970126;
    public static int liveChannelItemSeekToLiveIcon = 2130970127;
    public static int liveChannelItemSeekToStartIcon = 2130970128;
    public static int liveFragmentCastReceiverNameStyle = 2130970129;
    public static int liveFragmentCastingLabelStyle = 2130970130;
    public static int liveFragmentPlayerContainerProgBarProgressTint = 2130970131;
    public static int liveFragmentRcvMarginTop = 2130970132;
    public static int liveOverlayRcvScale = 2130970133;
}
