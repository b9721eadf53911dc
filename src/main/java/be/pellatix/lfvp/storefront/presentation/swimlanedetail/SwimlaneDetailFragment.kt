/*
 * Hosts a swimlane detail screen and hands view creation, binding and resuming to a
 * SwimlaneDetailPresenter that exists only between onCreateView and onDestroyView. Row selections
 * go to the presenter's adapter and are also stored on the presenter. Pausing hands the fragment
 * to a blur view model shared with the activity, under a fixed background key. The storefront and
 * swimlane identifiers are read from the fragment arguments.
 */
package be.pellatix.lfvp.storefront.presentation.swimlanedetail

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
import app.main.storefront.presentation.detail.DetailParams
import app.main.storefront.presentation.detail.MyListContract
import app.main.storefront.presentation.detail.SwimlaneDetailPresenter
import app.main.storefront.presentation.detail.SwimlaneDetailViewModel
import app.main.ui.background.blur.SharedBlurredImageViewModel
import app.main.ui.image.ImageViewModel
import be.pellatix.lfvp.storefront.domain.Row
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SwimlaneDetailFragment : Fragment(), MyListContract, ContentHost, RowListView.RowListener, BackPressable {

    private val viewModel: SwimlaneDetailViewModel by viewModel()

    /**
     * Built on first access, during presenter construction. Missing arguments become empty
     * strings.
     */
    private val params: DetailParams by lazy {
        val storefrontUuid: String = arguments?.getString("STOREFRONT_UUID_EXTRA") ?: ""
        val swimlaneUuid: String = arguments?.getString("SWIMLANE_UUID_EXTRA") ?: ""
        DetailParams(viewModel, storefrontUuid, swimlaneUuid)
    }

    private val sharedViewModel: ListStateViewModel by viewModel()

    /**
     * Injected directly rather than scoped as a view model, and handed to the presenter as its
     * image settings.
     */
    private val imageSettings: ImageViewModel by inject()
    /**
     * Resolved by qualifier and scoped to the activity, so other fragments resolving the same
     * qualifier share this instance.
     */
    private val tracker: SharedBlurredImageViewModel by sharedViewModel(named("sharedBlurredImageViewModel"))

    private var presenter: SwimlaneDetailPresenter? = null

    override fun onPlaceholder() = Unit

    override fun dispose() {
        presenter?.disposables?.clear()
    }

    override fun onRowSelected(row: Row) {
        presenter?.let {
            // The cast requires a Row.Swimlane; any other Row subtype throws ClassCastException
            // before selectedRow is updated.
            it.adapter().selectRow(row as Row.Swimlane)
            // Stores the selection on the presenter as well as marking it in the adapter, so the
            // presenter keeps the current row.
            it.selectedRow = row
        }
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
        // The press is reported as handled even when there is no presenter to close.
        presenter?.close(parentFragmentManager)
        return true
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
        // Unlike the continue-watching screen, this presenter receives no detail view model
        // directly; it gets it only inside params.
        this.presenter = SwimlaneDetailPresenter(
            context = requireActivity(),
            viewLifecycleOwnerLiveData = { viewLifecycleOwner },
            arguments = arguments,
            params = params,
            sharedViewModel = sharedViewModel,
            rowListener = this,
            chromeProvider = { (activity as? ChromeHost)?.chrome() },
            childFragmentManager = childFragmentManager,
            imageViewModel = imageSettings,
            close = { presenter?.close(parentFragmentManager) },
        )
        // Returns whatever the presenter builds; this becomes the fragment's view and is later
        // passed to bindView.
        return presenter?.createView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it turns the close lambda and every forwarded callback into no-ops until the
        // next onCreateView.
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        // Uses the tracker rather than the presenter, so it runs even after onDestroyView has
        // cleared the presenter.
        tracker.blurBackground(this, "backgroundSwimlaneDetail")
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.bindView(view)
    }
}
