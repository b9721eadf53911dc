/*
 * Wraps a composable content lambda and, depending on classId, runs it as the body of one of
 * several provider lambdas, each marked by its own trace event name. Composition calls invoke with
 * a ComposerImpl and a changed-flags number, and invoke casts them and sends them to one private
 * method. Ten of those methods share one shape: they skip the group when nothing changed and the
 * composer is skipping, and otherwise run content between optional trace start and end calls. Id 0
 * works differently. It builds a Colors set from the style dictionary and passes
 * WorkContinuation.MaterialTheme a new instance with id 6 that wraps the same content, so the
 * content then runs through invoke6 inside that call.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.material.ColorsKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.work.WorkContinuation

/**
 * Content lambdas of the design system providers; [classId] selects which provider's content is run.
 */
class `MaterialThemeKt$MaterialThemeProvider$1`(val content: ComposableLambdaImpl, val classId: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        // A composer that is not a ComposerImpl, or a changed value that is not a Number, fails
        // these casts and throws before any content runs.
        val composerImpl = composer as ComposerImpl
        val changedFlags = (changed as Number).toInt()
        // Ids map to methods out of numeric order, so 4 runs invoke1 and 0 runs invoke7, and any
        // id outside 0..9, such as 10 or -1, falls through to invoke11.
        when (classId) {
            4 -> invoke1(composerImpl, changedFlags)
            7 -> invoke2(composerImpl, changedFlags)
            3 -> invoke3(composerImpl, changedFlags)
            1 -> invoke4(composerImpl, changedFlags)
            2 -> invoke5(composerImpl, changedFlags)
            6 -> invoke6(composerImpl, changedFlags)
            0 -> invoke7(composerImpl, changedFlags)
            8 -> invoke8(composerImpl, changedFlags)
            5 -> invoke9(composerImpl, changedFlags)
            9 -> invoke10(composerImpl, changedFlags)
            else -> invoke11(composerImpl, changedFlags)
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }

    /**
     * Runs for classId 4 and traces as the LfvpStyleDictionaryProvider lambda.
     */
    private fun invoke1(composer: ComposerImpl, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
        // example, changed 6 gives 6 and 3 = 2 and may skip, while changed 0 or 1 always runs
        // content.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider.<anonymous> (LfvpStyleDictionary.kt:33)")
            }
            // Passes 0 as the changed flags, so the content receives none of this call's flags.
            content.invoke(composer, 0)
            // Ends the trace only while tracing is active, pairing with the start above.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 7 and traces as the LfvpWindowInformationProvider lambda.
     */
    private fun invoke2(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider.<anonymous> (WindowInfoProvider.kt:59)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 3 and traces as the _ProvideContrastingColor lambda.
     */
    private fun invoke3(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem._ProvideContrastingColor.<anonymous> (ContrastColorProvider.kt:64)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 1 and traces as the LfvpLocalBlurredBitmapProvider lambda.
     */
    private fun invoke4(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider.<anonymous> (BlurredBitmapProvider.kt:17)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 2 and traces as the LfvpContrastColorProvider lambda.
     */
    private fun invoke5(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpContrastColorProvider.<anonymous> (ContrastColorProvider.kt:54)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 6, the id that invoke7 gives its nested wrapper, so here content is the
     * theme body running inside WorkContinuation.MaterialTheme.
     */
    private fun invoke6(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.MaterialThemeProvider.<anonymous>.<anonymous> (MaterialTheme.kt:26)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 0; unlike the other methods, it never calls content directly and instead
     * hands it on through a nested wrapper.
     */
    private fun invoke7(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.MaterialThemeProvider.<anonymous> (MaterialTheme.kt:16)")
            }
            // Each color reads the style dictionary again from the current composer; primary and
            // secondary use the same baseColorPrimaryDefault token, and the fifth argument repeats
            // the baseColorTextDefault token used for onSurface.
            val primary = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorPrimaryDefault)
            // primaryVariant is fixed to black and does not follow the style dictionary.
            val primaryVariant = Color.Black
            val secondary = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorPrimaryDefault)
            val surface = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1)
            val onSurface = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorTextDefault)
            // The last argument masks the colors that keep their material defaults
            val colors = ColorsKt.`lightColors_2qZNXz8$default`(
                primary,
                primaryVariant,
                secondary,
                surface,
                GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorTextDefault),
                onSurface,
                2520
            )
            // The wrapper is remembered under a fixed key with this composer and reuses the same
            // content with id 6, so the theme call nests back into invoke6.
            WorkContinuation.MaterialTheme(
                colors,
                null,
                null,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1722365815,
                    `MaterialThemeKt$MaterialThemeProvider$1`(content, 6),
                    composer
                ),
                composer,
                3072
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 8 and traces as the PlayerControlsResourceProvider lambda.
     */
    private fun invoke8(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsResourceProvider.<anonymous> (VideoPlayerViewResourceProvider.kt:12)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 5 and traces as the LfvpLocalLfvpResProvider lambda.
     */
    private fun invoke9(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider.<anonymous> (LocalLfvpResProvider.kt:100)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 9 and traces as the StorefrontResourceProvider lambda.
     */
    private fun invoke10(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider.<anonymous> (StorefrontResourceProvider.kt:131)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Runs for classId 10 and for any id outside 0..9, tracing as the
     * CurrentEditingSwimlaneProvider lambda.
     */
    private fun invoke11(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.CurrentEditingSwimlaneProvider.<anonymous> (Dim.kt:41)")
            }
            content.invoke(composer, 0)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
