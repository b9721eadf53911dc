/*
 * Shows the buy-or-rent choice as a dark modal. Its body lists the offer title, the asset title
 * and a description from the details resource provider, then two buttons. The subscription action
 * is the primary button and the rental action the secondary one. Dismissing the dialog goes to
 * onBackPress.
 */
package be.pellatix.lfvp.details.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.ModalBody
import be.pellatix.lfvp.designsystem.ModalBodyItem
import be.pellatix.lfvp.designsystem.ModalStyle
import be.pellatix.lfvp.details.presentation.composable.LocalDetailsResourceProviderCompositionLocal
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.designsystem.DarkModalDialog as DesignSystemDarkModalDialog

/**
 * The buy-or-rent dialog on the dark modal: the offer's title, the asset, and a button for each
 * offer; back or a tap outside closes it.
 */
@Composable
internal fun DarkModalDialog(
    onStartSubscription: () -> Unit,
    onStartRental: () -> Unit,
    onBackPress: () -> Unit,
    viewState: TvodUpsellViewModel.ViewState,
) {
    // The resource provider must be supplied by an enclosing ProvideDetailsResourceProvider;
    // otherwise reading it throws.
    val resources = LocalDetailsResourceProviderCompositionLocal.current
    // A dismiss request runs the same callback as back.
    DesignSystemDarkModalDialog(onDismissRequest = onBackPress) {
        // The items are drawn in list order, so the two buttons stay below the texts.
        ModalBody(
            items = listOf(
                ModalBodyItem.Title(viewState.title),
                ModalBodyItem.Text(viewState.assetTitle),
                ModalBodyItem.Text(stringResource(resources.tvodUpsellDescription)),
                ModalBodyItem.PrimaryButton(stringResource(R.string.tvod_upsell_start_subscription), onStartSubscription),
                ModalBodyItem.NonPrimaryButton(stringResource(R.string.tvod_upsell_start_rental), onStartRental),
            ),
            style = ModalStyle.DARK,
        )
    }
}
