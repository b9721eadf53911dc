package be.pellatix.vtmgo.components.designsystem

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import be.pellatix.lfvp.designsystem.FontFamilyByNameResolver

/**
 * Resolves the brand font names of the style dictionaries to the device font of that name, in the
 * three weights the dictionaries use (400, 700, 900); a name the device lacks falls back to the
 * default family.
 */
fun vtmGoFontResolver(): FontFamilyByNameResolver = FontFamilyByNameResolver { name ->
    FontFamily(
        listOf(FontWeight.W400, FontWeight.W700, FontWeight.W900).map { weight ->
            Font(DeviceFontFamilyName(name), weight)
        }
    ) as FontListFontFamily
}
