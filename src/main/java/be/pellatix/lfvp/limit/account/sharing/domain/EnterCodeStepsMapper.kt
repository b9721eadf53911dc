/*
 * Converts the API's EnterCodeSteps into the domain EnterCodeSteps, copying labels and texts field
 * by field. The intro, success and try-again-code parts go through their own map extensions, which
 * need the DefaultActionMapper context. The enter-code and invalid-code screens are built inline
 * here.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.api.domain.limit.account.sharing.EnterCodeSteps

/**
 * The context parameter is unnamed because it only lets the nested map calls resolve.
 */
context(_: DefaultActionMapper)
internal fun EnterCodeSteps.map(): ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps =
    ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps(
        label = label,
        intro = intro.map(),
        enterCode = enterCode.run {
            ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen(
                title = title,
                description = description,
                action = action,
                codeLength = codeLength
            )
        },
        success = success.map(),
        error = error.run {
            ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen(
                title = title,
                description = description,
                tryAgainCodeAction = tryAgainCodeAction.map(),
                tryAgainNewMailAction = tryAgainNewMailAction.let { server ->
                    ValidateAccount.Action.Server(
                        action = server.action,
                        label = server.label
                    )
                }
            )
        }
    )
