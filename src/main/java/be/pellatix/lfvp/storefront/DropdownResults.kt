package be.pellatix.lfvp.storefront

import androidx.fragment.app.Fragment

/**
 * Hands each item picked in a DropdownFragment opened with baseResponseTag as its result key to
 * selectionCallback, with the ctx the dropdown was opened with, while this fragment's view exists.
 */
internal fun Fragment.subscribeOnDropDownItemChanges(
    baseResponseTag: String,
    selectionCallback: (itemId: String, ctx: String?) -> Unit,
) {
    requireActivity().supportFragmentManager.setFragmentResultListener(baseResponseTag, viewLifecycleOwner) { _, bundle ->
        selectionCallback(
            requireNotNull(bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG")),
            bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG"),
        )
    }
}
