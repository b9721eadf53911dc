/*
 * Immutable value holding two edit-button flags, visibility and selection, that compares by value
 * over both flags.
 */
package be.pellatix.lfvp.download.presentation;

public final class EditModeViewState {

    public final boolean isEditButtonVisible;
    public final boolean isSelected;

    public EditModeViewState(boolean isEditButtonVisible, boolean isSelected) {
        this.isEditButtonVisible = isEditButtonVisible;
        this.isSelected = isSelected;
    }

    @Override
    public final String toString() {
        return "EditModeViewState(" +
                "isEditButtonVisible=" + isEditButtonVisible +
                ", isSelected=" + isSelected +
                ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditModeViewState)) return false;
        EditModeViewState that = (EditModeViewState) other;
        if (isEditButtonVisible != that.isEditButtonVisible) return false;
        return isSelected == that.isSelected;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so visible and selected hashes to
     * 31 * 1231 + 1231 = 39392. Equal flags always give equal hashes, as equals requires.
     */
    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isEditButtonVisible);
        result = 31 * result + Boolean.hashCode(isSelected);
        return result;
    }
}
