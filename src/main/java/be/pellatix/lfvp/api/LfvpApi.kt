/*
 * Declares Retrofit suspend calls for account validation under a brand path: one GET that reads
 * the validation state, and two POSTs that send either feedback on an action or a code.
 */
package be.pellatix.lfvp.api

import be.pellatix.lfvp.api.domain.limit.account.sharing.AccountValidationSaveResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidateAccountResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidationActionFeedbackRequest
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidationCodeRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LfvpApi {

    @GET("/{brand}/validate-account")
    suspend fun validateAccount(
        @Path("brand") brand: String,
    ): ValidateAccountResponse

    /**
     * Both POSTs use the same brand path and differ only in their body type, so only the body's
     * content separates a feedback request from a code request.
     */
    @POST("/{brand}/validate-account")
    suspend fun validateAccountFeedback(
        @Path("brand") brand: String,
        @Body body: ValidationActionFeedbackRequest,
    ): AccountValidationSaveResponse

    @POST("/{brand}/validate-account")
    suspend fun validateAccountCode(
        @Path("brand") brand: String,
        @Body body: ValidationCodeRequest,
    ): AccountValidationSaveResponse
}
