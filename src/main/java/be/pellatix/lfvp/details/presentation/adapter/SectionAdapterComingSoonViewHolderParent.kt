/*
 * Holds the coming-soon row, whose view is a nested Compose-backed state view that renders the
 * ComingSoon composable for the row's state with extra top and start padding.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.details.presentation.ComingSoon
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

/**
 * The coming-soon row; its view is built in code.
 */
internal class ComingSoonViewHolder(val binding: Parent) : SectionAdapter.SectionViewHolder(binding) {
/**
 * Constructed with context, attributes and default style like a regular view; the holder receives
 * an already-built instance.
 */
internal class Parent(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LfvpStateComposeView<SectionViewState.ComingSoon>(
    context,
    attrs,
    defStyleAttr
) {

    @Composable
    override fun Content(
        state: SectionViewState.ComingSoon,
        modifier: Modifier
    ) {
        // The two padding calls stack: top comes from the first resolve and start from the second,
        // each given four dp candidates, some null, from which resolve picks one.
        ComingSoon(
            state,
            modifier
                .padding(top = resolve(62::dp, 82::dp, null, 16::dp))
                .padding(start = resolve(0::dp, null, null, 100::dp))
        )
    }
}
}
