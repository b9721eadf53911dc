/*
 * Renders an icon-and-label entry of the TV menu as a Compose-backed menu item view. setExpanded
 * and setSelected write two snapshot states that Content reads, so a change to either recomposes
 * the item. Content remembers one click callback bound to this view and hands item, modifier, both
 * flags and that callback to MenuItemsKt.IconAndLabelMenuItem.
 */
package be.pellatix.lfvp.common.presentation.tv;

import android.content.Context;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.room.util.CursorUtil$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.privacy.dpg.DpgPg$$ExternalSyntheticLambda0;

import kotlin.jvm.functions.Function0;

public final class IconAndLabelMenuItemView extends MenuItemView {
    public final ParcelableSnapshotMutableState isExpanded$delegate;
    public final ParcelableSnapshotMutableState isSelected;

    public IconAndLabelMenuItemView(Context context) {
        super(context);
        this.isExpanded$delegate = Updater.mutableStateOf(false, NeverEqualPolicy.INSTANCE$3);
        this.isSelected = Updater.mutableStateOf(false, NeverEqualPolicy.INSTANCE$3);
    }

    @Override
    public final void Content(Object itemObject, Modifier modifier, ComposerImpl composer, int changed) {
        TvMenuView$MenuItem$IconAndLabel item = (TvMenuView$MenuItem$IconAndLabel) itemObject;
        // The trace section opens only when this helper returns true, yet it is closed below
        // whenever tracing is in progress.
        if (CursorUtil$$ExternalSyntheticOutline0.m(-721574239, composer, modifier, "modifier")) {
            Updater.traceEventStart("be.pellatix.lfvp.common.presentation.tv.IconAndLabelMenuItemView.Content (menuItems.kt:131)");
        }
        boolean expanded = (Boolean) this.isExpanded$delegate.getValue();
        boolean selected = (Boolean) this.isSelected.getValue();
        composer.startReplaceGroup(-1185463893);
        // Recreate the click callback only when this view instance changed
        boolean instanceChanged = (changed & 0x380 ^ 0x180) > 256 && composer.changed(this) || (changed & 0x180) == 256;
        Object rememberedValue = composer.rememberedValue();
        // With changed = 0x100, (changed & 0x180) == 256 holds, so the lambda is rebuilt; with
        // changed = 0x180 the xor gives 0 and 384 != 256, so the remembered lambda is reused
        // unless nothing was stored yet.
        if (instanceChanged || rememberedValue == Composer$Companion.Empty) {
            rememberedValue = new DpgPg$$ExternalSyntheticLambda0(this, 2);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onClick = (Function0) rememberedValue;
        composer.end(false);
        // Only bits 1 to 6 are forwarded, the change flags of the first two parameters, item and
        // modifier, which sit in the same positions in the callee.
        MenuItemsKt.IconAndLabelMenuItem(item, modifier, expanded, selected, null, onClick, composer, changed & 0x7e);
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd();
        }
        // Closes the group outside the replace group ended above; each start must pair with one
        // end.
        composer.end(false);
    }

    @Override
    public final boolean isSelected() {
        return ((Boolean) this.isSelected.getValue()).booleanValue();
    }

    @Override
    public void setExpanded(boolean value) {
        this.isExpanded$delegate.setValue(Boolean.valueOf(value));
    }

    @Override
    public void setSelected(boolean value) {
        this.isSelected.setValue(Boolean.valueOf(value));
    }
}
