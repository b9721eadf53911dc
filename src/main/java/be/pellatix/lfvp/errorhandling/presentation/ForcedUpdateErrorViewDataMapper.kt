package be.pellatix.lfvp.errorhandling.presentation

import android.content.Context
import be.pellatix.lfvp.config.LfvpConfigParserFunction
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.domain.AccountIdsBuilder
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import retrofit2.`OkHttpCall$1`

/**
 * The only button leads to GoToPlayStore. Its trailing false is passed positionally as the
 * Button's fourth argument.
 */
@Suppress("UNCHECKED_CAST")
internal class ForcedUpdateErrorViewDataMapper(
    private val provider: VtmGoErrorResourceProvider,
    private val errorActionTagMapper: `OkHttpCall$1`,
    private val lambda: AccountIdsBuilder,
    lambda1: LfvpConfigParserFunction
) : (Context, LfvpError.ForcedUpdate, String) -> ErrorViewData {
    /**
     * The subtitle is the configured subtitle, a blank line, then the currentAppVersion resource
     * formatted with the fixed literal. The resource must accept one string argument.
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
                tag = (errorActionTagMapper.`this$0` as (ErrorAction) -> String)(ErrorAction.GoToPlayStore),
                false,
            )
        ),
        accountIds = lambda.build(lfvpError),
    )
}
