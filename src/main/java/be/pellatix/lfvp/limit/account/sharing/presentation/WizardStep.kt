/*
 * Wizard steps expose an ordinal, an Int each implementation supplies.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

interface WizardStep {
    val ordinal: Int
}
