/*
 * Applies the innermost theming for the upsell screen: contrast colors built from the style
 * dictionary, the Material theme and the ripple configuration. It then renders UpsellScreen with
 * the fragment's view state, its resource provider and UpsellTitleSetter.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun UpsellInnerContent(
    fragment: UpsellFragment,
) {
    LfvpContrastColorProvider(defaultContrastProvider(getLfvpStyleDictionary())) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                val context = LocalContext.current
                // Recomputes the form factor the same way UpsellFragment.onCreateView does, but
                // from the composition's context. is_tv wins, then a smallest width of 600dp or
                // more, else phone.
                val isTv = when {
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                } == FormFactorType.TV
                // the minimum touch target size is only enforced off TV
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides !isTv) {
                    // Reading fragment.viewState here throws when the view state argument is
                    // missing.
                    UpsellScreen(
                        fragment.viewState,
                        fragment.resourceProvider,
                        UpsellTitleSetter,
                    )
                }
            }
        }
    }
}
