/*
 * Frameless full-screen dialog that lists dropdown items in a snapping RecyclerView over a blurred
 * background. A view model is seeded from parcelable arguments, and its LiveData for items, the
 * selected item and the background bitmap drive the adapter and the background image. When an item
 * is clicked, the fragment updates the view model, publishes the chosen id and the caller's
 * context under the caller's result key, and pops the back stack. Every dismissal path fades the
 * view out before the base dismissal runs.
 */
package be.pellatix.lfvp.uicomponents.dropdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.designsystem.buttons.IconTransparentMediumButton
import be.pellatix.lfvp.uicomponents.databinding.FragmentDropdownBinding
import be.pellatix.lfvp.uicomponents.dropdown.adapter.DropdownAdapter
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import be.pellatix.lfvp.uicomponents.dropdown.viewmodel.DropdownViewModel

class DropdownFragment(
    private val viewModelFactory: ViewModelProvider.Factory
) : DialogFragment() {

    /**
     * The arguments are read again on each access. This throws if there are no arguments or the
     * ARG entry is missing.
     */
    private val args: DropdownArgs
        get() = requireNotNull(requireArguments().getParcelable<DropdownArgs>(ARG))

    private val viewModel: DropdownViewModel by viewModels(factoryProducer = { viewModelFactory })

    private lateinit var adapter: DropdownAdapter
    private lateinit var binding: FragmentDropdownBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, 0)
        adapter = DropdownAdapter(fragment = this)
        // Seeds the view model with the preselected id and the item list taken from the arguments.
        viewModel.init(args.selectedItemId, args.items)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDropdownBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val snapHelper = PagerSnapHelper()
        // The snap helper makes scrolling settle on a single item.
        snapHelper.attachToRecyclerView(binding.dropdownRcv as RecyclerView)
        (binding.dropdownRcv as RecyclerView).itemAnimator = null
        (binding.dropdownRcv as RecyclerView).adapter = adapter
        (binding.dropdownBtnClose as IconTransparentMediumButton).setOnClickListener { dismiss() }

        viewModel.selectedItem.observe(viewLifecycleOwner) { selectedItem ->
            if (adapter.selectedItemId != selectedItem?.id) {
                // Both positions are found before selectedItemId changes, because the old row is
                // located by the old id. If no item matches, indexOfFirst returns -1, and the
                // indices checks below skip that row. For example, on the first selection only the
                // new row is refreshed.
                val oldItem = adapter.items.indexOfFirst { item -> item.id == adapter.selectedItemId }
                val newItem = adapter.items.indexOfFirst { item -> item.id == selectedItem?.id }

                adapter.selectedItemId = selectedItem?.id
                if (oldItem in adapter.items.indices) adapter.notifyItemChanged(oldItem)
                if (newItem in adapter.items.indices) adapter.notifyItemChanged(newItem)
            }

            (binding.dropdownRcv as RecyclerView).post {
                (binding.dropdownRcv as RecyclerView).scrollToPosition(adapter.items.indexOf(selectedItem))
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (adapter.items != items) {
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.blurredBitmap.observe(viewLifecycleOwner) { bitmap ->
            (binding.dropdownBg as ImageView).setImageBitmap(bitmap)
        }

        // The content starts transparent and fades in once the view is created.
        binding.root.alpha = 0F
        binding.root.animate().alpha(1F).start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        animateDismissal(action = { super.onDismiss(dialog) })
    }

    override fun dismiss() {
        animateDismissal(action = { super.dismiss() })
    }

    override fun dismissAllowingStateLoss() {
        animateDismissal(action = { super.dismissAllowingStateLoss() })
    }

    private fun animateDismissal(action: () -> Unit) {
        // The binding exists only after onCreateView. If dismissal comes earlier, the action runs
        // at once with no animation.
        if (this::binding.isInitialized) {
            // The root fades out with the default duration, while the background takes
            // FADE_ANIM_DURATION (250 ms). The action waits only for the background animation to
            // end.
            binding.root.animate().alpha(0F).start()
            (binding.dropdownBg as ImageView).animate()
                .alpha(0F)
                .setDuration(FADE_ANIM_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        action()
                    }
                })
                .start()
        } else {
            action.invoke()
        }
    }

    fun onDropdownItemClicked(dropdownItem: DropdownItem) {
        // The view model is updated first, then the fragment result is sent on the activity's
        // fragment manager, then navigation pops this dialog.
        viewModel.selectItem(dropdownItem.id)
        requireActivity().supportFragmentManager.setFragmentResult(
            args.resultKey,
            bundleOf(
                SELECTED_DROPDOWN_ITEM_ID_ARG to dropdownItem.id,
                SELECTED_DROPDOWN_ITEM_CTX_ARG to args.ctx
            )
        )
        findNavController().popBackStack()
    }

    companion object {
        /**
         * These keys are fully qualified so they stay distinct inside shared argument and result
         * bundles.
         */
        private const val ARG = "be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG"
        const val SELECTED_DROPDOWN_ITEM_ID_ARG = "be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG"
        const val SELECTED_DROPDOWN_ITEM_CTX_ARG = "be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG"
        private const val FADE_ANIM_DURATION = 250L
    }
}
