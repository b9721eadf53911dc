/*
 * Hosts a continue-watching detail screen and hands all view work to a ContinueWatchingPresenter
 * that is built in onCreateView and dropped in onDestroyView. Lifecycle, back-press, configuration
 * and row callbacks are forwarded to that presenter through safe calls, so outside the view's
 * lifetime they do nothing. The storefront and swimlane identifiers come from the fragment
 * arguments.
 */
package be.pellatix.lfvp.storefront.presentation.swimlanedetail

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.fragment.BackPressable
import app.common.ui.fragment.ContentHost
import app.common.ui.fragment.RowListView
import app.common.ui.fragment.state.ListStateViewModel
import app.main.storefront.host.ChromeHost
import app.main.storefront.presentation.detail.ContinueWatchingPresenter
import app.main.storefront.presentation.detail.DetailParams
import app.main.storefront.presentation.detail.MyListContract
import app.main.storefront.presentation.detail.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.domain.Row
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContinueWatchingDetailFragment : Fragment(), MyListContract, ContentHost, RowListView.RowListener,
    BackPressable {

    private val viewModel: SwimlaneDetailViewModel by viewModel()

    /**
     * Built on first access, which is at presenter construction in onCreateView. A missing
     * arguments bundle or key becomes an empty string rather than failing.
     */
    private val params: DetailParams by lazy {
        val storefrontUuid: String = arguments?.getString("STOREFRONT_UUID_EXTRA") ?: ""
        val swimlaneUuid: String = arguments?.getString("SWIMLANE_UUID_EXTRA") ?: ""
        DetailParams(viewModel, storefrontUuid, swimlaneUuid)
    }

    private val sharedViewModel: ListStateViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var presenter: ContinueWatchingPresenter? = null

    override fun onPlaceholder() = Unit

    override fun dispose() {
        // Same effect as releaseResources: both clear the presenter's disposables, and neither
        // does anything once the presenter is gone.
        presenter?.disposables?.clear()
    }

    override fun onRowSelected(row: Row) {
        // The cast requires every row passed here to be a Row.ContinueWatching; any other Row
        // subtype throws ClassCastException.
        presenter?.adapter()?.selectRow(row as Row.ContinueWatching)
    }

    override fun attachRecyclerView(recyclerView: RecyclerView) {
        presenter?.let {
            recyclerView.adapter = it.adapter()
        }
    }

    override fun releaseResources() {
        presenter?.disposables?.clear()
    }

    // Always consumes the back press.
    override fun onBackPressed(): Boolean {
        // When the presenter is null nothing closes, yet the press is still reported as handled.
        presenter?.close(parentFragmentManager)
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter?.applyConfiguration(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Lifecycle owner, view, chrome and close are passed as lambdas, so the presenter reads
        // them when it calls them rather than at construction. The close lambda reads the field,
        // so it becomes a no-op after onDestroyView clears it.
        this.presenter = ContinueWatchingPresenter(
            context = requireActivity(),
            viewLifecycleOwnerLiveData = { viewLifecycleOwner },
            arguments = arguments,
            params = params,
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            rowListener = this,
            chromeProvider = { (activity as? ChromeHost)?.chrome() },
            childFragmentManager = childFragmentManager,
            view = { view },
            close = { presenter?.close(parentFragmentManager) },
        )
        return presenter?.createView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the presenter here keeps it from outliving the view it created.
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after createView has produced the view, so the presenter binds to its own layout.
        presenter?.bindView(view)
    }
}
