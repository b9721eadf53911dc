/*
 * Drawable resource IDs for player icons in two groups, be_fr and be_nl. Both groups have pg_ and
 * pp entries. Only be_nl has desc_ entries and the pg_6, pg_9 and pg_14 variants, so be_fr has
 * four pg_ icons against seven in be_nl.
 */
package be.pellatix.lfvp.libs.videoplayerview;

public abstract class R$drawable {
    public static int video_player_ic_be_fr_pg_10 = 2131231930;
    public static int video_player_ic_be_fr_pg_12 = 2131231931;
    public static int video_player_ic_be_fr_pg_16 = 2131231932;
    public static int video_player_ic_be_fr_pg_18 = 2131231933;
    public static int video_player_ic_be_fr_pp = 2131231934;
    public static int video_player_ic_be_nl_desc_anxiety = 2131231935;
    public static int video_player_ic_be_nl_desc_discri = 2131231936;
    public static int video_player_ic_be_nl_desc_drugs = 2131231937;
    public static int video_player_ic_be_nl_desc_lang = 2131231938;
    public static int video_player_ic_be_nl_desc_sex = 2131231939;
    public static int video_player_ic_be_nl_desc_viol = 2131231940;
    /**
     * be_nl has pg_ values 6, 9 and 14 that be_fr lacks, so code that picks an icon by number
     * cannot assume both groups offer the same set.
     */
    public static int video_player_ic_be_nl_pg_10 = 2131231941;
    public static int video_player_ic_be_nl_pg_12 = 2131231942;
    public static int video_player_ic_be_nl_pg_14 = 2131231943;
    public static int video_player_ic_be_nl_pg_16 = 2131231944;
    public static int video_player_ic_be_nl_pg_18 = 2131231945;
    public static int video_player_ic_be_nl_pg_6 = 2131231946;
    public static int video_player_ic_be_nl_pg_9 = 2131231947;
    public static int video_player_ic_be_nl_pp = 2131231948;
}
