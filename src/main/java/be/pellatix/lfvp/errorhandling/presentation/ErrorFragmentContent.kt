/*
 * Builds the dialog's UI inside the contrast, Material theme and ripple providers, then decides
 * whether the device is a TV. Touch target enforcement is switched off on TV, and a
 * TransparentModalDialog is drawn with the model's footer and an ErrorModalBody that fills in the
 * content from the fragment.
 */
package be.pellatix.lfvp.errorhandling.presentation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.TransparentModalDialog
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ErrorFragmentContent(
    fragment: ErrorFragment,
) {
    LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                val context = LocalContext.current
                // Same form factor rule as ErrorFragment.onCreateView, reduced to a single TV
                // flag.
                val isTv = when {
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                } == FormFactorType.TV

                // Minimum touch target sizes only apply outside of TV.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides !isTv) {
                    // Read once per composition; each read goes back to the fragment arguments.
                    val errorModel = fragment.errorModel
                    // Bottom padding equals the navigation bar inset, so a 48dp bar gives 48dp of
                    // padding and keeps the footer clear of it.
                    val modifier = Modifier
                        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                    // The body is remembered per fragment, so recompositions reuse one
                    // ErrorModalBody instance until the fragment changes.
                    TransparentModalDialog(
                        modifier = modifier,
                        footer = errorModel.footer,
                        body = remember(fragment) { ErrorModalBody(fragment) },
                    )
                }
            }
        }
    }
}
