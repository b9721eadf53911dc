/*
 * Integer view ids for the download package, one public static non-final field per view. The
 * fields are listed both in alphabetical order and in ascending numeric order.
 */
package be.pellatix.lfvp.download;

public abstract class R$id {
    public static int btn_start_downloading = 2131427493;
    public static int chevron = 2131427538;
    /**
     * disk_usage_container is 2131427646, and the eighteen download_ ids that follow run without
     * gaps from 2131427648 to 2131427665.
     */
    public static int disk_usage_container = 2131427646;
    public static int download_edit_button = 2131427648;
    public static int download_header = 2131427649;
    public static int download_item_deletion_progress_bar = 2131427650;
    public static int download_item_editing_overlay = 2131427651;
    public static int download_item_hero_image = 2131427652;
    public static int download_item_image_container = 2131427653;
    public static int download_item_title = 2131427654;
    public static int download_item_user_progress = 2131427655;
    public static int download_loading_downloads_pb = 2131427656;
    public static int download_occupied_space = 2131427657;
    public static int download_program_loading_pb = 2131427658;
    public static int download_program_recyclerview = 2131427659;
    public static int download_program_season_header_text = 2131427660;
    public static int download_program_title = 2131427661;
    public static int download_recyclerview = 2131427662;
    public static int download_title = 2131427663;
    public static int download_total_space_text = 2131427664;
    public static int download_used_space_text = 2131427665;
    public static int error_button = 2131427702;
    public static int goToProgramButton = 2131427795;
    public static int guideline = 2131427828;
    public static int meta_data_text_layout = 2131428024;
    public static int navigation_button_back = 2131428141;
    /**
     * This id has the same name as the offline_header_button layout in R$layout but a different
     * value, so each must be used with its own resource type.
     */
    public static int offline_header_button = 2131428160;
    public static int subtitle = 2131428354;
    public static int thumbnail_button = 2131428402;
    public static int title = 2131428411;
}
