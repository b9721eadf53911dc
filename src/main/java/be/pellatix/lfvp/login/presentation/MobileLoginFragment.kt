/*
 * Runs a login flow. It launches OidcLoginActivity for a result, reads OIDC tokens from the
 * returned intent and passes them to a token handler. On success it restarts to the home screen;
 * on failure it navigates to an error screen. The error tag string is shared by navigateToError
 * and subscribeOnErrorResponse, so the two copies must stay identical for error buttons to reach
 * this fragment.
 */
package be.pellatix.lfvp.login.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import arrow.core.raise.either
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.login.di.LoginContext
import be.pellatix.lfvp.login.domain.OidcTokens
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.fragment.app.Fragment

class MobileLoginFragment(private val loginCtx: LoginContext) : Fragment() {

    /**
     * Registered in a property initializer so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    private val loginResultCallback =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            lifecycleScope.launch {
                either {
                    // A missing intent or missing "oidcTokens" extra raises Unit, which ends the
                    // block early and reaches the outer onLeft that logs the error.
                    val oidcTokens =
                        result.data?.getParcelableExtra<OidcTokens>("oidcTokens") ?: raise(Unit)
                    val oidcTokenHandler = loginCtx.createOidcTokenHandler(requireContext())
                    oidcTokenHandler.handleOidcTokens(oidcTokens)
                        .onLeft { loginError ->
                            loginCtx.navigator.navigateToError(
                                requireActivity(),
                                findNavController(),
                                loginError,
                                "be.pellatix.lfvp.login.presentation.MobileLoginFragment#UNIQUE_ERROR_TAG"
                            )
                        }
                        .onRight {
                            handleSuccess()
                        }
                }.onLeft { Timber.e(Exception("Did not receive any OIDC tokens after login")) }
            }
        }

    private fun handleSuccess() {
        // requireArguments throws if the fragment was created without arguments; a missing
        // "context_url" passes null.
        loginCtx.navigator.restartToHome(requireActivity(), requireArguments().getString("context_url"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        subscribeOnErrorResponse(
            "be.pellatix.lfvp.login.presentation.MobileLoginFragment#UNIQUE_ERROR_TAG",
            this,
            ::startLogin
        ) {
            // Button keys other than the two handled here are ignored.
            onFeatureSpecific = { buttonKey ->
                when (buttonKey) {
                    "login_back_to_homescreen" ->
                        findNavController().popBackStack()
                    "login_retry" ->
                        startLogin()
                    else -> Unit
                }
            }
        }
        super.onCreate(savedInstanceState)
        // A restored fragment skips this, so it does not relaunch login while an earlier result is
        // still pending.
        if (savedInstanceState == null) startLogin()
    }

    fun startLogin() {
        Intent(requireContext(), OidcLoginActivity::class.java)
            .run(loginResultCallback::launch)
    }
}
