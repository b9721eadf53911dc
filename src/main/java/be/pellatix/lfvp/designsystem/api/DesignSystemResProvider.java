/*
 * Bundles the design system's per-component value holders into one immutable object: button
 * providers, drawable icons, dialog holders, and the top-navigation and upsell providers. The
 * constructor takes twenty-six arguments and copies twenty-three of them into public final fields,
 * so callers read each value straight off its field. Parameter order matters because many
 * neighbouring parameters share a type, such as the four EditButtonResProvider or the many
 * DrawableIcon arguments. Swapping two of them compiles without error and silently stores the
 * wrong value.
 */
package be.pellatix.lfvp.designsystem.api;

import be.pellatix.lfvp.upsell.api.UpsellResourceProvider;

public final class DesignSystemResProvider {
    public final ButtonResProvider dismissButton;
    public final ButtonResProvider backButton;
    public final EditButtonResProvider editButton;
    public final MyListButtonResProvider myListButton;
    public final ButtonResProvider playButton;
    public final DrawableIcon deleteButton;
    public final DrawableIcon infoButton;
    /**
     * Shares the four-slot LogOffDialog type with expandable and logOffDialog, so all three hold a
     * title, description, logoutBtn and cancel value.
     */
    public final LogOffDialog externalTvQrCode;
    public final CurrentAccountResProvider currentAccount;
    public final EditButtonResProvider downloadResProvider;
    public final TopNavigationResProvider topNavigationResProvider;
    /**
     * Of type UpsellResourceProvider from the upsell package, the only field whose type is
     * imported from outside this package.
     */
    public final UpsellResourceProvider mathDialogResProvider;
    public final EditButtonResProvider pushNotificationDialogResProvider;
    public final EditButtonResProvider pushSettingsRedirectionDialogResProvider;
    public final DrawableIcon dropdownButton;
    public final DrawableIcon subscriptionInfoArrow;
    public final DrawableIcon checkIcon;
    public final DrawableIcon editIcon;
    public final DrawableIcon addIcon;
    public final DrawableIcon selectableItemCheckIcon;
    public final DrawableIcon skipMarkerButton;
    public final LogOffDialog expandable;
    public final LogOffDialog logOffDialog;

    // The three spare icons are accepted but not stored.
    public DesignSystemResProvider(ButtonResProvider dismissButton, ButtonResProvider backButton, EditButtonResProvider editButton, MyListButtonResProvider myListButton, ButtonResProvider playButton, DrawableIcon deleteButton, DrawableIcon infoButton, LogOffDialog externalTvQrCode, CurrentAccountResProvider currentAccount, EditButtonResProvider downloadResProvider, TopNavigationResProvider topNavigationResProvider, UpsellResourceProvider mathDialogResProvider, EditButtonResProvider pushNotificationDialogResProvider, EditButtonResProvider pushSettingsRedirectionDialogResProvider, DrawableIcon dropdownButton, DrawableIcon subscriptionInfoArrow, DrawableIcon checkIcon, DrawableIcon editIcon, DrawableIcon addIcon, DrawableIcon spareIcon, DrawableIcon secondSpareIcon, DrawableIcon thirdSpareIcon, DrawableIcon selectableItemCheckIcon, DrawableIcon skipMarkerButton, LogOffDialog expandable, LogOffDialog logOffDialog) {
        // No argument is checked, so a null passed in is stored as null and fails only where that
        // field is later dereferenced.
        this.dismissButton = dismissButton;
        this.backButton = backButton;
        this.editButton = editButton;
        this.myListButton = myListButton;
        this.playButton = playButton;
        this.deleteButton = deleteButton;
        this.infoButton = infoButton;
        this.externalTvQrCode = externalTvQrCode;
        this.currentAccount = currentAccount;
        this.downloadResProvider = downloadResProvider;
        this.topNavigationResProvider = topNavigationResProvider;
        this.mathDialogResProvider = mathDialogResProvider;
        this.pushNotificationDialogResProvider = pushNotificationDialogResProvider;
        this.pushSettingsRedirectionDialogResProvider = pushSettingsRedirectionDialogResProvider;
        this.dropdownButton = dropdownButton;
        this.subscriptionInfoArrow = subscriptionInfoArrow;
        this.checkIcon = checkIcon;
        this.editIcon = editIcon;
        this.addIcon = addIcon;
        // selectableItemCheckIcon comes from the parameter after the three spare icons, not from
        // the position right after addIcon.
        this.selectableItemCheckIcon = selectableItemCheckIcon;
        this.skipMarkerButton = skipMarkerButton;
        this.expandable = expandable;
        this.logOffDialog = logOffDialog;
    }
}
