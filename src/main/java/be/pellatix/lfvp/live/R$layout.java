/*
 * Holds the generated layout resource ids for the live fragment, its channel list item, the
 * overlay list and the redirection fragment.
 */
package be.pellatix.lfvp.live;

public abstract class R$layout {
    public static int live_fragment = 2131624108;
    public static int live_fragment_rcv_channel_item = 2131624109;
    public static int live_fragment_rcv_overlay = 2131624110;
    public static int live_redirection_fragment = 2131624111;
}
