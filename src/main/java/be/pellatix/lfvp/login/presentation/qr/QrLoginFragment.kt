package be.pellatix.lfvp.login.presentation.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import arrow.core.Either

import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.di.LoginContext
import be.pellatix.lfvp.login.domain.LoginError
import be.pellatix.lfvp.login.domain.OidcTokens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.pipoidcsdk.client.DeviceAuthorizeResponse
import net.pellatix.pipoidcsdk.client.OidcService

import timber.log.Timber

/**
 * The TV login: the device flow of the OIDC provider. The screen shows where to go and the code to
 * enter; meanwhile the token endpoint is polled until the user confirmed, and the tokens go through
 * the same LFVP token exchange as the phone login.
 */
class QrLoginFragment(private val loginCtx: LoginContext) : Fragment() {

    /**
     * The texts of the screen.
     */
    data class LoginPageResource(
        @StringRes val title: Int,
        @StringRes val goToStep: Int,
        @StringRes val enterCodeStep: Int,
    )

    internal sealed interface State {
        data object Loading : State
        data class Code(val verificationUri: String, val userCode: String) : State
        data object Failed : State
    }

    internal val state = MutableStateFlow<State>(State.Loading)
    private var loginJob: Job? = null

    private val oidcService: OidcService by lazy {
        requireNotNull(loginCtx.deviceOidcHttpClientFactory).createOidcService(loginCtx.oidcParams.host)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val current by state.collectAsState()
                QrLoginScreen(loginCtx.qrPageResource ?: defaultResource, current)
            }
        }

    override fun onStart() {
        super.onStart()
        startLogin()
    }

    override fun onStop() {
        loginJob?.cancel()
        super.onStop()
    }

    fun startLogin() {
        loginJob?.cancel()
        loginJob = viewLifecycleOwner.lifecycleScope.launch {
            state.value = State.Loading
            val authorization = Either.catch {
                withContext(Dispatchers.IO) {
                    oidcService.startDeviceLogin(loginCtx.oidcParams.clientId, loginCtx.oidcParams.scopes)
                        .execute().body()
                }
            }.onLeft { Timber.e(it) }.getOrNull()
            if (authorization == null) {
                state.value = State.Failed
                loginCtx.navigator.navigateToError(requireActivity(), findNavController(), LoginError.FetchQrFailed, null)
                return@launch
            }
            state.value = State.Code(authorization.verificationUri, authorization.userCode)
            val tokens = pollForTokens(authorization) ?: run {
                state.value = State.Failed
                return@launch
            }
            loginCtx.createOidcTokenHandler(requireContext()).handleOidcTokens(tokens)
                .onLeft { loginCtx.navigator.navigateToError(requireActivity(), findNavController(), it, null) }
                .onRight { loginCtx.navigator.restartToHome(requireActivity(), arguments?.getString("context_url")) }
        }
    }

    /**
     * Polls at the interval the provider asked for; a pending answer (an error response) waits on,
     * until the device code expires.
     */
    private suspend fun pollForTokens(authorization: DeviceAuthorizeResponse): OidcTokens? {
        val deadline = System.currentTimeMillis() + authorization.expiresIn * 1000L
        while (System.currentTimeMillis() < deadline) {
            delay(authorization.interval * 1000L)
            val response = Either.catch {
                withContext(Dispatchers.IO) {
                    oidcService.checkDeviceLogin(authorization.deviceCode, loginCtx.oidcParams.clientId, DEVICE_CODE_GRANT).execute()
                }
            }.onLeft { Timber.e(it) }.getOrNull() ?: continue
            val success = response.body()
            if (response.isSuccessful && success != null) {
                return OidcTokens(
                    accessToken = success.accessToken,
                    accessTokenExpirationTimeMillis = System.currentTimeMillis(),
                    idToken = success.idToken,
                    refreshToken = success.refreshToken,
                )
            }
        }
        return null
    }

    private companion object {
        const val DEVICE_CODE_GRANT = "urn:ietf:params:oauth:grant-type:device_code"
        val defaultResource = LoginPageResource(R.string.qr_login_title, R.string.qr_login_go_to, R.string.qr_login_enter_code)
    }
}

@Composable
internal fun QrLoginScreen(resource: QrLoginFragment.LoginPageResource, state: QrLoginFragment.State) {
    Column(
        modifier = Modifier.fillMaxSize().padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(resource.title))
        when (state) {
            is QrLoginFragment.State.Code -> {
                Text(stringResource(resource.goToStep, state.verificationUri))
                Text(stringResource(resource.enterCodeStep))
                Text(state.userCode)
            }
            QrLoginFragment.State.Loading, QrLoginFragment.State.Failed -> Unit
        }
    }
}
