/*
 * Draws a profile text field inside a column layout node. It resolves the border and text colors
 * from the interaction source and the style dictionary tokens, builds a full text field color set
 * from tokens and theme colors, and emits a Material text field. All of this runs in a fixed order
 * within one invocation: the node is opened before the field and closed with end(true) after it,
 * so the field becomes the column's child. When nothing changed and the composer is skipping, the
 * whole body is skipped.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Colors
import androidx.compose.material.ColorsKt
import androidx.compose.material.ContentAlphaKt
import androidx.compose.material.ContentColorKt
import androidx.compose.material.DefaultTextFieldColors
import androidx.compose.material.TextFieldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.viewbinding.ViewBindings

import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.settings.`SettingsFragment$onCreateView$1$1`

/**
 * The fields are captured from the enclosing call. value and placeholder may be null, and
 * backgroundColor is a packed color used as the field background.
 */
class ProfileTextFieldContentLambda(
    private val styleDictionary: StyleDictionary,
    private val value: String?,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSourceImpl,
    private val backgroundColor: Long,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val placeholder: String?,
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    // The check (changed and 3) == 2 means no parameter changed. For example, changed = 6 gives 2,
    // so the body is skipped while skipping is on. changed = 7 gives 3, so the body runs.
    if ((changed and 3) == 2 && impl.skipping) {
      impl.skipToGroupEnd()
    } else {
      // Trace starts and ends are paired and are issued only while a trace is recording. This
      // start is matched by the end at the close of the else branch.
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "be.pellatix.lfvp.profile.presentation.composable.ProfileTextField.<anonymous>.<anonymous> (ProfileTextField.kt:37)")
      }
      // Copies the input typography token and replaces only its color, which becomes the normal
      // text color token.
      val styleDict = TextStyle.`copy_p1EtxEg$default`(styleDictionary.formTypographyInput,
          GapKt.getColor(styleDictionary.inputNormalTextColor), 0L, null, null, 0L, null, null,
          null, 0, 0L, null, null, 16777214)
      // One shape is built so that the drawn border and the text field share the same rounded
      // corners.
      val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
          styleDictionary.inputDefaultBorderRadius.toFloat())

      // Column node holding the text field
      val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
      val compositeKeyHash = Updater.getCurrentCompositeKeyHash(impl)
      val localMap = impl.currentCompositionLocalScope()
      // The column gets the empty Modifier. The caller's modifier goes to the text field instead,
      // wrapped with the border.
      val columnModifier = Actual_jvmKt.materializeModifier(impl, Modifier)
      val nodeFactory = ComposeUiNode.Constructor
      // Opens a node group that stays open until impl.end(true). Everything emitted before that
      // call becomes the column's child.
      impl.startReusableNode()
      // A new node is created while inserting. On recomposition the existing node is reused.
      if (impl.inserting) {
        impl.createNode(nodeFactory)
      } else {
        impl.useNode()
      }
      Updater.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
      Updater.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The hash is always written on first insertion. Later it is rewritten only if it differs
      // from the remembered value.
      if (impl.inserting || impl.rememberedValue() != compositeKeyHash) {
        impl.updateRememberedValue(compositeKeyHash)
        impl.apply(compositeKeyHash, setCompositeKeyHash)
      }
      Updater.set_impl(impl, columnModifier, ComposeUiNode.SetModifier)

      // A null value shows as an empty field.
      val text = value ?: ""
      // The border color follows the interaction state, using the normal, focus or hover token. No
      // disabled variant is given.
      val borderColor = (GapKt.resolveColorVariant(interactionSource,
          styleDictionary.inputNormalBorderColor, styleDictionary.inputFocusBorderColor,
          styleDictionary.inputHoverBorderColor, null, impl, 0, 8).value as Color).value
      val borderedModifier = ImageKt.border_xT4_qwU(styleDictionary.inputDefaultBorderWidth,
          borderColor, modifier, shape)

      var placeholderColor = GapKt.getColor(styleDictionary.inputNormalPlaceholderColor)
      var unfocusedIndicatorColor = Color.Transparent
      val normalTextColor = GapKt.getColor(styleDictionary.inputNormalTextColor)
      val focusTextColor = GapKt.getColor(styleDictionary.inputFocusTextColor)
      val hoverTextColor = GapKt.getColor(styleDictionary.inputHoverTextColor)
      // The text color is resolved the same way as the border color, so the text changes color on
      // focus and hover.
      var textColor = (GapKt.resolveVariant(interactionSource, Color(normalTextColor),
          Color(focusTextColor), Color(hoverTextColor), null, impl, 0, 8) as Color).value
      val inputDisabledTextColor = GapKt.getColor(styleDictionary.inputDisabledTextColor)
      var background = backgroundColor

      // 0x17ff98 marks the text field colors that are left at their defaults
      if ((0x17ff98 and 1) != 0) {
        textColor = Color.`copy_wmQWz5c$default`(
            (impl.consume(ContentColorKt.LocalContentColor) as Color).value,
            (impl.consume(ContentAlphaKt.LocalContentAlpha) as Number).toFloat())
      }
      // Bits 1 and 2 of 0x17ff98 are clear, because its low byte 0x98 is 10011000. So textColor
      // keeps its token color, and disabledTextColor takes the inputDisabledTextColor token.
      val disabledTextColor = if ((2 and 0x17ff98) != 0) {
        Color.`copy_wmQWz5c$default`(textColor, ViewBindings.getDisabled(impl))
      } else {
        inputDisabledTextColor
      }
      // Bit 4 is clear as well, so background stays the caller's backgroundColor.
      if ((0x17ff98 and 4) != 0) {
        if (Updater.isTraceInProgress()) {
          Updater.traceEventStart(
              "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
        }
        val colors = impl.consume(ColorsKt.LocalColors) as Colors
        if (Updater.isTraceInProgress()) {
          Updater.traceEventEnd()
        }
        background = Color.`copy_wmQWz5c$default`(colors.getOnSurface_0d7_KjU(), 0.12f)
      }
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      // Each remaining color reads LocalColors again. The cursor uses the theme primary color, and
      // the error cursor uses the theme error color.
      val localColors = ColorsKt.LocalColors
      val colors = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val cursorColor = colors.getPrimary_0d7_KjU()
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors1 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val errorCursorColor = colors1.getError_0d7_KjU()
      val focusedIndicatorColor: Long
      // Bit 0x20 is clear, so the focused indicator takes unfocusedIndicatorColor, which is still
      // Transparent at this point.
      if ((0x17ff98 and 0x20) != 0) {
        if (Updater.isTraceInProgress()) {
          Updater.traceEventStart(
              "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
        }
        val themeColors = impl.consume(localColors) as Colors
        if (Updater.isTraceInProgress()) {
          Updater.traceEventEnd()
        }
        focusedIndicatorColor = Color.`copy_wmQWz5c$default`(themeColors.getPrimary_0d7_KjU(),
            ViewBindings.getHigh(impl))
      } else {
        focusedIndicatorColor = unfocusedIndicatorColor
      }
      // Bit 0x40 is clear, so unfocusedIndicatorColor stays Transparent before the disabled
      // indicator is derived from it.
      if ((0x17ff98 and 0x40) != 0) {
        if (Updater.isTraceInProgress()) {
          Updater.traceEventStart(
              "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
        }
        val themeColors = impl.consume(localColors) as Colors
        if (Updater.isTraceInProgress()) {
          Updater.traceEventEnd()
        }
        unfocusedIndicatorColor = Color.`copy_wmQWz5c$default`(themeColors.getOnSurface_0d7_KjU(),
            0.42f)
      }
      val disabledIndicatorColor = Color.`copy_wmQWz5c$default`(unfocusedIndicatorColor,
          ViewBindings.getDisabled(impl))
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors2 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val errorIndicatorColor = colors2.getError_0d7_KjU()
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors3 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      // Icon colors are onSurface at 0.54 alpha. Their disabled variants apply the disabled
      // content alpha.
      val leadingIconColor = Color.`copy_wmQWz5c$default`(colors3.getOnSurface_0d7_KjU(), 0.54f)
      val disabledLeadingIconColor = Color.`copy_wmQWz5c$default`(leadingIconColor,
          ViewBindings.getDisabled(impl))
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors4 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val trailingIconColor = Color.`copy_wmQWz5c$default`(colors4.getOnSurface_0d7_KjU(), 0.54f)
      val disabledTrailingIconColor = Color.`copy_wmQWz5c$default`(trailingIconColor,
          ViewBindings.getDisabled(impl))
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors5 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val errorTrailingIconColor = colors5.getError_0d7_KjU()
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors6 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      // The focused label uses primary at high alpha, and the unfocused label uses onSurface at
      // medium alpha. The disabled label derives from the unfocused one.
      val focusedLabelColor = Color.`copy_wmQWz5c$default`(colors6.getPrimary_0d7_KjU(),
          ViewBindings.getHigh(impl))
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors7 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val unfocusedLabelColor = Color.`copy_wmQWz5c$default`(colors7.getOnSurface_0d7_KjU(),
          ViewBindings.getMedium(impl))
      val disabledLabelColor = Color.`copy_wmQWz5c$default`(unfocusedLabelColor,
          ViewBindings.getDisabled(impl))
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
      }
      val colors8 = impl.consume(localColors) as Colors
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      val errorLabelColor = colors8.getError_0d7_KjU()
      // 0x80000 is bit 19. That bit is clear in 0x17ff98, whose digit 7 sets only bits 16 to 18,
      // so the placeholder keeps its token color.
      if ((0x80000 and 0x17ff98) != 0) {
        if (Updater.isTraceInProgress()) {
          Updater.traceEventStart(
              "androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
        }
        val themeColors = impl.consume(localColors) as Colors
        if (Updater.isTraceInProgress()) {
          Updater.traceEventEnd()
        }
        placeholderColor = Color.`copy_wmQWz5c$default`(themeColors.getOnSurface_0d7_KjU(),
            ViewBindings.getMedium(impl))
      }
      val disabledPlaceholderColor = Color.`copy_wmQWz5c$default`(placeholderColor,
          ViewBindings.getDisabled(impl))
      if (Updater.isTraceInProgress()) {
        Updater.traceEventStart(
            "androidx.compose.material.TextFieldDefaults.textFieldColors (TextFieldDefaults.kt:422)")
      }
      // The color set is passed by position, so any changed value must keep its place in this
      // argument order.
      val textFieldColors = DefaultTextFieldColors(textColor, disabledTextColor, cursorColor,
          errorCursorColor, focusedIndicatorColor, unfocusedIndicatorColor, errorIndicatorColor,
          disabledIndicatorColor, leadingIconColor, disabledLeadingIconColor, leadingIconColor,
          trailingIconColor, disabledTrailingIconColor, errorTrailingIconColor, background,
          focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor,
          placeholderColor, disabledPlaceholderColor)
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
      // Remembering the placeholder lambda reuses one instance across recompositions. That
      // instance captures placeholder and styleDictionary.
      val placeholderContent = ThreadMap_jvmKt.rememberComposableLambda(-1121050384,
          `SettingsFragment$onCreateView$1$1`(1, placeholder, styleDictionary), impl)
      // The field gets the shared interaction source, so its focus and hover states drive the
      // border and text colors computed above.
      TextFieldKt.TextField(text, onValueChange, borderedModifier, enabled, readOnly, styleDict,
          placeholderContent, null, keyboardOptions, keyboardActions, true, 1, 0,
          interactionSource, shape, textFieldColors, impl, 12582912)
      // Closes the column node opened by startReusableNode. This call must follow the text field
      // so that the field is emitted inside the column.
      impl.end(true)
      if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
      }
    }
  }
}
