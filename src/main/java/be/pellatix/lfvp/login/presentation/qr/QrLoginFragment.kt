/*
 * Runs the TV login. A view model built from the login context fetches a device code, shows it as
 * a QR code, a verification address and a user code, and polls until the user confirms. The
 * fragment only renders the view model's state and reacts to its one-off actions: success restarts
 * the app at home, and an error opens the error screen. A new device code is only requested when
 * there is no saved state.
 */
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
import androidx.compose.foundation.layout.size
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController

import be.pellatix.lfvp.designsystem.QRCode
import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.data.DeviceTokenDataSource
import be.pellatix.lfvp.login.di.LoginContext
import be.pellatix.lfvp.login.domain.CheckDeviceCodeInteractor

import kotlinx.coroutines.launch

/**
 * The TV login: the device flow of the OIDC provider (QrLoginViewModel). The screen shows the QR
 * code, where to go and the code to enter; once the user confirmed, home restarts.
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

    /**
     * The initializer only runs when the view model is first created for this fragment. It wires a
     * single DeviceTokenDataSource on the QR API for the OIDC host, shared by the view model and
     * the polling interactor, with both using the same client id. requireNotNull throws when the
     * context has no device HTTP client factory.
     */
    internal val viewModel: QrLoginViewModel by viewModels {
        viewModelFactory {
            initializer {
                val clientId = loginCtx.oidcParams.clientId
                val dataSource = DeviceTokenDataSource(
                    requireNotNull(loginCtx.deviceOidcHttpClientFactory).createQrLoginApi(loginCtx.oidcParams.host),
                )
                QrLoginViewModel(
                    dataSource,
                    clientId,
                    QrLoginViewStateMaker(loginCtx.backgroundProvider),
                    CheckDeviceCodeInteractor(clientId, dataSource),
                    loginCtx.createOidcTokenHandler(requireContext()),
                )
            }
        }
    }

    /**
     * The screen recomposes each time viewState emits. A context without its own page texts falls
     * back to defaultResource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val current by viewModel.viewState.collectAsState()
                QrLoginScreen(loginCtx.qrPageResource ?: defaultResource, current)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refresh only runs without saved state, so a recreated fragment keeps its current device
        // code instead of requesting a new one.
        if (savedInstanceState == null) viewModel.refresh()
        viewLifecycleOwner.lifecycleScope.launch {
            // Actions are only collected while the view is at least STARTED. Collection stops at
            // onStop and starts again at onStart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.action.collect { action ->
                    when (action) {
                        // The "context_url" argument, when present, is handed on to the home
                        // restart. Without arguments, null is passed.
                        QrLoginAction.Success ->
                            loginCtx.navigator.restartToHome(requireActivity(), arguments?.getString("context_url"))
                        is QrLoginAction.ShowGeneralErrorMessage -> loginCtx.navigator.navigateToError(
                            requireActivity(), findNavController(), action.loginError, UNIQUE_ERROR_TAG,
                        )
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * A fixed string unique to this fragment, passed as the last argument of navigateToError.
         */
        const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.login.presentation.QrLoginFragment#UNIQUE_ERROR_TAG"
        /**
         * These texts are used when loginCtx.qrPageResource is null.
         */
        val defaultResource = LoginPageResource(R.string.qr_login_title, R.string.qr_login_go_to, R.string.qr_login_enter_code)
    }
}

@Composable
internal fun QrLoginScreen(resource: QrLoginFragment.LoginPageResource, state: QrLoginViewState) {
    Column(
        modifier = Modifier.fillMaxSize().padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(resource.title))
        when (state) {
            is QrLoginViewState.Loaded -> {
                // The QR code encodes loginUrl, the address with the code filled in, drawn at 160
                // dp.
                QRCode(state.loginUrl, Modifier.size(160.dp))
                // goToStep is a format string that receives the verification address as its
                // argument.
                Text(stringResource(resource.goToStep, state.verificationUri))
                Text(stringResource(resource.enterCodeStep))
                Text(state.userCode)
            }
            QrLoginViewState.Loading -> Unit
        }
    }
}
