package be.pellatix.lfvp.libs.common

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The resource the theme's attribute [attr] points to (a style, drawable or colour); 0 when the
 * theme does not set it.
 */
fun Context.getAttributeResourceId(@AttrRes attr: Int): Int =
    TypedValue().let { if (theme.resolveAttribute(attr, it, true)) it.resourceId else 0 }
