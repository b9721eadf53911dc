/*
 * Shows one collection's teasers in a RecyclerView and reacts to one-shot actions from a view
 * model built for that collection id. Once the view exists, it wires the back button, installs an
 * adapter with this fragment as its listener, then observes state and actions on the view
 * lifecycle. Errors are turned into an LfvpError and passed to a shared handler under a fixed tag
 * that this fragment also subscribes to. The adapter and its listener are dropped in
 * onDestroyView, while the fragment itself may live on.
 */
package be.pellatix.lfvp.collection.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.collection.R
import be.pellatix.lfvp.collection.databinding.FragmentCollectionBinding
import be.pellatix.lfvp.collection.di.CollectionContext
import be.pellatix.lfvp.collection.di.collectionViewModel
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import kotlinx.coroutines.launch

class CollectionFragment(val collectionCtx: CollectionContext) : Fragment() {

    /**
     * Built lazily through a factory. The collection id comes from the arguments, and a missing id
     * becomes an empty string. The localized coming-soon label is passed in. requireArguments
     * throws if the fragment has no arguments bundle.
     */
    internal val viewModel: CollectionViewModel by viewModels(
        factoryProducer = { viewModelFactory { initializer { collectionCtx.collectionViewModel(requireArguments().getString(ARG_COLLECTION_ID).orEmpty(), getString(R.string.coming_soon)) } } }
    )

    lateinit var binding: FragmentCollectionBinding

    /**
     * Nullable so it can be released in onDestroyView, since the fragment instance can outlive its
     * view.
     */
    var collectionAdapter: CollectionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener first stops the adapter from keeping a reference to this fragment.
        collectionAdapter?.setListener(null)
        collectionAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning from another screen also
        // counts as the screen being shown.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This uses the same tag that handleActions passes to the error handler. The callback does
        // nothing.
        subscribeOnErrorResponse(UNIQUE_ERROR_TAG, {})

        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The adapter is set up before observing. renderState uses a safe call, so a state that
        // arrives while no adapter exists would be skipped silently.
        initAdapter()
        subscribeToViewModel()
    }

    private fun initAdapter() {
        val collectionAdapter = CollectionAdapter().also {
            this.collectionAdapter = it
        }.also {
            it.setListener(this@CollectionFragment)
        }

        binding.recyclerView.run {
            adapter = collectionAdapter
            addItemDecoration(
                collectionCtx.topGradientDecoratorProvider.provideTopGradientDecorator(context)
            )
        }
    }

    private fun subscribeToViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderState(it)
        }
        viewModel.actions.observe(viewLifecycleOwner) {
            // Null actions are ignored.
            handleActions(it ?: return@observe)
        }
    }

    private fun renderState(collectionViewState: CollectionViewState) {
        collectionAdapter?.submitList(collectionViewState.teasers) {
            // Move TalkBack focus to the first teaser once the list has been updated
            if (binding.root.context.getSystemService(AccessibilityManager::class.java).isTouchExplorationEnabled) {
                // The posted delay runs after the updated list has had time to lay out, so child 0
                // is the first attached teaser. On an empty list it is null and no event is sent.
                binding.recyclerView.postDelayed({
                    val firstItem = binding.recyclerView.getChildAt(0)
                    firstItem?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 750L)
            }
        }
    }

    private fun handleActions(action: CollectionAction) {
        when (action) {
            is CollectionAction.NavigateToDetail ->
                collectionCtx.navigator.navigateToDetail(findNavController() as NavHostController, action.detailId)
            is CollectionAction.HandleError -> viewLifecycleOwner.lifecycleScope.launch {
                // The activity and nav controller are read when the coroutine runs, within the
                // view lifecycle scope.
                val activity = requireActivity()
                val navController = findNavController() as NavHostController
                // A Remote error already carries an LfvpError. An unknown collection or teaser
                // becomes a Generic error whose message embeds that error's string form.
                val lfvpError: LfvpError = when (val error = action.error) {
                    is CollectionError.Remote -> error.error
                    is CollectionError.UnknownCollection,
                    is CollectionError.UnknownTeaser -> {
                        LfvpError.Generic("Something went wrong with collection: $error")
                    }
                }

                collectionCtx.errorDataHandler.handleLfvpError(
                    activity,
                    navController,
                    lfvpError,
                    UNIQUE_ERROR_TAG,
                )
            }
        }
    }

    companion object {
        /** The route's argument: the id of the collection shown. */
        const val ARG_COLLECTION_ID = "collectionId"

        /**
         * Ties this fragment's error subscription to the errors it reports.
         */
        private const val UNIQUE_ERROR_TAG =
            "be.pellatix.lfvp.collection.presentation.CollectionFragment_UNIQUE_ERROR_TAG"
    }
}
