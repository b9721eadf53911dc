package be.pellatix.vtmgo.components.designsystem;

import androidx.compose.runtime.changelist.Operations$OpIterator;

import be.pellatix.lfvp.designsystem.api.CurrentAccountResProvider;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;
import be.pellatix.lfvp.designsystem.api.DrawableIcon;
import be.pellatix.lfvp.designsystem.api.EditButtonResProvider;
import be.pellatix.lfvp.designsystem.api.LogOffDialog;
import be.pellatix.lfvp.designsystem.api.ToggleableIcon;
import be.pellatix.lfvp.designsystem.api.TopNavigationResProvider;
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider;
import be.pellatix.lfvp.vtmgo.design.R$drawable;
import be.pellatix.vtmgo.copy.R$string;

import coil3.memory.RealWeakMemoryCache;

/**
 * Single shared DesignSystemResProvider, built once when the class is initialized.
 */
public abstract class VtmGoDesignSystemResProviderKt {
    public static final DesignSystemResProvider vtmGoDesignSystemResProvider;

    static {
        // These locals capture resource ids as they are first passed so later arguments can reuse
        // them: close, check, pen, edit, angle_down and cancel each appear more than once.
        int close;
        int ic_vtmgo_check;
        int ic_vtmgo_pen;
        int edit;
        int ic_vtmgo_angle_down;
        int cancel;
        // Every argument is positional and every id is an int, so swapping two arguments still
        // compiles but puts a resource in another slot. The two logo drawables come from the
        // designsystem.vtmgo R$drawable, not the vtmgo.design one. Only the pen icon gets a
        // non-null second DrawableIcon argument, the edit string.
        vtmGoDesignSystemResProvider = new DesignSystemResProvider(new RealWeakMemoryCache(close = R$string.close, new DrawableIcon(R$drawable.ic_vtmgo_close, null), 5), new RealWeakMemoryCache(R$string.back, new DrawableIcon(R$drawable.ic_vtmgo_back, null), 5), new EditButtonResProvider(ic_vtmgo_check = R$drawable.ic_vtmgo_check, ic_vtmgo_pen = R$drawable.ic_vtmgo_pen, R$string.ready, edit = R$string.edit), new Operations$OpIterator(R$string.my_list, R$string.add_to_list, R$string.remove_from_list, new ToggleableIcon(new DrawableIcon(R$drawable.ic_vtmgo_large_check, null), new DrawableIcon(R$drawable.ic_vtmgo_add_to_list, null))), new RealWeakMemoryCache(R$string.watch_now, new DrawableIcon(R$drawable.ic_vtmgo_play, null), 5), new DrawableIcon(R$drawable.ic_vtmgo_bin, null), new DrawableIcon(R$drawable.ic_vtmgo_info, null), new LogOffDialog(R$string.marketing_popup_qr_title, R$string.scan_qr_code, R$string.marketing_popup_qr, close), new CurrentAccountResProvider(R$string.subscription_management_login_title), new EditButtonResProvider(R$drawable.ic_vtmgo_pause_progress, R$drawable.ic_vtmgo_downloaded_to_device, R$drawable.ic_vtmgo_download, R$drawable.ic_vtmgo_error), new TopNavigationResProvider(ic_vtmgo_angle_down = R$drawable.ic_vtmgo_angle_down, R$drawable.ic_vtmgo_search, R$string.search, R$string.close_kids, be.pellatix.lfvp.designsystem.vtmgo.R$drawable.ic_vtmgo_logo_short, be.pellatix.lfvp.designsystem.vtmgo.R$drawable.ic_vtmgo_logo, R$string.storefront_show_all), new UpsellResourceProvider(R$string.kids_leave_kidszone_popup, cancel = R$string.cancel, ic_vtmgo_check), new EditButtonResProvider(R$string.onboarding_pushnotifications_permission_request_title, R$string.onboarding_pushnotifications_permission_request_message, R$string.onboarding_pushnotifications_permission_request_positive_button, cancel), new EditButtonResProvider(R$string.settings_push_notifications_message_title, R$string.settings_push_notifications_message_body, R$string.settings, R$string.settings_push_notifications_message_cancel), new DrawableIcon(ic_vtmgo_angle_down, null), new DrawableIcon(ic_vtmgo_angle_down, null), new DrawableIcon(ic_vtmgo_check, null), new DrawableIcon(ic_vtmgo_pen, edit), new DrawableIcon(R$drawable.ic_vtmgo_add_to_list, null), new DrawableIcon(R$drawable.ic_vtmgo_live_dot, null), new DrawableIcon(R$drawable.ic_vtmgo_angle_right, null), new DrawableIcon(R$drawable.ic_vtmgo_angle_left, null), new DrawableIcon(R$drawable.ic_vtmgo_large_check, null), new DrawableIcon(R$drawable.ic_vtmgo_skip, null), new LogOffDialog(R$string.a11y_expand, R$string.a11y_expanded, R$string.a11y_collapse, R$string.a11y_collapsed), new LogOffDialog(R$string.signoff_popup, R$string.logout_popup_confirmation, R$string.signoff, R$string.cancel));
    }
}
