package be.pellatix.lfvp.limit.account.sharing.presentation;

/**
 * Gives a wizard step an int position that callers can use to order or compare steps.
 */
public interface WizardStep {
    int getOrdinal();
}
