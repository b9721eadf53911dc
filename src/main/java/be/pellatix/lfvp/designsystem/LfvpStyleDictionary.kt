/*
 * Holds the LfvpStyleDictionary in a composition local and picks its StyleDictionary for the
 * current form factor, so composables read form-factor-specific styles through
 * lfvpStyleDictionary.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

/**
 * With no provider above, reading this throws with the message below instead of falling back to a
 * default. As a static local, providing a new dictionary recomposes the whole provided content,
 * not only its readers.
 */
val LocalLfvpStyleDictionary = staticCompositionLocalOf<LfvpStyleDictionary> {
    error("No LfvpStyleDictionary provided: wrap the content in LfvpStyleDictionaryProvider")
}

@Composable
fun LfvpStyleDictionaryProvider(lfvpStyleDictionary: LfvpStyleDictionary, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalLfvpStyleDictionary provides lfvpStyleDictionary, content = content)
}

/**
 * The dictionary of the current form factor: small for Compact, medium for Medium, large for
 * Expanded and tv for Tv.
 */
val lfvpStyleDictionary: StyleDictionary
    @Composable
    @ReadOnlyComposable
    get() = LocalLfvpStyleDictionary.current.resolve(LocalFormFactor.current)

/**
 * On the JVM the property getter above is already named getLfvpStyleDictionary, so this function
 * needs another JVM name to avoid a signature clash.
 */
@JvmName("currentLfvpStyleDictionary")
@Composable
@ReadOnlyComposable
fun getLfvpStyleDictionary(): StyleDictionary = lfvpStyleDictionary

fun LfvpStyleDictionary.resolve(formFactor: FormFactor): StyleDictionary = when (formFactor) {
    FormFactor.Compact  -> small
    FormFactor.Medium   -> medium
    FormFactor.Expanded -> large
    FormFactor.Tv       -> tv
}

/**
 * The application's style dictionary, from its DesignSystemDependencyFactory.
 */
@Composable
fun rememberLfvpStyleDictionary(): LfvpStyleDictionary =
    rememberDesignSystemDependencyFactory(LocalContext.current).styleDictionary
