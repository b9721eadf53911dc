/*
 * Maps three animated views, the details title, the toolbar and the blurred header image, to view
 * ids that use the same names FragmentDetailsBinding binds.
 */
package be.pellatix.lfvp.details.presentation.animation;

import be.pellatix.lfvp.details.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AnimationTarget {
    DETAILS_TITLE(R.id.details_title_textview),
    DETAILS_TOOLBAR(R.id.details_toolbar),
    DETAIL_BLUR_IMAGE(R.id.details_blurred_header_image_view);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;

    AnimationTarget(int id) {
        this.id = id;
    }
}
