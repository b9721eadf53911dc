/*
 * Renders a single row for a details section: an icon and a label taken from a
 * SectionViewState.PlayUntilLabel, tinted and styled from the Lfvp style dictionary. As a
 * LfvpStateComposeView, it draws the state that reaches its Content override as a parameter,
 * together with the incoming modifier. Padding, icon size and the gap between icon and text all
 * come from resolve calls. On the TV form factor the row's width is also capped.
 */
package be.pellatix.lfvp.details.presentation.composable

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState

class PlayUntilLabelView(
    context: Context,
    attrs: AttributeSet?,
) : LfvpStateComposeView<SectionViewState.PlayUntilLabel>(context, attrs, 0) {

    @Composable
    override fun Content(
        viewState: SectionViewState.PlayUntilLabel,
        modifier: Modifier,
    ) {
        // Sizes are resolved per form factor
        var labelModifier = modifier
            .padding(horizontal = resolve({ 16.dp }, { 24.dp }, null, { 100.dp }))
            .padding(bottom = resolve({ 16.dp }, null, null, { 20.dp }))

        // Only the TV form factor caps the row at 320.dp wide, and the cap is chained after both
        // paddings. On other form factors the label can stretch as far as the incoming modifier
        // allows.
        if (LocalFormFactor.current == FormFactor.Tv) {
            labelModifier = labelModifier
                .widthIn(max = 320.dp)
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = labelModifier
        ) {
            // The icon has no content description, so accessibility services announce only the
            // label text beside it.
            Icon(
                painter = painterResource(viewState.icon),
                contentDescription = null,
                modifier = Modifier.size(resolve({ 24.dp }, null, null, { 20.dp })),
                tint = getLfvpStyleDictionary().baseColorPrimaryDefault.getColor()
            )
            Gap(resolve({ 8.dp }, null, null, { 4.dp }), null)
            Text(
                text = viewState.label,
                style = getLfvpStyleDictionary().baseTypographyTextBoldSmall,
                color = getLfvpStyleDictionary().baseColorTextDefault.getColor(),
            )
        }
    }
}
