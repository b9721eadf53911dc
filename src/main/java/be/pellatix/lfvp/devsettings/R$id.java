/*
 * Integer view ids for the devsettings package, one public static field per view. The fields are
 * not final, so any code can reassign them.
 */
package be.pellatix.lfvp.devsettings;

public abstract class R$id {
    public static int butter_config_api = 2131427495;
    /**
     * The eleven devsettings_ ids run without gaps from 2131427627 to 2131427637, in the same
     * order as their names.
     */
    public static int devsettings_device_id = 2131427627;
    public static int devsettings_device_name = 2131427628;
    public static int devsettings_environment_spinner = 2131427629;
    public static int devsettings_firebase_token = 2131427630;
    public static int devsettings_is_beta_user = 2131427631;
    public static int devsettings_lfvp_account_id = 2131427632;
    public static int devsettings_lfvp_timestamp_expiry = 2131427633;
    public static int devsettings_lfvp_token = 2131427634;
    public static int devsettings_lfvp_token_label = 2131427635;
    public static int devsettings_lfvp_token_switch = 2131427636;
    public static int devsettings_privacy_output = 2131427637;
    public static int enable_feedback_notif = 2131427692;
    /**
     * lfvp_api and lfvp_config_api differ by exactly one.
     */
    public static int lfvp_api = 2131427939;
    public static int lfvp_config_api = 2131427940;
    public static int popcorn_key = 2131428206;
    public static int save_and_restart = 2131428257;
    public static int scroll_view = 2131428269;
}
