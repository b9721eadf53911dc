/*
 * Three Gap spacers that add fixed empty space along their scope's axis: a width in a row, a
 * height in a column, and a square of the given size in a lazy list item.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A null modifier is treated as the plain Modifier, so passing null still gives a spacer of the
 * given width.
 */
@Composable
fun RowScope.Gap(
    width: Dp,
    modifier: Modifier? = Modifier,
) {
    Spacer(modifier = (modifier ?: Modifier).width(width = width))
}

@Composable
fun ColumnScope.Gap(
    height: Dp,
    modifier: Modifier? = Modifier,
) {
    Spacer(modifier = (modifier ?: Modifier).height(height = height))
}

@Composable
fun LazyItemScope.Gap(
    size: Dp,
    modifier: Modifier? = Modifier,
) {
    Spacer(modifier = (modifier ?: Modifier).size(size = size))
}
