package be.pellatix.lfvp.collection.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.node.UiApplier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.BlockRunner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionElement
import androidx.work.impl.Api21Impl
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.designsystem.buttons.BackButton
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.errorhandling.models.LfvpError
import coil3.util.findNavController
import com.google.android.gms.common.zzac
import kotlinx.coroutines.launch
import kotlin.time.subscribeOnErrorResponse

class CollectionFragment(val collectionCtx: BlockRunner) : Fragment() {

    private val viewModel: CollectionViewModel by viewModels(
        factoryProducer = { viewModelFactory { initializer { CollectionViewModel(collectionCtx) } } }
    )

    lateinit var binding: NavDeepLinkBuilder

    var collectionAdapter: DownloadsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NavDeepLinkBuilder.inflate(inflater, container)
        return binding.root
    }

    /**
     * The fragment can outlive its view, so the adapter's listener reference back to this fragment
     * is cleared and the adapter dropped; initAdapter builds a new one when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        collectionAdapter?.setListener(null)
        collectionAdapter = null
    }

    override fun onResume() {
        // Runs on every resume, including when returning to this screen, not only on first
        // display.
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same tag as handleLfvpError below, so error responses come back to this
        // fragment.
        subscribeOnErrorResponse(UNIQUE_ERROR_TAG, {})

        (binding.graph as BackButton?)?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        initAdapter()
        subscribeToViewModel()
    }

    private fun initAdapter() {
        val collectionAdapter = DownloadsAdapter(1).also {
            this.collectionAdapter = it
        }.also {
            it.setListener(this@CollectionFragment)
        }

        (binding.intent as RecyclerView).run {
            adapter = collectionAdapter
            addItemDecoration(
                (collectionCtx.cancellationJob as TransactionElement.Key).provideTopGradientDecorator(context)
            )
        }
    }

    private fun subscribeToViewModel() {
        // Tied to the view lifecycle, so observers are removed in onDestroyView and are not
        // stacked when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderState(it)
        }
        viewModel.actions.observe(viewLifecycleOwner) {
            handleActions(it)
        }
    }

    private fun renderState(collectionViewState: CollectionViewState) {
        // The callback runs only after the new list has been committed to the adapter.
        collectionAdapter?.submitList(collectionViewState.teasers) {
            // Move TalkBack focus to the first teaser once the list has been updated
            if (Api21Impl.isTouchExplorationEnabled((binding.context as ConstraintLayout).context)) {
                (binding.intent as View).postDelayed({
                    // The 750 ms delay gives the RecyclerView time to lay out rows; with an empty
                    // list getChildAt(0) is null and no event is sent.
                    val firstItem = (binding.intent as RecyclerView).getChildAt(0)
                    firstItem?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 750L)
            }
        }
    }

    private fun handleActions(action: CollectionAction) {
        when (action) {
            is CollectionAction.HandleError -> viewLifecycleOwner.lifecycleScope.launch {
                val errorHandling = collectionCtx.scope as zzac
                val activity = requireActivity()
                val navController: NavHostController = findNavController()
                // Remote errors keep their own LfvpError; unknown collection or teaser errors
                // become a Generic error naming the error.
                val lfvpError: LfvpError = when (val error = action.error) {
                    is CollectionError.Remote -> error.error
                    is CollectionError.UnknownCollection,
                    is CollectionError.UnknownTeaser -> {
                        LfvpError.Generic("Something went wrong with collection: $error")
                    }
                }

                ((errorHandling.zzb as AtomicBoolean).inner as UiApplier).handleLfvpError(
                    activity,
                    navController,
                    lfvpError,
                    UNIQUE_ERROR_TAG,
                )
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name keeps this tag from clashing with other screens' tags.
         */
        private const val UNIQUE_ERROR_TAG =
            "be.pellatix.lfvp.collection.presentation.CollectionFragment_UNIQUE_ERROR_TAG"
    }
}
