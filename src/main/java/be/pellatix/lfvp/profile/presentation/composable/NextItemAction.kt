/*
 * Callable that selects the item after currentItemIndex, clamped so invoking it on the last item
 * reselects that item.
 */
package be.pellatix.lfvp.profile.presentation.composable

class NextItemAction(
    val items: List<UpDownSelectorItem>,
    val currentItemIndex: Int,
    val onItemSelected: (UpDownSelectorItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With 3 items and currentItemIndex 2, nextIndex stays 2 because lastIndex is 2.
        val nextIndex = (currentItemIndex + 1).coerceAtMost(items.lastIndex)
        val item = items[nextIndex]
        onItemSelected(item)
    }
}
