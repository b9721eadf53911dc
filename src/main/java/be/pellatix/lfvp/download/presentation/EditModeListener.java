package be.pellatix.lfvp.download.presentation;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface EditModeListener {
    /**
     * Will be called when the user clicks on the edit button.
     * */
    void onEditModeClicked();
}
