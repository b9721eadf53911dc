package be.pellatix.lfvp.uicomponents.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

private fun Context.resolve(@AttrRes attr: Int): TypedValue? =
    TypedValue().takeIf { theme.resolveAttribute(attr, it, true) }

/**
 * The colour the theme gives for [attr], read from the colour resource it points to; 0 when the
 * theme does not set it.
 */
fun Context.getAttributeColor(@AttrRes attr: Int): Int {
    val value = resolve(attr) ?: return 0
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/**
 * The resource (a style or text appearance) the theme gives for [attr]; 0 when the theme does not set it.
 */
fun Context.getAttrResId(@AttrRes attr: Int): Int = resolve(attr)?.resourceId ?: 0

/**
 * The dimension the theme gives for [attr] in pixels; [defaultValue] when the theme does not set it.
 */
fun Context.getAttributePixelSizeValue(@AttrRes attr: Int, defaultValue: Int): Int {
    val value = resolve(attr) ?: return defaultValue
    return if (value.type == TypedValue.TYPE_DIMENSION) {
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else {
        defaultValue
    }
}

/**
 * The drawable the theme gives for [attr] (a drawable or a colour); null when the theme does not set it.
 */
fun Context.getDrawableFromAttribute(@AttrRes attr: Int): android.graphics.drawable.Drawable? {
    val value = resolve(attr) ?: return null
    return if (value.resourceId != 0) ContextCompat.getDrawable(this, value.resourceId) else android.graphics.drawable.ColorDrawable(value.data)
}
