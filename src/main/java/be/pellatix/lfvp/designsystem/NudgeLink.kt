/*
 * Stacks two string resources in a column: the title in bold large type over the description in
 * regular medium type, both in the dictionary's default text colour.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.annotation.StringRes

/**
 * A title with the description under it that points the user elsewhere (no action in the app).
 */
@Composable
fun NudgeLink(@StringRes title: Int, @StringRes description: Int, modifier: Modifier = Modifier) {
    // The dictionary is read once, so both texts take their colour and type from the same
    // instance.
    val styleDictionary = lfvpStyleDictionary
    Column(modifier) {
        Text(
            text = stringResource(title),
            color = styleDictionary.baseColorTextDefault.color,
            style = styleDictionary.baseTypographyTextBoldLarge,
        )
        Text(
            text = stringResource(description),
            color = styleDictionary.baseColorTextDefault.color,
            style = styleDictionary.baseTypographyTextRegularMedium,
        )
    }
}
