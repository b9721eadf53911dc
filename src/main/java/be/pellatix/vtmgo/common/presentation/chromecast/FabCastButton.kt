/*
 * A layout that inflates fab_chromecast_button into itself and exposes the MediaRouteButton inside
 * it as the button that CastButtonHelper controls.
 */
package be.pellatix.vtmgo.common.presentation.chromecast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.MediaRouteButton
import be.pellatix.vtmgo.common.R

class FabCastButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    CastButton {

    init {
        View.inflate(context, R.layout.fab_chromecast_button, this)
    }

    override val button: MediaRouteButton get() = buttonLazy.value

    /**
     * The lookup runs on first access and is then cached. This is only possible because init has
     * already inflated the child views.
     */
    private val buttonLazy = lazy(ButtonFinder())

    private inner class ButtonFinder : () -> MediaRouteButton {
        override fun invoke(): MediaRouteButton = findViewById(R.id.common_media_router_button)
    }
}
