/*
 * Wraps three Compose constructors in top-level functions under the Java class StyleTokens. Java
 * code can then call StyleTokens.textStyle, shadow and borderStroke with plain positional
 * arguments.
 */
@file:JvmName("StyleTokens")

package be.pellatix.vtmgo.theme.gen

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// The token values of the generated style dictionaries, built for their Java getters.

@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily, lineHeight: TextUnit): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeight)

/**
 * Takes blurRadius first and maps each argument to Shadow by name, so its order differs from
 * Shadow's own.
 */
@JvmName("shadow")
fun shadow(blurRadius: Float, color: Color, offset: Offset): Shadow =
    Shadow(color = color, offset = offset, blurRadius = blurRadius)

@JvmName("borderStroke")
fun borderStroke(width: Dp, brush: Brush): BorderStroke = BorderStroke(width, brush)
