/*
 * Each map extension needs a DefaultActionMapper in context, so callers run it inside
 * with(DefaultActionMapper) or from a function that declares that context. The object holds no
 * state of its own and serves as that context.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.api.domain.limit.account.sharing.ClientAction
import be.pellatix.lfvp.api.domain.limit.account.sharing.ClientConfirmationScreen
import be.pellatix.lfvp.api.domain.limit.account.sharing.ServerConfirmationScreen

/**
 * Maps the validate-account response's actions and confirmation screens to [ValidateAccount]'s.
 */
object DefaultActionMapper

context(_: DefaultActionMapper)
fun ClientAction.map(): ValidateAccount.Action.Client = ValidateAccount.Action.Client(label)

context(_: DefaultActionMapper)
fun ServerConfirmationScreen.map(): ValidateAccount.ServerConfirmationScreen {
    val confirmAction = confirmAction
    // A server confirmation keeps both the confirm action's label and its action value.
    val server = ValidateAccount.Action.Server(confirmAction.label, confirmAction.action)
    val title = title
    val description = description
    return ValidateAccount.ServerConfirmationScreen(title, description, server)
}

context(_: DefaultActionMapper)
fun ClientConfirmationScreen.map(): ValidateAccount.ClientConfirmationScreen {
    val confirmAction = confirmAction
    // A client confirmation keeps only the label of its confirm action.
    val client = ValidateAccount.Action.Client(confirmAction.label)
    val title = title
    val description = description
    return ValidateAccount.ClientConfirmationScreen(title, description, client)
}
