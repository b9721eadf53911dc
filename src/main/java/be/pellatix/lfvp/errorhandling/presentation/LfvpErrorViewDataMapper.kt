/*
 * Turns an error into what a screen shows, choosing the branch by the classId fixed at
 * construction rather than by the error's runtime type. Most branches build an ErrorViewData from
 * one resource group and attach account ids from AccountIdsBuilder. The unauthorized branch
 * instead returns a list holding a side effect plus the view data. That is why the return type is
 * Any and callers must check which shape they received.
 */
package be.pellatix.lfvp.errorhandling.presentation

import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.TagMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.domain.AccountIdsBuilder
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * Maps one kind of error to its view data; [classId] selects which error type this instance handles.
 */
internal class LfvpErrorViewDataMapper(
    private val provider: VtmGoErrorResourceProvider,
    private val errorActionTagMapper: TagMapper<ErrorAction>,
    private val lambda: AccountIdsBuilder,
    private val classId: Int
) : (LfvpError, String) -> Any {
    /**
     * The cast at the top of each branch is a precondition: an error whose type does not match the
     * configured classId throws ClassCastException. For example, classId 2 given a
     * NotFound.Generic error throws rather than falling through to another branch.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun invoke(lfvpError: LfvpError, tag: String): Any = when (classId) {
        // Id 1 is a generic HTTP failure, shown with the generic texts, a reload button and
        // account ids built from the error.
        1 -> {
            lfvpError as LfvpError.GenericHttp
            ErrorViewData(
                title = provider.generic.title,
                tag = tag,
                icon = provider.generic.icon,
                buttons = listOf(
                    ErrorViewData.Button(
                        text = provider.generic.primaryButton,
                        type = ErrorViewData.Button.Type.Primary,
                        tag = errorActionTagMapper.toTag(ErrorAction.Reload),
                    )
                ),
                accountIds = lambda.build(lfvpError),
            )
        }

        // Id 2 is a kids-profile block. The subtitle is the error's own message, and two buttons
        // are offered: switch profile as primary and restart as secondary.
        2 -> {
            lfvpError as LfvpError.NotFound.Kids
            ErrorViewData(
                title = provider.kidsBlocked.title,
                tag = tag,
                icon = provider.kidsBlocked.icon,
                subtitle = lfvpError.message,
                buttons = listOf(
                    ErrorViewData.Button(
                        text = provider.kidsBlocked.primaryButton,
                        type = ErrorViewData.Button.Type.Primary,
                        tag = errorActionTagMapper.toTag(ErrorAction.SwitchProfile),
                    ),
                    ErrorViewData.Button(
                        text = provider.kidsBlocked.secondaryButton,
                        type = ErrorViewData.Button.Type.Secondary,
                        tag = errorActionTagMapper.toTag(ErrorAction.Restart),
                    )
                ),
                accountIds = lambda.build(lfvpError),
            )
        }

        // Id 0 is an age block. Only the secondary-button text is used, but it is shown in primary
        // style and tied to the restart action.
        0 -> {
            lfvpError as LfvpError.NotFound.Age
            ErrorViewData(
                title = provider.ageBlocked.title,
                tag = tag,
                icon = provider.ageBlocked.icon,
                subtitle = lfvpError.message,
                buttons = listOf(
                    ErrorViewData.Button(
                        text = provider.ageBlocked.secondaryButton,
                        type = ErrorViewData.Button.Type.Primary,
                        tag = errorActionTagMapper.toTag(ErrorAction.Restart),
                    )
                ),
                accountIds = lambda.build(lfvpError),
            )
        }

        // Id 3 returns a two-element list: ErrorActionSideEffect.Unauthorized first, then the
        // login view data, so the receiver gets both in that order.
        3 -> {
            lfvpError as LfvpError.Unauthorized
            listOf(
                ErrorActionSideEffect.Unauthorized,
                ErrorViewData(
                    title = provider.unauthorized.title,
                    tag = tag,
                    icon = provider.unauthorized.icon,
                    subtitle = provider.unauthorized.subtitle,
                    buttons = listOf(
                        ErrorViewData.Button(
                            text = provider.unauthorized.primaryButton,
                            type = ErrorViewData.Button.Type.Primary,
                            tag = errorActionTagMapper.toTag(ErrorAction.Login),
                        )
                    ),
                    accountIds = lambda.build(lfvpError),
                )
            )
        }

        else -> {
            // Every other id, including negative ones, lands here and expects a NotFound.Generic.
            // As in the age case, the secondary text becomes the single primary button, bound to
            // restart.
            lfvpError as LfvpError.NotFound.Generic
            ErrorViewData(
                title = provider.notFound.title,
                tag = tag,
                icon = provider.notFound.icon,
                subtitle = provider.notFound.subtitle,
                buttons = listOf(
                    ErrorViewData.Button(
                        text = provider.notFound.secondaryButton,
                        type = ErrorViewData.Button.Type.Primary,
                        tag = errorActionTagMapper.toTag(ErrorAction.Restart),
                    )
                ),
                accountIds = lambda.build(lfvpError),
            )
        }
    }
}
