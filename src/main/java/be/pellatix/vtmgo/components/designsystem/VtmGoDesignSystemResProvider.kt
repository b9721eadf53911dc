/*
 * Collects the resource ids that the design system components read into one provider: button
 * labels and icons, dialog texts, top-navigation logos and search, toggle and arrow icons, and
 * accessibility strings. Strings come from the copy module's R, and drawables come from the two
 * design modules' R classes. The same wrapper types carry several groups. EditButtonResProvider
 * also holds four download-state drawables and two sets of push-notification texts. LogOffDialog
 * also holds the QR marketing texts and the expand and collapse accessibility strings.
 */
package be.pellatix.vtmgo.components.designsystem

import be.pellatix.lfvp.designsystem.api.ButtonResProvider
import be.pellatix.lfvp.designsystem.api.CurrentAccountResProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.api.EditButtonResProvider
import be.pellatix.lfvp.designsystem.api.LogOffDialog
import be.pellatix.lfvp.designsystem.api.MyListButtonResProvider
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.api.TopNavigationResProvider
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.vtmgo.design.R as DesignR
import be.pellatix.lfvp.designsystem.vtmgo.R as LogoR
import be.pellatix.vtmgo.copy.R

/**
 * Single shared DesignSystemResProvider, built once when the file is initialized.
 */
val vtmGoDesignSystemResProvider: DesignSystemResProvider = run {
    // close, check, pen, edit, angle_down and cancel each appear more than once.
    val close = R.string.close
    // Used in the first edit button, in the upsell provider and as a standalone DrawableIcon.
    val icVtmgoCheck = DesignR.drawable.ic_vtmgo_check
    // Used in the first edit button and again as the one DrawableIcon that carries a label.
    val icVtmgoPen = DesignR.drawable.ic_vtmgo_pen
    // The first edit button's label, and the label paired with the pen icon.
    val edit = R.string.edit
    // Used by the top navigation and by two consecutive standalone DrawableIcon slots.
    val icVtmgoAngleDown = DesignR.drawable.ic_vtmgo_angle_down
    // Used in the upsell provider and as the push permission request's last text. The sign-off
    // dialog names R.string.cancel directly, which is the same id.
    val cancel = R.string.cancel
    // Every argument is positional and every id is an int, so swapping two arguments still
    // compiles but puts a resource in another slot. The two logo drawables come from the
    // designsystem.vtmgo R, not the vtmgo.design one. Only the pen icon gets a non-null second
    // DrawableIcon argument, the edit string.
    DesignSystemResProvider(
        ButtonResProvider(close, DrawableIcon(DesignR.drawable.ic_vtmgo_close, null)),
        ButtonResProvider(R.string.back, DrawableIcon(DesignR.drawable.ic_vtmgo_back, null)),
        EditButtonResProvider(icVtmgoCheck, icVtmgoPen, R.string.ready, edit),
        MyListButtonResProvider(R.string.my_list, R.string.add_to_list, R.string.remove_from_list, ToggleableIcon(DrawableIcon(DesignR.drawable.ic_vtmgo_large_check, null), DrawableIcon(DesignR.drawable.ic_vtmgo_add_to_list, null))),
        ButtonResProvider(R.string.watch_now, DrawableIcon(DesignR.drawable.ic_vtmgo_play, null)),
        DrawableIcon(DesignR.drawable.ic_vtmgo_bin, null),
        DrawableIcon(DesignR.drawable.ic_vtmgo_info, null),
        LogOffDialog(R.string.marketing_popup_qr_title, R.string.scan_qr_code, R.string.marketing_popup_qr, close),
        CurrentAccountResProvider(R.string.subscription_management_login_title),
        EditButtonResProvider(DesignR.drawable.ic_vtmgo_pause_progress, DesignR.drawable.ic_vtmgo_downloaded_to_device, DesignR.drawable.ic_vtmgo_download, DesignR.drawable.ic_vtmgo_error),
        TopNavigationResProvider(icVtmgoAngleDown, DesignR.drawable.ic_vtmgo_search, R.string.search, R.string.close_kids, LogoR.drawable.ic_vtmgo_logo_short, LogoR.drawable.ic_vtmgo_logo, R.string.storefront_show_all),
        UpsellResourceProvider(R.string.kids_leave_kidszone_popup, cancel, icVtmgoCheck),
        EditButtonResProvider(R.string.onboarding_pushnotifications_permission_request_title, R.string.onboarding_pushnotifications_permission_request_message, R.string.onboarding_pushnotifications_permission_request_positive_button, cancel),
        EditButtonResProvider(R.string.settings_push_notifications_message_title, R.string.settings_push_notifications_message_body, R.string.settings, R.string.settings_push_notifications_message_cancel),
        DrawableIcon(icVtmgoAngleDown, null),
        DrawableIcon(icVtmgoAngleDown, null),
        DrawableIcon(icVtmgoCheck, null),
        DrawableIcon(icVtmgoPen, edit),
        DrawableIcon(DesignR.drawable.ic_vtmgo_add_to_list, null),
        DrawableIcon(DesignR.drawable.ic_vtmgo_live_dot, null),
        DrawableIcon(DesignR.drawable.ic_vtmgo_angle_right, null),
        DrawableIcon(DesignR.drawable.ic_vtmgo_angle_left, null),
        DrawableIcon(DesignR.drawable.ic_vtmgo_large_check, null),
        DrawableIcon(DesignR.drawable.ic_vtmgo_skip, null),
        LogOffDialog(R.string.a11y_expand, R.string.a11y_expanded, R.string.a11y_collapse, R.string.a11y_collapsed),
        LogOffDialog(R.string.signoff_popup, R.string.logout_popup_confirmation, R.string.signoff, R.string.cancel),
    )
}
