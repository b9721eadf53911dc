/*
 * Immutable set of four ints pairing a selected and an unselected value for both icon and label; a
 * caller picks one value from each pair by selection state.
 */
package be.pellatix.lfvp.designsystem.api;

public final class EditButtonResProvider {
    public final int selectedIcon;
    public final int unSelectedIcon;
    public final int selectedLabel;
    public final int unSelectedLabel;

    public EditButtonResProvider(int selectedIcon, int unSelectedIcon, int selectedLabel, int unSelectedLabel) {
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedLabel = selectedLabel;
        this.unSelectedLabel = unSelectedLabel;
    }
}
