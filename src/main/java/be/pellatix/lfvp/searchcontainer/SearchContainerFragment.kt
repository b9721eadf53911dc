/*
 * Hosts a search bar above a nested navigation host whose graph comes from the GraphProvider, and
 * connects the two through a SearchContainerViewModel built by the SearchContainerContext. User
 * input such as focus, key presses, text edits, the enter key and back presses goes to the view
 * model. The model answers through viewState, which toggles the back callback and views, and
 * through one-shot actions, which move focus, show or hide the keyboard, clear the query or
 * navigate between the "explore" and "search" destinations. The binding must exist before
 * onViewCreated runs, and the graph must be set before any action navigates. Each search submit
 * runs in a coroutine kept in searchJob, so a newer edit, a cleared query or onDestroy can cancel
 * it.
 */
package be.pellatix.lfvp.searchcontainer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.designsystem.buttons.BackButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.isTouchExplorationEnabled
import be.pellatix.lfvp.searchcontainer.databinding.SearchContainerFragmentBinding
import be.pellatix.lfvp.searchcontainer.util.hideKeyboard
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchBarFocus
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ClearSearchQuery
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.FocusPagerItem
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.GoBack
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.HideKeyboard
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.NavigateToSearch
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction.ShowKeyBoard
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchContainerFragment(
    private val searchContainerCtx: SearchContainerContext,
    private val graphProvider: GraphProvider
) : Fragment() {

    /**
     * Lazy, so it is first read in onViewCreated, once the child NavHostFragment exists. If
     * R.id.fragment_container holds anything else, the cast throws.
     */
    private val searchNavController: NavHostController by lazy {
        (childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController as NavHostController
    }

    /**
     * The latest submit coroutine. Each text change replaces it, and ClearSearchQuery resets it to
     * null.
     */
    private var searchJob: Job? = null

    /**
     * Assigned in onCreateView. Any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchContainerFragmentBinding

    internal val viewModel: SearchContainerViewModel
            by viewModels {
                // Ignores modelClass and always returns the context's model. The unchecked cast
                // holds only because viewModels asks for SearchContainerViewModel.
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        searchContainerCtx.createSearchContainerViewModel(requireContext()) as T
                }
            }

    /**
     * Starts enabled and is then switched by viewState.shouldInterceptBackpress. While enabled,
     * back presses go to the view model instead of the default handling.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = viewModel.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SearchContainerFragmentBinding.inflate(inflater, container, false)
            .apply {
                binding = this
            }
            .root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The coroutine scope is not tied to the lifecycle, so a pending submit is cancelled here
        // by hand.
        searchJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, and passes the query argument, which may be
        // null. requireArguments throws if the fragment has no arguments.
        viewModel.onScreenShown(
            requireArguments().getString("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY")
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressCallback)

        // Must come before the action observer, because NavigateToSearch and GoBack navigate this
        // controller.
        searchNavController.setGraph(
            graphProvider.provideGraph(searchNavController),
            null
        )

        (binding.searchTextInputLayout as TextInputLayout?)?.let { searchLayout ->
            searchLayout.setEndIconOnClickListener {
                // Tapping the end icon focuses the field and opens the keyboard.
                requestFocusAndShowKeyboard(searchLayout)
            }
        }

        (binding.navigationButtonBack as BackButton?)?.setOnClickListener {
            // Pops only the nested stack; the outer navigation is left as it is.
            searchNavController.popBackStack()
        }

        getSearchBar()
            .run {
                // Set before doAfterTextChanged is attached, so the initial query does not start a
                // submit.
                setText(requireArguments().getString("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY"))

                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        // Only gaining focus is reported; losing focus is ignored.
                        viewModel.onSearchBarFocusReceived(view)
                    }
                }

                // D-pad down moves focus from the search bar into the results container
                setOnKeyListener { _, _, event ->
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        (binding.fragmentContainer as FragmentContainerView).requestFocus(View.FOCUS_DOWN)
                        // Consumes both the down and up events of the key. Every other key returns
                        // false, so the EditText still handles typing.
                        true
                    } else {
                        false
                    }
                }

                setOnEditorActionListener { _, _, _ ->
                    viewModel.onKeyboardEnterPressed(requireContext())
                    // Returning false lets the default editor action run after the view model is
                    // told.
                    false
                }
                doAfterTextChanged { text ->
                    searchJob?.cancel()
                    // Runs on the main thread even though the scope uses the IO dispatcher.
                    val currentJob = CoroutineScope(Dispatchers.IO).launch(Dispatchers.Main) {
                        // Skips the submit if the fragment's view is already gone when the
                        // coroutine starts.
                        view?.run {
                            viewModel.onSearchSubmit(text.toString())
                        }
                    }
                    searchJob = currentJob
                }

                // With touch exploration on, announces the search bar as focused.
                if (context.isTouchExplorationEnabled()) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

            }


        // Null states are skipped; each state drives the back callback and the three views.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState ?: return@observe
            onBackPressCallback.isEnabled = viewState.shouldInterceptBackpress
            (binding.searchTeaserflowsearchProgbar as ProgressBar).isVisible = viewState.isLoadingIndicatorVisible
            (binding.navigationButtonBack as BackButton?)?.isVisible = viewState.isBackButtonVisible
        }

        viewModel.action.observe(viewLifecycleOwner) { action ->
            action ?: return@observe
            when (action) {
                FocusPagerItem -> {
                    // Posting the focus request runs it after the current message on the UI
                    // thread, once the keyboard hide is under way.
                    hideKeyboard()
                    (binding.fragmentContainer as FragmentContainerView).post(
                        (binding.fragmentContainer as FragmentContainerView)::requestFocus
                    )
                }

                HideKeyboard -> {
                    hideKeyboard()
                }

                is ShowKeyBoard -> {
                    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(action.view, InputMethodManager.SHOW_IMPLICIT)
                }
                ClearSearchQuery -> {
                    // Cancels any pending submit. The setText(null) below still fires
                    // doAfterTextChanged, which launches a new submit with empty text.
                    searchJob?.cancel()
                    searchJob = null
                    getSearchBar().setText(null)
                }
                is NavigateToSearch -> {
                    // A query "a b" gives
                    // "search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY=a%20b";
                    // a null query gives just "search".
                    val destination =
                        buildString {
                            append("search")
                            action.query?.let { query ->
                                append(
                                    "?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY=" +
                                        Uri.encode(query)
                                )
                            }
                        }

                    // popUpTo "explore" non-inclusive keeps explore and drops whatever lies above
                    // it. For example, the stack explore → search?…=a becomes explore → search?…=b
                    // rather than growing.
                    searchNavController
                        .navigate(
                            destination,
                            navOptions {
                                popUpTo("explore") { inclusive = false }
                            }
                        )

                }

                GoBack -> {
                    // Returns false when nothing above "explore" could be popped. In that case the
                    // outer controller pops, leaving this container.
                    if (!searchNavController
                            .popBackStack("explore", false)
                    ) {
                        findNavController()
                            .popBackStack()
                    }
                }

                ClearSearchBarFocus -> {
                    // Removing focus lets the focus-received callback fire again the next time the
                    // bar is focused.
                    getSearchBar().clearFocus()
                }
            }
        }
    }

    /**
     * The cast throws if the bound view is not an EditText.
     */
    private fun getSearchBar(): EditText = binding.searchTeaserflowsearchTxt as EditText

    /** The search field takes focus and the keyboard opens for it. */
    private fun requestFocusAndShowKeyboard(searchLayout: TextInputLayout) {
        // Returns silently when the layout has no EditText.
        val searchBar = searchLayout.editText ?: return
        searchBar.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT)
    }

}
