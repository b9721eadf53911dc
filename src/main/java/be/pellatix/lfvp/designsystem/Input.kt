/*
 * A 56 dp tall text input whose background, border and text colours follow the focus, press and
 * hover state of one shared interaction source, with separate colours when disabled. The caller
 * owns the text. A locally remembered TextFieldValue only keeps the selection and composition; it
 * is rebuilt from the caller's value on each composition and written back after it by a
 * SideEffect. Edits are cut to maxLength and reported through onValueChange only when the text
 * really changes. A centre-key release calls onFocus and moves the cursor to the end.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun Input(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFocusChanged: (FocusState) -> Unit = {},
    onFocus: () -> Unit = {},
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions,
    textAlign: TextAlign,
    maxLength: Int?,
    focusRequester: FocusRequester,
) {
    val styleDictionary = lfvpStyleDictionary

    // One source is shared by the Box's colours and the BasicTextField, so the colours react to
    // the field's own focus, press and hover.
    val interactionSource = remember { MutableInteractionSource() }

    // The initial text is cut to maxLength. A null maxLength means no limit.
    var textFieldValue by remember {
        // The remember has no key, so this initial value is built only once; later caller values
        // reach the field through the synced copy below.
        mutableStateOf(TextFieldValue(text = value.take(maxLength ?: Int.MAX_VALUE)))
    }

    // The stored selection and composition are kept, while the text always follows the caller's
    // value.
    val textFieldValueSynced = textFieldValue.copy(text = value)

    // After each composition the stored value catches up with the caller's value.
    SideEffect {
        textFieldValue = textFieldValueSynced
    }

    // Resets whenever the caller's value changes. It lets callbacks that only move the selection
    // or cursor go unreported.
    var lastValue by remember(value) { mutableStateOf(value) }

    // The same rounded shape clips the content and draws the border, so the background stays
    // inside the rounded corners.
    val borderShape = RoundedCornerShape(styleDictionary.inputDefaultBorderRadius.dp)

    Box(
        modifier =
        modifier
            .clip(borderShape)
            .height(56.dp)
            .background(
                if (enabled) {
                    // Each resolveVariant call collects the interaction states on its own. With
                    // enabled false, the disabled colours are used whatever the interaction state.
                    resolveVariant(
                        interactionSource,
                        styleDictionary.inputNormalBackgroundColor.color,
                        styleDictionary.inputActiveBackgroundColor.color,
                        styleDictionary.inputHoverBackgroundColor.color,
                    )
                } else {
                    styleDictionary.inputDisabledBackgroundColor.color
                },
                RectangleShape,
            )
            .border(
                width = styleDictionary.inputDefaultBorderWidth,
                color =
                if (enabled) {
                    resolveVariant(
                        interactionSource,
                        styleDictionary.inputNormalBorderColor.color,
                        styleDictionary.inputActiveBorderColor.color,
                        styleDictionary.inputHoverBorderColor.color,
                    )
                } else {
                    styleDictionary.inputDisabledBorderColor.color
                },
                shape = borderShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Example: with maxLength 4 and the field holding "abcd", typing "e" gives "abcde", which
        // is cut to "abcd". That equals lastValue, so onValueChange is not called. A negative
        // maxLength makes take throw.
        BasicTextField(
            value = textFieldValueSynced,
            onValueChange = { newValue ->
                val newText = if (maxLength == null) newValue.text else newValue.text.take(maxLength)
                textFieldValue = newValue.copy(text = newText)
                if (newText != lastValue) {
                    // Recording the reported text stops a second report of the same text before
                    // the caller's new value arrives.
                    lastValue = newText
                    onValueChange(newText)
                }
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .let { if (textAlign != TextAlign.Center) it.padding(16.dp) else it }
                .onFocusChanged(onFocusChanged)
                .focusable()
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.DirectionCenter) {
                        onFocus()
                        // A collapsed selection at the text length puts the cursor after the last
                        // character, for example offset 4 for "abcd".
                        textFieldValue = textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
                        // Returning true consumes the centre-key release so the text field does
                        // not also handle it; every other key event is passed on.
                        true
                    } else {
                        false
                    }
                },
            enabled = enabled,
            textStyle =
            styleDictionary.formTypographyInput.copy(
                color =
                if (enabled) {
                    resolveVariant(
                        interactionSource,
                        styleDictionary.inputNormalTextColor.color,
                        styleDictionary.inputActiveTextColor.color,
                        styleDictionary.inputHoverTextColor.color,
                    )
                } else {
                    styleDictionary.inputDisabledTextColor.color
                },
                textAlign = textAlign,
            ),
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(styleDictionary.baseColorPrimaryDefault.color),
        )
    }
}

/**
 * The colour of a control in its state: pressed or focused is active, hovered is hover, else normal.
 */
@Composable
fun resolveVariant(interactionSource: MutableInteractionSource, normal: Color, active: Color, hover: Color): Color {
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    // The three states are independent, and the focused-or-pressed check comes first, so a field
    // that is both focused and hovered shows the active colour.
    return when {
        focused || pressed -> active
        hovered -> hover
        else -> normal
    }
}
