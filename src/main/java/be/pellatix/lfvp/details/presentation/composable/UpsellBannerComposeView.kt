/*
 * Hosts the composable UpsellBanner in a view hierarchy and maps each field of
 * UpsellBannerViewState onto the banner. It forwards the banner's two call-to-action clicks to
 * callbacks that the owning code assigns on this view. The highlighted flag in the state is passed
 * on as the banner's choice of whether to emphasize the first action.
 */
package be.pellatix.lfvp.details.presentation.composable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.details.presentation.viewstate.UpsellBannerViewState

@SuppressLint("ViewConstructor")
internal class UpsellBannerComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LfvpStateComposeView<UpsellBannerViewState>(context, attrs, 0) {

    init {
        isFocusable = true
    }

    /**
     * Both callbacks default to no-ops. They are plain properties, not Compose state, so assigning
     * them does not trigger recomposition; Content passes whichever lambdas are set at the time it
     * next composes.
     */
    internal var onPrimaryCallToActionClicked: () -> Unit = {}
    internal var onSecondaryCallToActionClicked: () -> Unit = {}

    @Composable
    override fun Content(viewState: UpsellBannerViewState, modifier: Modifier) {
        UpsellBanner(
            title = viewState.title,
            subTitle = viewState.subTitle,
            imageUrl = viewState.imageUrl,
            primaryCtaLabel = viewState.primaryCtaLabel,
            secondaryCtaLabel = viewState.secondaryCtaLabel,
            highlightFirstCta = viewState.highlighted,
            onPrimaryCallToActionClicked = onPrimaryCallToActionClicked,
            onSecondaryCallToActionClicked = onSecondaryCallToActionClicked,
            modifier = modifier,
        )
    }
}
