/*
 * Two integer string-resource ids for the devsettings package, with consecutive values.
 */
package be.pellatix.lfvp.devsettings;

public abstract class R$string {
    public static int devsettings_enable_feedback_notification = 2132017335;
    public static int devsettings_section_environment = 2132017336;
}
