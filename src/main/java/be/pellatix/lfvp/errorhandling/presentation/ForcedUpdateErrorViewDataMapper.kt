/*
 * Builds the screen shown when the app must be updated before use. Its title, icon and subtitle
 * come from the forced-update resources, and it has a single primary button tagged with the
 * play-store action. Account ids are built from the error by AccountIdsBuilder.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.content.Context
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.TagMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.domain.AccountIdsBuilder
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

internal class ForcedUpdateErrorViewDataMapper(
    private val provider: VtmGoErrorResourceProvider,
    private val errorActionTagMapper: TagMapper<ErrorAction>,
    private val lambda: AccountIdsBuilder,
) : (Context, LfvpError.ForcedUpdate, String) -> ErrorViewData {
    /**
     * The class is itself a function of context, error and tag, so callers invoke it directly. The
     * context is needed only to format the subtitle: the resource subtitle, a blank line, then the
     * currentAppVersion string resource filled with a fixed literal.
     */
    override fun invoke(
        context: Context,
        lfvpError: LfvpError.ForcedUpdate,
        tag: String
    ) = ErrorViewData(
        title = provider.forcedUpdate.title,
        tag = tag,
        icon = provider.forcedUpdate.icon,
        subtitle = "${provider.forcedUpdate.subtitle}\n\n" +
                context.getString(provider.forcedUpdate.currentAppVersion, "20.250502"),
        buttons = listOf(
            ErrorViewData.Button(
                text = provider.forcedUpdate.primaryButton,
                type = ErrorViewData.Button.Type.Primary,
                tag = errorActionTagMapper.toTag(ErrorAction.GoToPlayStore),
                false,
            )
        ),
        accountIds = lambda.build(lfvpError),
    )
}
