/*
 * Shows the download redirection screen in Compose and turns the ViewModel's events into
 * navigation or error handling. The ViewModel is built lazily from the download feature module
 * that the factory creates for the given context. onCreateView picks a view type by form factor.
 * onViewCreated collects events in step with the view lifecycle, so they are handled only while
 * the view is at least started.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.download.api.DownloadContext
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.common.R
import kotlinx.coroutines.launch

class DownloadRedirectionFragment(
    val ctx: DownloadContext?,
    val downloadFactory: DownloadFeatureModuleFactory,
) : Fragment() {

    /**
     * viewModels calls the factory producer only when the fragment's store holds no instance yet,
     * so downloadFactory.create is not called for a ViewModel that survived a configuration
     * change.
     */
    private val vm: DownloadRedirectionViewModel by viewModels(
        factoryProducer = {
            val module = downloadFactory.create(ctx)
            DownloadRedirectionViewModelFactory(module.downloadRedirectionRedirectionUseCase)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Same rule as the Compose code in LfvpProvidersLambda: the TV resource flag wins, then a
        // smallest width of 600dp or more means tablet. So 599 gives PHONE and 600 gives
        // TABLET_SW600.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return when (formFactor) {
            FormFactorType.TV -> {
                FocusBlockingComposeView(
                    context,
                    intArrayOf(
                        View.FOCUS_DOWN,
                        View.FOCUS_UP,
                    )
                ).apply {
                    // Runs after every layout change and takes focus back when the view lacks it,
                    // so the TV view regains focus after each layout pass.
                    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                        if (!view.hasFocus()) view.requestFocus()
                    }
                    setContent {
                        DownloadRedirection()
                    }
                }
            }

            else -> ComposeView(context).apply {
                setContent {
                    DownloadRedirection()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscribeOnErrorResponse(ERROR_TAG)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on the next start.
            // The coroutine belongs to the view lifecycle scope and ends when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.event.collect { event ->
                    val navController = findNavController()
                    // Pops the redirection destination, inclusive, before navigating, so going
                    // back does not return here. The upsell branch does not pass these options.
                    val leaveRedirection = navOptions { popUpTo(ROUTE) { inclusive = true } }
                    // The upsell and error branches need a non-null ctx and a NavHostController:
                    // the !! throws when ctx is null, and the cast throws for any other controller
                    // type.
                    when (event) {
                        DownloadRedirectionViewModel.Event.GoToDownloads -> navController.navigate("downloads", leaveRedirection)
                        DownloadRedirectionViewModel.Event.GoToLoginPersuasion -> navController.navigate("login", leaveRedirection)
                        is DownloadRedirectionViewModel.Event.GoToUpsell ->
                            navigateToDownloadsUpsell(ctx!!.redirectionExternalNavigator.vtmGoNavigator, navController as NavHostController, event.upsell)
                        is DownloadRedirectionViewModel.Event.Error -> ctx!!.redirectionErrorHandler.errorDataHandler.handleLfvpError(
                            requireContext(),
                            navController as NavHostController,
                            when (val error = event.error) {
                                is DownloadRedirectionError.Remote -> error.error
                                // A parsing failure carries no remote error, so a generic error is
                                // built from its string form. A remote failure passes its inner
                                // error through unchanged.
                                DownloadRedirectionError.Parsing -> LfvpError.Generic(error.toString())
                            },
                            ERROR_TAG,
                        )
                    }
                }
            }
        }
    }

    private companion object {
        const val ROUTE = "downloads_redirection"
        /**
         * The same tag goes to subscribeOnErrorResponse and to handleLfvpError, tying this
         * screen's error subscription to its handler call.
         */
        const val ERROR_TAG = "be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment_UNIQUE_ERROR_TAG"
    }
}
