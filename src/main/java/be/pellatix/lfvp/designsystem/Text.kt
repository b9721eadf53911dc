/*
 * Models display text as a parcelable sealed type that holds either a literal string or a string
 * resource id. It can be resolved to a String with a Context or inside composition. All three Text
 * composables end in one BasicText: the String overload wraps its argument in Str, and the
 * interaction overload first resolves a colour from the interaction source. Moshi serialises the
 * type through the polymorphic adapter, which labels each object under "type".
 */
package be.pellatix.lfvp.designsystem

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A text to show: a plain string or a string resource.
 */
sealed class Text : Parcelable {

    /**
     * Literal text, returned unchanged by both resolve functions.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Str(val s: String) : Text()

    /**
     * The id must name a string resource; resolve looks it up in the current resources each time.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class StrRes(@StringRes val id: Int) : Text()

    /**
     * Use this outside composition wherever a Context is at hand; the composable resolve below
     * covers code inside composition.
     */
    fun resolve(context: Context): String = when (this) {
        is Str    -> s
        is StrRes -> context.getString(id)
    }

    /**
     * Moshi picks the subtype by its label. A Text subtype without a withSubtype entry here cannot
     * be written, and an unknown label cannot be read, because no fallback is set.
     */
    companion object {
        /**
         * The subtype travels under "type", labelled with its class name.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<Text> =
            PolymorphicJsonAdapterFactory.of(Text::class.java, "type")
                .withSubtype(Str::class.java, "Str")
                .withSubtype(StrRes::class.java, "StrRes")
    }
}

/**
 * Goes through stringResource, so it can only run inside composition.
 */
@Composable
fun Text.resolve(): String = when (this) {
    is Text.Str    -> s
    is Text.StrRes -> stringResource(id)
}

/**
 * Shows a Text in the given style; color, fontSize and textAlign, when given, override the
 * style's.
 */
@Composable
fun Text(
    text: Text,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = TextStyle.Default,
) {
    // merge overrides the style only with specified values. Color.Unspecified,
    // TextUnit.Unspecified and a null textAlign, which is mapped to TextAlign.Unspecified, keep
    // the style's own values. For example, a style with a white colour and color = Color.Red gives
    // red text.
    BasicText(
        text = text.resolve(),
        modifier = modifier,
        style = style.merge(color = color, fontSize = fontSize, textAlign = textAlign ?: TextAlign.Unspecified),
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * Shows a plain string in the given style.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = TextStyle.Default,
) {
    // Delegates to the Text overload, so plain strings share the same rendering path.
    Text(Text.Str(text), modifier, color, fontSize, textAlign, maxLines, overflow, style)
}

/**
 * Shows a Text whose colour follows the interaction state of [interactionSource]: focus, then
 * hover, then press.
 */
@Composable
fun Text(
    text: Text,
    color: ColorInteractionState,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = TextStyle.Default,
) {
    // The variants are passed in the order normal, focus, hover, active. Reading currentColor
    // through the delegate subscribes this composable, so it recomposes when the interaction state
    // changes.
    val currentColor by interactionSource.resolveColorVariant(color.normal, color.focus, color.hover, color.active)
    // fontSize is not forwarded, so it stays unspecified and the style's font size applies.
    Text(
        text = text,
        modifier = modifier,
        color = currentColor,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}
