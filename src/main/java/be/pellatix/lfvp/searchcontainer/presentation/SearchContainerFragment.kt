/*
 * Hosts a search text field above a child fragment container and switches that container between
 * an input page and a results page as the SearchViewModel publishes view states. Typed text is
 * debounced and passed to the view model's search on its own dispatcher. Each new state updates
 * the progress bar, the field text, the back button and the child fragment, while one-shot actions
 * move focus or show or hide the soft keyboard. The hardware back key, the field's back key and
 * the back button all call into the view model. The binding is created in onCreateView and must
 * exist before onViewCreated wires listeners to it.
 */
package be.pellatix.lfvp.searchcontainer.presentation

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent.KEYCODE_BACK
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.designsystem.buttons.back.BackButton
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction
import be.pellatix.lfvp.searchcontainer.presentation.viewstate.SearchContainerViewState
import be.pellatix.lfvp.searchcontainer.util.BackKeyInterceptingConstraintLayout
import be.pellatix.lfvp.searchcontainer.util.DebouncingTextWatcher
import blurredimage.SharedBlurredImageViewModel
import be.pellatix.lfvp.searchcontainer.databinding.SearchContainerFragmentBinding
import kotlinx.coroutines.launch
import main.MainActivityListener
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import search.SearchViewModel
import be.pellatix.lfvp.searchcontainer.R
import searchinput.SearchInputFragment
import teaserflow.TeaserFlowRequestor
import teaserflowsearch.TeaserFlowSearchResultFragment
import teaserflowsearch.VideoListItemView

/**
 * Composite fragment
 * Contains a SearchInputFragment and search result display that is a separate fragment
 * that depends on whether there is any input or not.
 */
