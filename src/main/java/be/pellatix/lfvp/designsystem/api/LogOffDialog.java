/*
 * Mutable holder of four int values for a dialog's title, description, logout button and cancel
 * action.
 */
package be.pellatix.lfvp.designsystem.api;

public final class LogOffDialog {
    public int title;
    public int description;
    public int logoutBtn;
    public int cancel;

    public LogOffDialog(int title, int description, int logoutBtn, int cancel) {
        this.title = title;
        this.description = description;
        this.logoutBtn = logoutBtn;
        this.cancel = cancel;
    }

    /**
     * Leaves all four fields at 0 until they are assigned.
     */
    public LogOffDialog() {
    }
}
