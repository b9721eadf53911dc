/*
 * Sends validate-account calls to the LFVP API under the zone read from the platform config on
 * each call, turning any exception the call throws into a Left.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import arrow.core.flatMap
import be.pellatix.lfvp.api.LfvpApi
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidationActionFeedbackRequest
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidationCodeRequest
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.network.lfvpErrorOf

/**
 * Sends the wizards' server actions to the brand's validate-account feedback.
 */
class DefaultValidateAccountActionInteractor(
    private val api: LfvpApi,
    private val zoneProvider: PlatformConfig,
) : ValidateAccountActionInteractor {

    /**
     * The response body is dropped by the final map, so only success or an LfvpError reaches the
     * caller.
     */
    override suspend fun validateAccountAction(action: ValidateAccount.Action.Server): Either<LfvpError, Unit> =
        Either.catch { api.validateAccountFeedback(zoneProvider.zone, ValidationActionFeedbackRequest(action.action)) }
            .mapLeft(::lfvpErrorOf)
            .map { }

    /**
     * There are two failures: a thrown call becomes Failure.Lfvp, while an answered call whose
     * success flag is false becomes WrongCode.
     */
    override suspend fun validateCode(action: String, code: String): Either<ValidateAccountActionInteractor.Failure, Unit> =
        Either.catch { api.validateAccountCode(zoneProvider.zone, ValidationCodeRequest(action, code)) }
            .mapLeft { ValidateAccountActionInteractor.Failure.Lfvp(lfvpErrorOf(it)) }
            .flatMap { if (it.success) Either.Right(Unit) else Either.Left(ValidateAccountActionInteractor.Failure.WrongCode) }
}
