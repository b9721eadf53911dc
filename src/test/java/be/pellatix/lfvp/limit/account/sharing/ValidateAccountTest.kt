/*
 * Calls the account-validation API of the test backend through Retrofit and checks three outcomes.
 * Feedback sent with the backend's client is recorded for the account. The validate interactor
 * maps the backend's answer to Valid. A call made without the backend's client ends as an
 * Unauthorized error and never reaches the mapper. Both validation tests rebuild Retrofit with a
 * converter whose Moshi knows the validate-account response adapter.
 */
package be.pellatix.lfvp.limit.account.sharing

import android.app.Application
import arrow.core.Either
import be.pellatix.lfvp.api.LfvpApi
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidationActionFeedbackRequest
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.validateAccountInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.validateAccountResponseAdapter
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.login.domain.DefaultValidateAccountMapper
import be.pellatix.lfvp.login.domain.ValidateAccountMapper
import be.pellatix.lfvp.storefront.SignedInBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory

/** The account-sharing check against the backend stand-in: the feedback it keeps, and the verdict for a call it refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidateAccountTest {
    private val backend = SignedInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun feedbackIsSavedForTheAccount() {
        val api = backend.retrofit.create(LfvpApi::class.java)
        val saved = runBlocking { api.validateAccountFeedback(PlatformConfig().zone, ValidationActionFeedbackRequest("LATER")) }
        assertTrue(saved.success)
        // The feedback map holds one entry, whose list contains just the action that was sent.
        assertEquals(listOf("LATER"), backend.standIn.state.validationFeedback.values.single())
    }

    @Test
    fun theBackendsVerdictForTheAccountMapsToValid() {
        // Adds the validate-account response adapter to a copy of the backend's Moshi, leaving the
        // shared instance unchanged.
        val moshi = backend.moshi.newBuilder().add(validateAccountResponseAdapter).build()
        // Retrofit asks converter factories in order, so inserting this one at index 0 makes it
        // win over any converter already registered.
        val api = backend.retrofit.newBuilder()
            .apply { converterFactories().add(0, MoshiConverterFactory.create(moshi)) }.build().create(LfvpApi::class.java)
        val result = runBlocking { validateAccountInteractor(DefaultValidateAccountMapper(), api, PlatformConfig()).validateAccount() }
        assertEquals(Either.Right(ValidateAccount.Valid), result)
    }

    @Test
    fun aRefusedTokenIsAnErrorNotASharingVerdict() {
        val moshi = backend.moshi.newBuilder().add(validateAccountResponseAdapter).build()
        // A bare OkHttpClient replaces the backend's client, and the test expects the backend to
        // refuse this call.
        val api = backend.retrofit.newBuilder().client(OkHttpClient())
            .apply { converterFactories().add(0, MoshiConverterFactory.create(moshi)) }.build().create(LfvpApi::class.java)
        // A mapper that throws makes any mapping of the refused call show up as an AssertionError.
        val mapper = ValidateAccountMapper { throw AssertionError("a refused call reaches no mapper") }
        val result = runBlocking { validateAccountInteractor(mapper, api, PlatformConfig()).validateAccount() }
        // The casts fail the test unless the result is a Left holding an
        // InvalidAccountResult.Error.
        val error = (result as Either.Left).value as InvalidAccountResult.Error
        assertTrue(error.error.toString(), error.error is LfvpError.Unauthorized)
    }
}
