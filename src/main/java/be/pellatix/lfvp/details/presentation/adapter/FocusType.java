/*
 * Enumerates five focus targets: the buttons, the menu, and panels for episodes, similar titles
 * and extras.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum FocusType {
    BUTTONS,
    MENU,
    PANEL_EPISODES,
    PANEL_MORE_LIKE_THIS,
    PANEL_EXTRAS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
