/*
 * Shows the user's saved list as a focusable grid, drawing everything from MyListViewModel's
 * state, action and error streams and sending adapter callbacks back to it. onCreateView builds
 * the binding by hand and throws if a required view is missing, and onViewCreated then wires the
 * adapter, the grid spacing, the click listeners and the three observers. Actions either navigate
 * through MyListNavigator or switch the toolbar tab through the activity-wide
 * StorefrontContainerViewModel. binding and adapter exist only between onCreateView and
 * onDestroyView, so later code reads them null-safely. Swipe-to-refresh is switched on in onResume
 * and off in onPause.
 */
package be.pellatix.lfvp.storefront.presentation

import adapter.StorefrontMyListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.pellatix.lfvp.designsystem.buttons.SecondaryButton
import be.pellatix.lfvp.storefront.domain.StorefrontContainerToolbarItemType
import blur.BlurredImageViewModel
import common.Refreshable
import common.ThemeAttributes
import be.pellatix.lfvp.storefront.databinding.EmptyViewBinding
import be.pellatix.lfvp.storefront.databinding.FragmentMyListBinding
import decoration.GridSpacingItemDecoration
import events.MyListAction
import events.MyListError
import feedback.Toasts
import listeners.FocusChangeListener
import listeners.RefreshListener
import navigation.MyListNavigator
import storefront.Attrs
import storefront.ErrorPresenter
import storefront.Ids
import storefront.Layouts
import viewmodel.MyListViewModel
import viewmodel.MyListViewModelImpl
import viewmodel.StorefrontContainerViewModel

/**
 * As StorefrontMyListAdapter.Listener, the fragment receives teaser clicks and deletions and
 * forwards them to the view model, and as Refreshable its refresh() does the same for outside
 * callers.
 */
class StorefrontMyListFragment : Fragment(), p50.a_2, StorefrontMyListAdapter.Listener, Refreshable {

    companion object

    /**
     * This delegate is read only by s() below, which passes it together with the property
     * reference.
     */
    private val scopeDelegate: q50.b_2 = q50.a_2.a(this)

    private var binding: FragmentMyListBinding? = null
    private var adapter: StorefrontMyListAdapter? = null

    /**
     * Kept in the fragment's own viewModelStore, so each fragment instance has its own list view
     * model; it is built on first access of viewModel.
     */
    private val viewModelLazy = run {
        val scope = ap.b_2.n0(this)
        createViewModelLazy(
            MyListViewModelImpl::class,
            storeProducer = { viewModelStore },
            factoryProducer = { qh.c_2.y(this, MyListViewModelImpl::class, null, null, scope) }
        )
    }
    private val viewModel: MyListViewModel
        get() = viewModelLazy.value

    /**
     * Kept in the activity's viewModelStore, so this fragment shares one instance with every other
     * requester in the activity; first access needs the fragment attached because of
     * requireActivity().
     */
    private val toolbarViewModelLazy = run {
        val scope = ap.b_2.n0(this)
        createViewModelLazy(
            StorefrontContainerViewModel::class,
            storeProducer = { requireActivity().viewModelStore },
            factoryProducer = { qh.c_2.y(requireActivity(), StorefrontContainerViewModel::class, null, null, scope) }
        )
    }
    private val toolbarViewModel
        get() = toolbarViewModelLazy.value

