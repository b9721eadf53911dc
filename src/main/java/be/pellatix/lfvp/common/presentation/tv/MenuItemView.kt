package be.pellatix.lfvp.common.presentation.tv

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

/**
 * One item of the TV menu: a Compose view whose content follows the bound item and the expanded
 * and selected states, which are Compose state so that changing them recomposes the content.
 */
abstract class MenuItemView(context: Context) : AbstractComposeView(context) {
    private var item by mutableStateOf<TvMenuView.MenuItem?>(null)
    private var expandedState by mutableStateOf(false)
    private var selectedState by mutableStateOf(false)

    init {
        isFocusable = true
    }

    fun bind(menuItem: TvMenuView.MenuItem) {
        item = menuItem
    }

    open fun setExpanded(value: Boolean) {
        expandedState = value
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        selectedState = selected
    }

    override fun isSelected(): Boolean = selectedState

    @Composable
    abstract fun Content(item: TvMenuView.MenuItem, modifier: Modifier, expanded: Boolean, selected: Boolean)

    @Composable
    override fun Content() {
        item?.let { Content(it, Modifier, expandedState, selectedState) }
    }
}
