/*
 * Immutable holder for a single int, accountTitle, set once at construction and read directly from
 * the field.
 */
package be.pellatix.lfvp.designsystem.api;

public final class CurrentAccountResProvider {
    public final int accountTitle;

    public CurrentAccountResProvider(int accountTitle) {
        this.accountTitle = accountTitle;
    }
}
