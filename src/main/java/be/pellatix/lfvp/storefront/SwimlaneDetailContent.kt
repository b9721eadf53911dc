/*
 * Builds the swimlane detail UI by having this function call itself with a step number, so that
 * each step wraps one provider around the next step until step 1 or 5 draws SwimlaneDetailScreen.
 * There are two chains that nest the same providers in the same order and differ only in their
 * numbers. Entry 0 runs 0, 4, 3, 2, 1. Any value outside 0 to 8, such as the fragment's 9, goes to
 * the else branch and runs 8, 7, 6, 5.
 */
package be.pellatix.lfvp.storefront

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
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R

/**
 * Top level UI entry point of [SwimlaneDetailFragment].
 *
 * Nests the providers in this order, [placeholder] selecting the step to compose:
 * * contrast colors
 * * material theme
 * * ripple configuration
 * * minimum interactive component enforcement (off on TV)
 * * the swimlane detail screen
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SwimlaneDetailFragment.SwimlaneDetailContent(placeholder:Int) {
    when(placeholder) {
        0 -> {
            LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                SwimlaneDetailContent(4)
            }
        }

        1, 5 -> {
            SwimlaneDetailScreen(context, this, viewModel)
        }

        2, 6 -> {
            val localContext = LocalContext.current
            // Only the is_tv resource decides this flag, because the tablet and phone results both
            // compare unequal to TV and so have the same effect.
            val isTv = (if (localContext.resources.getBoolean(R.bool.is_tv)) FormFactorType.TV
                else if (localContext.resources.configuration.smallestScreenWidthDp >= 600) FormFactorType.TABLET_SW600
                else FormFactorType.PHONE) == FormFactorType.TV
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides !isTv
            ) {
                // Each step keeps its own chain: 2 leads to 1 and 6 leads to 5, so both chains
                // reach the screen with the same providers around it.
                SwimlaneDetailContent(if (placeholder == 2) 1 else 5)
            }
        }

        3, 7 -> {
            LfvpRippleConfigurationProvider {
                SwimlaneDetailContent(if (placeholder == 3) 2 else 6)
            }
        }

        4, 8 -> MaterialThemeProvider {
            SwimlaneDetailContent(if (placeholder == 4) 3 else 7)
        }

        else -> {
            // This is the entry point for the second chain, used for any value from 9 upward and
            // for negative values.
            LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                SwimlaneDetailContent(8)
            }
        }
    }
}
