/*
 * Search screen that ties a text field to a view model and shows results in a RecyclerView. Each
 * non-empty edit stores the text in currentQuery and starts a search, and onViewCreated also
 * searches once with an empty string. Results reach a ResultsObserver bound to this fragment and
 * the list. Selecting a teaser dispatches TeaserSelected when searchContext is set, hides the
 * keyboard and opens a movie or program, or else shows an error dialog whose retry reruns the last
 * query. View references are cleared in onDestroyView, so setLoading tolerates their absence.
 */
package be.pellatix.vtmgo.search.presentation

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.vtmgo.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.R
import hi.SearchContext
import hi.TargetType
import ii.TeaserSelected
import jf.ActionDispatcher
import jf.Screen
import jf.ShowScreen
import ki.Navigator
import li.SearchErrorListener
import li.SearchFocusListener
import li.SearchViewModel
import mi.SearchAdapter
import ni.SearchItemDecoration
import of.DialogHelper
import of.ResultsObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import xf.ErrorView
import yd.SharedViewModel
import ji.ErrorCode
import gi.BackPolicy
import gx.hideKeyboard
import id.Repository
import qi.SearchSettings

class SearchFragment : Fragment(), SearchAdapter.Callbacks, ErrorView.Listener {

    companion object {
        const val zero = 0
    }

    private val viewModel by viewModel<SearchViewModel>()
    /**
     * The Navigator is resolved with this fragment passed as its parameter.
     */
    private val navigator by inject<Navigator> { parametersOf(this) }
    private val repository by inject<Repository>()
    private val dialogHelper by inject<DialogHelper>()
    private val settings by inject<SearchSettings>()
    /**
     * Koin's sharedViewModel scopes this one to the activity under a named qualifier, unlike the
     * fragment-scoped viewModel above.
     */
    private val sharedViewModel by sharedViewModel<SharedViewModel>(named("sharedBlurredImageViewModel"))
    private val actionDispatcher by inject<ActionDispatcher>()
    private val backPolicy by inject<BackPolicy>()
    /**
     * Lazy because requireContext() throws if read before the fragment is attached.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Built during construction, which resolves the injected actionDispatcher at that point rather
     * than on first use.
     */
    private val itemDecoration = SearchItemDecoration(actionDispatcher)

    // Retries the search with the last query
    var searchAction: () -> Unit = {
        viewModel.search(currentQuery)
    }

    var progressBar: ProgressBar? = null
    var searchInput: TextView? = null
    var adapter: SearchAdapter? = null
    /**
     * Only updated on non-empty input, so clearing the field keeps the previous query for
     * searchAction retries.
     */
    var currentQuery: String = ""
    /**
     * While null, selecting a teaser dispatches no TeaserSelected action but still navigates.
     */
    var searchContext: SearchContext? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.search_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these makes setLoading a no-op between onDestroyView and the next
        // onViewCreated.
        progressBar = null
        searchInput = null
        adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Shares this fragment under the key backgroundSearch with the activity-scoped view model
        // each time the screen pauses.
        sharedViewModel.share(this, "backgroundSearch")
        view.hideKeyboard(inputMethodManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            setupBackClick()
            // Skipped when state is restored, so recreating the fragment does not report the
            // search screen again.
            if (savedInstanceState == null) {
                actionDispatcher.dispatch(ShowScreen(Screen.SEARCH))
            }
            searchInput = findViewById<TextView>(R.id.search_teaserflowsearch_txt).apply {
                onFocusChangeListener =
                    SearchFocusListener(
                        this@SearchFragment
                    )
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) = Unit
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    // Empty text is ignored, so clearing the field neither searches nor resets
                    // currentQuery; typing "ab" searches "a", then "ab".
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s?.toString()?.apply {
                            if (isNotEmpty()) {
                                currentQuery = this
                                viewModel.search(this)
                            }
                        }
                    }
                })
            }
            progressBar = findViewById(R.id.search_teaserflowsearch_progbar)
            adapter = SearchAdapter(this@SearchFragment, repository, settings)
            findViewById<RecyclerView>(R.id.search_fragment_rcv).apply {
                adapter = this@SearchFragment.adapter
                i(itemDecoration)
            }.also {
                // Bound to viewLifecycleOwner, so the observer stops with the view and is
                // registered anew on the next onViewCreated.
                viewModel.results.observe(
                    viewLifecycleOwner,
                    ResultsObserver(
                        this@SearchFragment,
                        it,
                        1
                    )
                )
            }
        }
        // This empty query goes straight to the view model, bypassing the text listener, and
        // leaves currentQuery unchanged.
        viewModel.search("")
        // Runs after the listeners are set, so gaining focus here reaches SearchFocusListener.
        if (settings.isAutoFocus()) {
            searchInput?.requestFocus()
        }
    }

    private fun View.setupBackClick() {
        findViewById<View>(R.id.back_button)?.apply {
            // When the policy is off, the button is hidden rather than shown without a click
            // listener.
            if (backPolicy.isEnabled()) {
                isVisible = true
                setOnClickListener {
                    activity?.onBackPressed()
                }
            } else {
                isVisible = false
            }
        }
    }

    override fun onTeaserSelected(teaser: SearchResultTeaser, position: Int, type: String) {
        searchContext?.let {
            actionDispatcher.dispatch(
                TeaserSelected(
                    it,
                    teaser,
                    position,
                    type
                )
            )
        }
        view.hideKeyboard(inputMethodManager)
        // Only MOVIE and PROGRAM navigate; any other type shows an error dialog whose retry is
        // searchAction, rerunning currentQuery.
        when (teaser.target.type) {
            TargetType.MOVIE -> navigator.openMovie(teaser.target.id)
            TargetType.PROGRAM -> navigator.openProgram(teaser.target.id)
            else -> dialogHelper.showError(
                requireActivity(),
                RuntimeException("Don't know what to do with result: $teaser"),
                ErrorCode.MISSING_TARGET_TYPE.value(),
                searchAction, SearchErrorListener(this)
            )
        }
    }

    override fun onSearchCancelled() = Unit

    override fun onRetryClicked() {
        // Retry from the error view only reports the search screen again; it does not rerun the
        // query.
        actionDispatcher.dispatch(ShowScreen(Screen.SEARCH))
    }

    fun setLoading(loading: Boolean) {
        progressBar?.apply {
            visibility = if (loading) View.VISIBLE else View.GONE
        }
        searchInput?.apply {
            // Index 0 of compoundDrawablesRelative is the start drawable, if the field has one.
            compoundDrawablesRelative?.get(0)?.apply {
                // Alpha 122 of the 0–255 range dims the icon to about half opacity while loading;
                // 255 restores it fully.
                alpha = if (loading) 122 else 255
            }
        }
    }
}
