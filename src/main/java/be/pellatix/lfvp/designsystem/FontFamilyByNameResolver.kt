package be.pellatix.lfvp.designsystem

import androidx.compose.ui.text.font.FontListFontFamily

/**
 * Turns a font name of the style dictionaries (basePrimaryFont, baseHeroFont, baseCharacterFont)
 * into the font family their text styles use.
 */
fun interface FontFamilyByNameResolver {
    fun resolve(name: String): FontListFontFamily
}
