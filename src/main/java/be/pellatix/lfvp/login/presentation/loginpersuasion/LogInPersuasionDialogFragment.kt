/*
 * Presents the login persuasion view as a dialog styled with the current theme's alert dialog
 * theme. The view model is built from the fragment's arguments. onViewCreated seeds the view state
 * with the blocking flag and wires the login and cancel buttons to post actions into the view
 * model's action LiveData. An observer then turns each action into an effect: Login opens the
 * context URL through the navigator and dismisses the dialog, and Cancel only dismisses it.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import be.pellatix.lfvp.login.R
import be.pellatix.lfvp.login.databinding.LoginPersuasionDialogFragmentBinding
import be.pellatix.lfvp.navigation.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LogInPersuasionDialogFragment : DialogFragment() {

    /**
     * The arguments bundle is resolved by an injected LoginPersuasionArguments, and the result is
     * handed to the view model as its construction parameter.
     */
    private val viewModel by viewModel<LoginPersuasionViewModel> { parametersOf(get<LoginPersuasionArguments>().resolve(arguments)) }

    /**
     * Resolved lazily because requireContext throws before the fragment is attached, and it is
     * first used only when a Login action is observed.
     */
    private val navigator by inject<Navigator> {
        parametersOf(requireContext())
    }

    private var binding: LoginPersuasionDialogFragmentBinding? = null

    override fun getTheme(): Int {
        val typedValue = TypedValue()
        // If there is no context or the attribute cannot be resolved, resourceId keeps its default
        // of 0.
        context?.theme?.resolveAttribute(
            R.attr.alertDialogTheme,
            typedValue,
            true
        )

        return typedValue.resourceId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(
            R.layout.login_persuasion_dialog_fragment,
            container,
            false,
        )

        binding = LoginPersuasionDialogFragmentBinding.bind(rootView)
        return binding?.root ?: rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The !! accesses in onViewCreated rely on binding being non-null only between
        // onCreateView and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viewState.value = LoginPersuasionViewState(
            isBlocking = viewModel.argument.isBlocking(),
        )

        binding!!.loginPersuasionView.setLoginButtonListener {
            viewModel.action.value = LoginPersuasionAction.Login(
                url = viewModel.argument.getContextUrl(),
            )
        }

        binding!!.loginPersuasionView.setCancelButtonListener {
            viewModel.action.value = LoginPersuasionAction.Cancel
        }

        viewModel.viewState.observe(this, binding!!.loginPersuasionView::bind)

        viewModel.action.observe(this) {
            when (it) {
                is LoginPersuasionAction.Login -> {
                    navigator.openUrl(it.url)
                    // Lets the dismissal go through even if the fragment's state has already been
                    // saved.
                    dismissAllowingStateLoss()
                }
                LoginPersuasionAction.Cancel -> {
                    dialog?.dismiss()
                }
            }
        }
    }
}
