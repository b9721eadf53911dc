/*
 * Adds the form factor and the given style dictionary as providers around UpsellInnerContent. It
 * is the step between UpsellBlurredContent and the themed screen.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider

@Composable
internal fun UpsellStyleContent(
    lfvpStyleDictionary: LfvpStyleDictionary,
    fragment: UpsellFragment,
) {
    FormFactorProvider {
        LfvpStyleDictionaryProvider(lfvpStyleDictionary) {
            UpsellInnerContent(fragment)
        }
    }
}