    private val navigator: MyListNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ap.b_2.n0(this).a({ ap.b_2.Q0(this) }, MyListNavigator::class, null)
    }

    private val errorPresenter: ErrorPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ap.b_2.n0(this).a(null, ErrorPresenter::class, null)
    }

    /**
     * The "sharedBlurredImageViewModel" qualifier plus the activity store give one shared blur
     * model, which onPause releases under the "backgroundStorefront" key.
     */
    private val blurViewModelLazy = run {
        val qualifier = b60.b_2("sharedBlurredImageViewModel")
        val scope = ap.b_2.n0(this)
        createViewModelLazy(
            BlurredImageViewModel::class,
            storeProducer = { requireActivity().viewModelStore },
            factoryProducer = { qh.c_2.y(requireActivity(), BlurredImageViewModel::class, qualifier, null, scope) }
        )
    }
    private val blurViewModel
        get() = blurViewModelLazy.value

    /**
     * Left empty, so focusing a teaser does not reach the view model.
     */
    override fun onTeaserFocused(teaserId: String) {
    }
    override fun onTeaserClicked(teaserId: String) {
        viewModel.onTeaserClicked(teaserId)
    }

    override fun onTeaserDeleted(teaserId: String) {
        viewModel.onTeaserDeleted(teaserId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate with a retry callback that calls viewModel.refresh(),
        // so a retry from the error presenter reloads the list.
        errorPresenter.register(this) {
            viewModel.refresh()
        }
        super.onCreate(savedInstanceState)
    }

    // Resolves the fragment-bound scope through its lifecycle delegate
    override fun s(): d60.i_2 = scopeDelegate.b(this, StorefrontMyListFragment::scopeDelegate)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(Layouts.fragment_storefront_mylist, container, false)
        // missingId is overwritten just before each required lookup, so when a lookup returns null
        // the final exception names exactly that ID; for example, if btnEdit is found but
        // empty_view is not, the message names empty_view.
        var missingId = Ids.btn_edit
        val btnEdit = b0.e_2.u(missingId, view)
        if (btnEdit != null) {
            missingId = Ids.empty_view
            val emptyView = b0.e_2.u(missingId, view)
            if (emptyView != null) {
                var missingEmptyId = Ids.btn_start_adding
                // Within the empty view, `also` assigns missingEmptyId before each check, so the
                // || chain stops at the first null and leaves that ID; for example, a missing
                // empty_image gives an error naming empty_image, not empty_label.
                val btnStartAdding = b0.e_2.u(missingEmptyId, emptyView) as SecondaryButton?
                if (btnStartAdding == null ||
                    b0.e_2.u(Ids.empty_image.also { missingEmptyId = it }, emptyView) as ImageView? == null ||
                    b0.e_2.u(Ids.empty_label.also { missingEmptyId = it }, emptyView) as TextView? == null
                ) {
                    val resourceName = emptyView.resources.getResourceName(missingEmptyId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val empty = EmptyViewBinding(btnStartAdding, emptyView as ConstraintLayout)
                // emptyViewTopBackground and, later, title are not null-checked, so the binding
                // holds null when the layout lacks them.
                val emptyViewTopBackground = b0.e_2.u(Ids.empty_view_top_background, view)
                missingId = Ids.recycler
                val recycler = b0.e_2.u(missingId, view) as RecyclerView?
                if (recycler != null) {
                    missingId = Ids.swipe_refresh
                    val swipeRefresh = b0.e_2.u(missingId, view) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        val title = b0.e_2.u(Ids.title, view) as TextView?
                        val root = view as ConstraintLayout
                        binding = FragmentMyListBinding(root, btnEdit, empty, emptyViewTopBackground, recycler, swipeRefresh, title)
                        return root
                    }
                }
            }
        }
        // Reached when any outer required lookup returned null; at that point missingId holds the
        // ID that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these lets the destroyed view hierarchy be freed while the fragment itself
        // lives on, for example on the back stack.
        adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        blurViewModel.release(this, "backgroundStorefront")
        // Removing the listener and disabling the control keeps a pull gesture from refreshing
        // while the fragment is paused.
        binding?.swipeRefresh?.setOnRefreshListener(null)
        binding?.swipeRefresh?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        binding?.swipeRefresh?.setOnRefreshListener(RefreshListener(this))
        binding?.swipeRefresh?.isEnabled = true
        // If focus was left on the edit button, it moves back to the grid when the fragment
        // resumes.
        if (binding?.btnEdit?.isFocused == true) {
            binding?.recycler?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = StorefrontMyListAdapter(this)

        // Requires binding from onCreateView; the cast is not null-safe and fails otherwise.
        val recycler = binding?.recycler as RecyclerView
        recycler.adapter = adapter
        recycler.onFocusChangeListener = FocusChangeListener(recycler, this)

        // The column count and spacing come from theme attributes resolved against the recycler's
        // context, so a theme can change the grid layout.
        val columnCount = ThemeAttributes.resolveInt(Attrs.storefrontColumnCount, recycler.context)
        val horizontalSpace = ThemeAttributes.resolveDimension(Attrs.swimlaneDetailItemSpacing, recycler.context)
        recycler.addItemDecoration(GridSpacingItemDecoration(columnCount, horizontalSpace))

        (binding?.recycler as? VerticalGridView)?.setSelectedPosition(0)

        binding?.btnEdit?.setOnClickListener { viewModel.onEditClicked() }
        binding?.empty?.btnStartAdding?.setOnClickListener { viewModel.onStartAddingClicked() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding?.swipeRefresh?.isRefreshing = state.isLoading

            binding?.btnEdit?.visibility = if (state.isEditVisible) View.VISIBLE else View.GONE
            binding?.btnEdit?.isSelected = state.isEditing
            (binding?.btnEdit as? TextView)?.text = state.editLabel
            binding?.title?.text = state.title

            adapter?.submit("my-list", state.items)
            // The empty state appears only after loading ends; with no items and isLoading true,
            // it stays hidden and the refresh spinner shows instead.
            val shouldShowEmptyState = state.items.isEmpty() && !state.isLoading
            binding?.empty?.root?.visibility = if (shouldShowEmptyState) View.VISIBLE else View.GONE
            // While the empty state shows, the edit button cannot take D-pad focus.
            binding?.btnEdit?.isFocusable = !shouldShowEmptyState

            if (shouldShowEmptyState) {
                // Focus moves to the start-adding button only if the grid held it, because an
                // emptied grid would otherwise leave focus on nothing visible.
                if (binding?.recycler?.hasFocus() == true) {
                    binding?.empty?.btnStartAdding?.requestFocus()
                }
            }
        }

        // Actions that match none of these branches are ignored.
        viewModel.action.observe(viewLifecycleOwner) { action ->
            when {
                // Going home is done by selecting the HOME toolbar item on the shared container
                // model, not through the navigator.
                action == MyListAction.GoToHome -> toolbarViewModel.selectToolbarItem(StorefrontContainerToolbarItemType.HOME)
                action == MyListAction.ShowLogin -> navigator.showLogin()
                action == MyListAction.ShowRegistration -> navigator.showRegistration()
                action is MyListAction.ShowDetail -> navigator.showDetail(action.target)
                action is MyListAction.Play -> navigator.play(action.target)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            when {
                error is MyListError.Displayable -> {
                    errorPresenter.show(error.error)
                }

                // Unexpected errors pass their throwable and a fixed message to k60.a_2.c, and a
                // toast shows the error's own message.
                error is MyListError.Unexpected -> {
                    k60.a_2.c(error.throwable, "Something went wrong inside the storefront mylist viewmodel")
                    Toasts.show(requireContext(), error.message)
                }
            }
        }
    }

    override fun refresh() {
        viewModel.refresh()
    }
}
