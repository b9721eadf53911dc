/*
 * Shows the My List page as a Fragment that hands nearly all work to a MyListPresenter built anew
 * for each view. The presenter exists only between onCreateView and onDestroyView, so every
 * callback reaches it through a null-safe call and does nothing when no view exists. Content is
 * loaded through the presenter's contentLoader on resume, in showPage and in refresh. Rows arrive
 * through setRow and fill the list adapter. On pause, the page's shared blurred background is
 * cleared.
 */
package be.pellatix.lfvp.storefront.presentation.mylist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.content.ContentHost
import app.common.ui.content.RowBinder.RowListener
import app.common.ui.content.state.ListStateViewModel
import app.common.ui.shared.toolbar.ToolbarContainer
import app.main.shared.background.blur.SharedBlurredImageViewModel
import app.main.shared.image.ImageViewModel
import app.main.storefront.mylist.base.MyListContract
import app.main.storefront.mylist.page.MyListPresenter
import app.main.storefront.mylist.page.MyListViewModel
import app.main.storefront.navigation.TabNavigator
import be.pellatix.lfvp.storefront.domain.Row
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class MyListPageFragment : Fragment(), MyListContract, ContentHost, RowListener {
  private var presenter: MyListPresenter? = null

  private val myListViewModel: MyListViewModel by viewModel()

  private val listStateViewModel: ListStateViewModel by viewModel()

  private val imageViewModel: ImageViewModel by inject()

  private val sharedBlurredImageViewModel: SharedBlurredImageViewModel
      by sharedViewModel(named("sharedBlurredImageViewModel"))


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The lifecycle owner and the current tab are passed as lambdas, so they are read when the
    // presenter asks for them rather than now; the tab is null when the activity is not a
    // TabNavigator.
    presenter = MyListPresenter(
        requireActivity(),
        { viewLifecycleOwner},
        arguments,
        myListViewModel,
        listStateViewModel,
        this,
        { (activity as? TabNavigator)?.currentTab() },
        childFragmentManager,
        imageViewModel,
        onEmptyHook = { },
    )
    return presenter!!.createView(inflater, container)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Later callbacks become no-ops until the next onCreateView builds a fresh presenter.
    presenter = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter?.onViewCreated(view)
  }

  override fun refresh() {
    presenter?.contentLoader?.load()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    presenter?.onConfigurationChanged(newConfig)
  }

  override fun setRow(row: Row) {
    // Only a Row.MyList is accepted; any other Row subtype makes the cast throw
    // ClassCastException.
    presenter?.listAdapter()?.submitList(row as Row.MyList)
    presenter?.currentRow = row
  }

  override fun attachRecyclerView(recyclerView: RecyclerView) {
    // If the presenter is gone, the RecyclerView keeps whatever adapter it already had.
    presenter?.let { recyclerView.adapter = it.listAdapter() }
  }

  override fun onEmptyHook() {
    // no-op
  }

  override fun showPage() {
    presenter?.contentLoader?.load()
    (activity as? ToolbarContainer)?.toolbarLayout()?.visibility = View.VISIBLE
  }

  override fun onResume() {
    super.onResume()
    // Loading on every resume means returning to the page reloads the list, as showPage and
    // refresh also do.
    presenter?.contentLoader?.load()
  }

  override fun onPause() {
    super.onPause()
    // The background is identified by this fragment together with the page key
    // "backgroundMyListPage".
    sharedBlurredImageViewModel.clearBackground(this, "backgroundMyListPage")
  }

}
