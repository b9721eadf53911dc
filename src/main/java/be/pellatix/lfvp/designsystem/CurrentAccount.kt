/*
 * Shows a two-line account header: a regular medium title from the resource provider over the
 * email in bold large, both in the dictionary's default text colour.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The account the user is signed in with: the res provider's title over the email address.
 */
@Composable
fun CurrentAccount(emailAddress: String, modifier: Modifier = Modifier) {
    // designSystemResProvider throws unless a res provider has been set, as LfvpProviders does.
    val styleDictionary = lfvpStyleDictionary
    Column(modifier) {
        Text(
            text = stringResource(designSystemResProvider.currentAccount.accountTitle),
            color = styleDictionary.baseColorTextDefault.color,
            style = styleDictionary.baseTypographyTextRegularMedium,
        )
        Text(
            text = emailAddress,
            color = styleDictionary.baseColorTextDefault.color,
            style = styleDictionary.baseTypographyTextBoldLarge,
        )
    }
}
