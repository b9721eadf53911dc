/*
 * Maps each animation anchor to a view id and an optional root container id; the header title has
 * a header container as its root, while the menu item has none.
 */
package be.pellatix.lfvp.details.presentation.animation;

import be.pellatix.lfvp.details.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AnimationAnchor {
    HEADER_TITLE(R.id.header_title_textview, R.id.header_container),
    MENU_ITEM(R.id.menuContainer, null);
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;
    /**
     * Null means the anchor view serves as its own root.
     */
    private final Integer rootId;

    AnimationAnchor(int id, Integer rootId) {
        this.id = id;
        this.rootId = rootId;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * True only for HEADER_TITLE, the one constant given a separate root id.
     */
    public final boolean isRootView() {
        return this.rootId != null;
    }

    // The root view is attached or detached when there is one, else the anchor view itself.
    public final int getAttachDetachId() {
        Integer rootId = this.rootId;
        return rootId != null ? rootId.intValue() : this.id;
    }
}
