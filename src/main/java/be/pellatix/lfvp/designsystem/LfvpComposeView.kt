package be.pellatix.lfvp.designsystem

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

/**
 * A view showing a design system composable, inside the design system's providers.
 */
abstract class LfvpComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    abstract fun Content(modifier: Modifier)

    @Composable
    final override fun Content() {
        LfvpProviders { Content(Modifier) }
    }
}

/**
 * A view showing a design system composable for the state bound to it; nothing shows until a
 * state is bound.
 */
abstract class LfvpStateComposeView<S : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var state by mutableStateOf<S?>(null)
        private set

    private var requestInitialFocus = false

    fun bind(state: S) {
        this.state = state
    }

    /**
     * With true, the view asks for focus once its content first shows.
     */
    fun setInitialFocus(requestFocus: Boolean) {
        requestInitialFocus = requestFocus
    }

    @Composable
    abstract fun Content(state: S, modifier: Modifier)

    @Composable
    final override fun Content() {
        val current = state ?: return
        LfvpProviders { Content(current, Modifier) }
        LaunchedEffect(Unit) {
            if (requestInitialFocus) requestFocus()
        }
    }
}
