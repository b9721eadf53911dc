package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * FormFactorProvider supplies this value to its content; FormFactorAware outside a provider
 * gets the default, Compact.
 */
val LocalFormFactor = compositionLocalOf { FormFactor.Compact }

/**
 * Shows exactly one of four layouts, picked by LocalFormFactor. Each missing layout falls back to
 * the next smaller one, as far as compactContent if needed.
 */
@Composable
fun FormFactorAware(
    compactContent: @Composable () -> Unit,
    mediumContent: @Composable () -> Unit = compactContent,
    expandedContent: @Composable () -> Unit = mediumContent,
    tvContent: @Composable () -> Unit = expandedContent,
) {
    when (LocalFormFactor.current) {
        FormFactor.Compact  -> compactContent()
        FormFactor.Medium   -> mediumContent()
        FormFactor.Expanded -> expandedContent()
        FormFactor.Tv       -> tvContent()
    }
}

/**
 * Works out the FormFactor and provides it to everything inside content.
 */
@Composable
fun FormFactorProvider(content: @Composable () -> Unit) {
    val isTv = LocalContext.current.resources.getBoolean(R.bool.is_tv)
    val windowInformation = LocalWindowInformation.current
    // Keyed on the tv flag and the window size, so the value is computed again when the window or
    // configuration changes them.
    val formFactor = remember(isTv, windowInformation) { formFactorOf(isTv, windowInformation.width, windowInformation.height) }
    CompositionLocalProvider(LocalFormFactor provides formFactor, content = content)
}

/**
 * Tv comes only from the is_tv resource; otherwise the size class of the smaller window dimension
 * decides. The breakpoints are 600 and 840: a 1000x800 window has a smaller side of 800, so it is
 * Medium; 700x400 is Compact.
 */
fun formFactorOf(isTv: Boolean, width: Float, height: Float): FormFactor {
    if (isTv) return FormFactor.Tv
    val smallerSide = minOf(width, height)
    val widthClass = when {
        smallerSide < 600 -> SizeClass.Width.Compact
        smallerSide < 840 -> SizeClass.Width.Medium
        else              -> SizeClass.Width.Expanded
    }
    return when (widthClass) {
        SizeClass.Width.Compact  -> FormFactor.Compact
        SizeClass.Width.Medium   -> FormFactor.Medium
        SizeClass.Width.Expanded -> FormFactor.Expanded
    }
}