class SearchContainerFragment : Fragment(), AndroidScopeComponent,
    VideoListItemView.VideoOverviewFragmentListener, MainActivityListener,
    TeaserFlowRequestor {

    /**
     * Koin scope bound to this fragment's lifecycle, as AndroidScopeComponent requires.
     */
    override val scope: Scope by fragmentScope()

    private val searchViewModel: SearchViewModel by viewModel()
    /**
     * Resolved through the named qualifier with sharedViewModel, so the instance comes from the
     * activity's scope rather than this fragment's; onPause clears this fragment's
     * "backgroundSearch" entry in it.
     */
    private val sharedViewModel: SharedBlurredImageViewModel by sharedViewModel(named("sharedBlurredImageViewModel"))

    private lateinit var binding: SearchContainerFragmentBinding
    /**
     * Lazy, so requireContext runs on first use rather than at construction; first use before the
     * fragment is attached would throw IllegalStateException.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    }

    override fun onBackPressed(): Boolean =
        searchViewModel.onBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The back button has no null check below, so a layout without it leaves
        // backButton null, which is why later uses go through ?.
        val view = inflater.inflate(R.layout.search_container_fragment, container, false)
        // Binds the inflated views, failing on the first required view that is missing
        binding = SearchContainerFragmentBinding(
            view,
            view.findViewById<BackButton>(R.id.back_button),
            view.findViewById<FragmentContainerView>(R.id.fragment_container)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_container)),
            view.findViewById<ProgressBar>(R.id.search_teaserflowsearch_progbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_teaserflowsearch_progbar)),
            view.findViewById<EditText>(R.id.search_teaserflowsearch_txt)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_teaserflowsearch_txt))
        )
        return view
    }

    /**
     * Removes the back-key callback so the layout no longer forwards to the view model once the
     * view is torn down; the safe cast skips roots of any other layout type.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (binding.root as? BackKeyInterceptingConstraintLayout)?.onBackKeyPressed = null
    }

    override fun onPause() {
        super.onPause()
        // handleAction answers TRIGGER_CLEAR_FOCUS by clearing the field's focus and hiding the
        // keyboard.
        searchViewModel.actionTrigger.value = SearchContainerAction.TRIGGER_CLEAR_FOCUS
        // Releases the blurred background stored under "backgroundSearch", with this fragment
        // passed as the owner.
        sharedViewModel.clear(this, "backgroundSearch")
    }

    override fun onResume() {
        super.onResume()
        searchViewModel.screenListener.onScreenResumed()
    }

    /**
     * Listeners and observers are wired first and loadInitialState is launched last, so the state
     * it produces reaches updateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.root as? BackKeyInterceptingConstraintLayout)?.onBackKeyPressed = {
            searchViewModel.onBackPressed()
        }

        // Safe call because the back button is optional in the binding.
        binding.backButton?.setOnClickListener { searchViewModel.triggerCancelSearch() }

        // The current text is sent along with each focus change, so the view model sees the query
        // at the moment focus is gained or lost.
        binding.searchTeaserflowsearchTxt.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            searchViewModel.focusChanged(hasFocus, binding.searchTeaserflowsearchTxt.text.toString())
        }

        // A back key on the focused field is consumed and only clears focus; other keys return
        // false so typing works normally. The event action is not checked, so both the down and
        // the up event of one press reach clearFocus.
        binding.searchTeaserflowsearchTxt.setOnKeyListener { _, i, _ ->
            if (i == KEYCODE_BACK) {
                searchViewModel.clearFocus()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

        // Any editor action, such as the keyboard's done or search key, clears focus and is
        // consumed.
        binding.searchTeaserflowsearchTxt.setOnEditorActionListener { _, _, _ ->
            searchViewModel.clearFocus()
            return@setOnEditorActionListener true
        }

        // The watcher is tied to the view lifecycle, but each search is launched in
        // viewModelScope, so a search already started is not cancelled when the view is destroyed.
        DebouncingTextWatcher(
            viewLifecycleOwner.lifecycle,
            binding.searchTeaserflowsearchTxt
        ) {
            searchViewModel.viewModelScope.launch(searchViewModel.dispatcher) {
                searchViewModel.search(it)
            }
        }

        // Observers use viewLifecycleOwner, so they stop at onDestroyView and never touch a stale
        // binding.
        searchViewModel.state.observe(viewLifecycleOwner) { updateView(it) }
        searchViewModel.action
            .observe(viewLifecycleOwner) { handleAction(it) }

        searchViewModel.viewModelScope.launch(searchViewModel.dispatcher) {
            searchViewModel.loadInitialState()
        }
    }

    /**
     * Also called by updateView for every state, with inProgress as the flag; GONE removes the bar
     * from layout.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        binding.searchTeaserflowsearchProgbar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateView(viewState: SearchContainerViewState) {
        setProgressVisible(viewState.inProgress)

        when (val query = viewState.query) {
            null -> Unit
            else -> if (binding.searchTeaserflowsearchTxt.text?.toString() != query) {
                binding.searchTeaserflowsearchTxt.setText(query)
            }
        }

        binding.backButton?.visibility = if (viewState.isCancelVisible) View.VISIBLE else View.GONE

        // Example: the first INPUT state finds no "INPUT" fragment and adds one. A RESULT state
        // replaces it and pushes a named entry. A later INPUT state still finds the input
        // fragment, because findFragmentByTag also searches the back stack, so it pops that entry
        // and the input page returns.
        when (viewState.page) {
            SearchContainerViewState.Page.INPUT -> {
                var currentFragment =
                    childFragmentManager.findFragmentByTag(viewState.page.name)
                if (currentFragment !is SearchInputFragment) {
                    childFragmentManager.commit {
                        add(
                            binding.fragmentContainer.id,
                            SearchInputFragment(),
                            viewState.page.name
                        )
                    }
                } else {
                    // This uses the same name as the entry added when the results page is shown.
                    // With the inclusive flag, that named state and all entries above it are popped.
                    childFragmentManager.popBackStack(
                        SearchInputFragment::class.qualifiedName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }

            SearchContainerViewState.Page.RESULT -> {
                val currentFragment =
                    childFragmentManager.findFragmentByTag(viewState.page.name)

                // A new results fragment is created when none is tagged "RESULT"; after a pop it
                // is destroyed and not found, so the next RESULT builds a fresh one.
                if (currentFragment !is TeaserFlowSearchResultFragment) {
                    childFragmentManager.commit {
                        // Enter, exit, pop-enter and pop-exit, so both the replace and the later
                        // pop fade.
                        setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.fade_out,
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        val resultFragment = TeaserFlowSearchResultFragment()
                        // The query can be null here; bundleOf stores it as a null value under
                        // "arg_query".
                        resultFragment.arguments = bundleOf("arg_query" to viewState.query)
                        replace(
                            binding.fragmentContainer.id,
                            resultFragment,
                            viewState.page.name
                        )
                        // This name is the anchor the INPUT branch pops inclusively to restore the
                        // input fragment.
                        addToBackStack(SearchInputFragment::class.qualifiedName)
                    }
                } else {
                    // A visible results fragment is reused and only receives the new query, with
                    // no extra transaction.
                    currentFragment.viewModel().query(viewState.query)
                }
            }
        }
    }

    private fun handleAction(viewAction: SearchContainerAction) {
        when (viewAction) {
            SearchContainerAction.TRIGGER_SEARCH_FOCUS -> {
                // The keyboard is hidden first; requestFocus is posted so it runs after pending
                // layout work on the main thread.
                clearFocus()
                val fragmentContainer = binding.fragmentContainer
                fragmentContainer.post { fragmentContainer.requestFocus() }
            }

            SearchContainerAction.TRIGGER_INPUT_FOCUS -> {
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as clearFocus
                // does.
                inputMethodManager.showSoftInput(binding.searchTeaserflowsearchTxt, InputMethodManager.SHOW_FORCED)
            }

            SearchContainerAction.TRIGGER_CLEAR_FOCUS -> {
                binding.searchTeaserflowsearchTxt.clearFocus()
                clearFocus()
            }

            // Cancel needs no view work here.
            SearchContainerAction.TRIGGER_CANCEL_SEARCH -> Unit
        }
    }

    // Hides the soft keyboard
    private fun clearFocus() {
        // Uses the fragment view's window token; when there is no view, a null token is passed.
        inputMethodManager.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }
}
