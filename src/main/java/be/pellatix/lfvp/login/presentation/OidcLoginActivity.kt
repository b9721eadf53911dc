/*
 * Runs an OpenID Connect authorization-code login with AppAuth and returns the tokens to the
 * calling activity. onCreate builds the authorization request from the login feature's parameters
 * and starts the browser intent through a registered result callback. handleAuthResult receives
 * the redirect and, on success, exchanges the code; the token callback then reaches
 * handleTokenResult. Both steps update one lazily created AuthState. Success finishes with
 * RESULT_OK and an "oidcTokens" extra, while every failure finishes with RESULT_CANCELED.
 */
package be.pellatix.lfvp.login.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.tracing.trace

import arrow.core.Either

import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.vtmgo.VtmGoApplication
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.di.loginFeatureDependencyFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

import timber.log.Timber

/**
 * Activity that starts the platform provider OIDC auth to perform a OIDC PKCE flow and
 * finishes returning an "oidcTokens" extra with the [OidcTokens] data class.
 */
class OidcLoginActivity : AppCompatActivity() {

    /**
     * This is created on first use and serves both the browser intent and the token request.
     */
    private val authorizationService by lazy { AuthorizationService(this, dependencyProvider.appAuthConfiguration) }
    /**
     * These getters re-read the endpoint strings on each access, but only the first read counts,
     * because authorizationServiceConfiguration caches its result.
     */
    private val AUTHORIZE_URI get() = Uri.parse(dependencyProvider.params.authEndpointUri)
    private val TOKEN_URI get() = Uri.parse(dependencyProvider.params.tokenEndpointUri)
    private val authorizationServiceConfiguration by lazy { AuthorizationServiceConfiguration(AUTHORIZE_URI, TOKEN_URI) }
    /**
     * This state is shared by both result handlers, so the authorization step and the token step
     * update the same AuthState.
     */
    private val authState by lazy { AuthState(authorizationServiceConfiguration) }

    /**
     * The callback is registered in a property initializer so it exists before the activity
     * starts, as the Activity Result API requires; a recreated activity still receives its result
     * here.
     */
    private val authResultCallback = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleAuthResult(it)
    }

    /**
     * This is recomputed on every access, so each params read asks the graph builder for a new
     * factory inside a trace section.
     */
    private val dependencyProvider
        get() = (application as MobileLoginFeatureDependencyFactory.Provider as VtmGoApplication).let { vtmGoApplication ->
            trace("loginFeatureDependencyFactory") {
                vtmGoApplication.vtmGoDepGraphBuilder.loginFeatureDependencyFactory()
            }
        }

    /**
     * A result with no data intent is ignored, and no result is set.
     */
    private fun handleAuthResult(activityResult: ActivityResult) {
        val data = activityResult.data

        if (data != null) {
            // AppAuth packs either a response or an exception into the intent, so both are read
            // and checked together.
            val response = AuthorizationResponse.fromIntent(data)
            val exception = AuthorizationException.fromIntent(data)
            lifecycleScope.launch(Dispatchers.IO) {
                authState.update(response, exception)

                // Only a response without an exception goes on to the code exchange, which sends
                // the same additional parameters as the request.
                if (response != null && exception == null) {
                    authorizationService.performTokenRequest(
                        response.createTokenExchangeRequest(dependencyProvider.params.additionalParameters)
                    ) { tokenResponse, tokenException ->
                        handleTokenResult(tokenResponse, tokenException)
                    }
                } else {
                    // The exception may be null when the intent held neither a response nor an
                    // error.
                    handleFailure(exception)
                }
            }
        }
    }

    private fun handleTokenResult(
        response: TokenResponse?,
        exception: AuthorizationException?
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            authState.update(response, exception)

            if (response != null && exception == null) {
                // The tokens go into this activity's launching intent, which is returned as the
                // result data; all four token fields must be non-null.
                intent.putExtra(
                    "oidcTokens",
                    OidcTokens(
                        accessToken = response.accessToken!!,
                        accessTokenExpirationTimeMillis = response.accessTokenExpirationTime!!,
                        idToken = response.idToken!!,
                        refreshToken = response.refreshToken!!
                    )
                )
                setResult(RESULT_OK, intent)
                finish()
            } else {
                handleFailure(exception)
            }
        }
    }

    private fun handleFailure(exception: AuthorizationException?) {
        Timber.e(exception)
        // The AppAuth error code is added under "error_code" only when an exception exists, so
        // callers can tell an error from a bare cancel.
        setResult(RESULT_CANCELED, Intent().apply {
            if (exception != null) {
                putExtra("error_code", exception.code)
            }
        })

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity receives the pending result through the registered callback.
        if (savedInstanceState != null) return

        // Building the request reads params through dependencyProvider, so this work runs on the
        // IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val request = AuthorizationRequest.Builder(
                authorizationServiceConfiguration,
                /* clientId = */ dependencyProvider.params.clientId,
                /* responseType = */ ResponseTypeValues.CODE,
                /* redirectUri = */ Uri.parse(dependencyProvider.params.redirectUri)
            ).apply {
                setScope(dependencyProvider.params.scopes)

                setAdditionalParameters(dependencyProvider.params.additionalParameters)
                // Prompt LOGIN asks the provider to show its login screen even when a session
                // exists.
                setPrompt(AuthorizationRequest.Prompt.LOGIN)
            }.build()

            // Either.catch turns a throw from creating the browser intent into a Left.
            when (val result = Either.catch { authorizationService.getAuthorizationRequestIntent(request) }) {
                is Either.Right -> {
                    authResultCallback.launch(result.value!!)
                    // Returning here keeps the activity open while the browser runs.
                    return@launch
                }
                is Either.Left -> {
                    Timber.e(result.value)

                    // This exception means no app can handle the intent; the toast must be shown
                    // on the main thread.
                    if (result.value is ActivityNotFoundException) {
                        withContext(Dispatchers.Main.immediate) {
                            // only resolves the dependency factory; the result is not used
                            dependencyProvider
                            Toast.makeText(
                                /* context = */ this@OidcLoginActivity,
                                /* resId = */ R.string.android_failure_login_no_browser,
                                /* duration = */ Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }

            // Only a Left reaches this point, so the activity ends as canceled without an error
            // code.
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }
}
