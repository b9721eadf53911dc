/*
 * Calls onCodeSuccessShown once and returns its result; it is declared suspend but never suspends.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal suspend fun showCodeSuccess(
    onCodeSuccessShown: () -> Unit,
) = onCodeSuccessShown()
