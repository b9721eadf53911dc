/*
 * Shows the login persuasion view as a full-screen fragment, with only the login button wired.
 * onViewCreated seeds the view state from the argument's blocking flag and observes state and
 * actions on the view lifecycle, so the observers are dropped with the view and added again when
 * it is recreated.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.databinding.LoginPersuasionFragmentBinding
import be.pellatix.lfvp.navigation.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginPersuasionFragment : Fragment() {

    private val viewModel by viewModel<LoginPersuasionViewModel> { parametersOf(get<LoginPersuasionArguments>().resolve(arguments)) }

    private val navigator by inject<Navigator> {
        parametersOf(requireContext())
    }

    private var binding: LoginPersuasionFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(
            R.layout.login_persuasion_fragment,
            container,
            false,
        )

        binding = LoginPersuasionFragmentBinding.bind(rootView)
        return binding?.root ?: rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.value = LoginPersuasionViewState(
            isBlocking = viewModel.argument.isBlocking(),
        )

        // Pressing login posts a Login action carrying the argument's context URL, and the
        // observer below performs it.
        binding!!.loginPersuasionView.setLoginButtonListener {
            viewModel.action.value = LoginPersuasionAction.Login(
                url = viewModel.argument.getContextUrl(),
            )
        }

        viewModel.viewState.observe(viewLifecycleOwner, binding!!.loginPersuasionView::bind)

        viewModel.action.observe(viewLifecycleOwner) {
            when (it) {
                is LoginPersuasionAction.Login -> {
                    // LiveData replays its last value to new observers, so the action is reset to
                    // Cancel first; otherwise a recreated view would receive Login again and
                    // reopen the URL.
                    viewModel.action.value = LoginPersuasionAction.Cancel
                    navigator.openUrl(it.url)
                }
                // Cancel does nothing here and serves as the resting value after a login.
                LoginPersuasionAction.Cancel -> {
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding no longer holds the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
