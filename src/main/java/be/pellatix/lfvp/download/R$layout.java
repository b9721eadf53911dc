/*
 * Integer layout ids for the download package; the seven download_ layouts run without gaps from
 * 2131623997 to 2131624003.
 */
package be.pellatix.lfvp.download;

public abstract class R$layout {
    public static int download_empty = 2131623997;
    public static int download_fragment_main = 2131623998;
    public static int download_go_to_program_item = 2131623999;
    public static int download_item = 2131624000;
    public static int download_item_program = 2131624001;
    public static int download_list_season_header = 2131624002;
    public static int download_program_fragment = 2131624003;
    /**
     * Has the same name as an R$id entry but holds a separate layout value.
     */
    public static int offline_header_button = 2131624204;
    public static int offline_header_view = 2131624205;
}
