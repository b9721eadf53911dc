/*
 * Callable that selects the item before currentItemIndex, clamped so invoking it on the first item
 * reselects that item.
 */
package be.pellatix.lfvp.profile.presentation.composable

class PreviousItemAction(
    val currentItemIndex: Int,
    val onItemSelected: (UpDownSelectorItem) -> Unit,
    val items: List<UpDownSelectorItem>,
) : () -> Unit {
    override fun invoke() {
        // With currentItemIndex 0, previousIndex stays 0 instead of becoming -1.
        val previousIndex = (currentItemIndex - 1).coerceAtLeast(0)
        val item = items[previousIndex]
        onItemSelected(item)
    }
}
