/*
 * Holds five shared composable bodies behind one invoke, chosen by id: a 48 dp icon inside an
 * animated-visibility block, two gaps inside lazy list items, and two date-picker button labels.
 * The three untyped parameters are the scope, the ComposerImpl and the changed-flags integer, and
 * each branch casts them. In branches 1 to 4, when the composer is skipping and the flags report
 * no change, the body jumps to the group end instead of emitting. Branch 0 always emits. Each
 * branch brackets its work with trace start and end calls when tracing is on.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`

import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt

import kotlin.jvm.JvmClassMappingKt
import kotlin.text.UStringsKt

/** Several composable singleton lambdas share this class; [id] selects which one runs. */
internal class MathDialogLambda1(private val id: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (id) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as ComposerImpl
                // The helper's result decides only whether a trace event starts; the icon is
                // emitted on every call.
                if (`CursorUtil$$ExternalSyntheticOutline0`.m(p3 as Number, scope, "\$this\$AnimatedVisibility")) {
                    Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ComposableSingletons\$MathDialogKt.lambda-1.<anonymous> (MathDialog.kt:160)")
                }
                // The painter comes from the design-system resource provider and the tint from the
                // style dictionary's modalDarkTextColor; no content description is set.
                IconKt.Icon_ww6aTOc(
                    UStringsKt.painterResource(
                        LocalLfvpResProviderKt.getDesignSystemResProvider(composer).mathDialogResProvider.upsellNudgeBody,
                        composer,
                        0
                    ),
                    null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 48f),
                    GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).modalDarkTextColor),
                    composer,
                    432,
                    0
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }

            1 -> {
                val itemScope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 carry no information about itemScope, the composer is asked
                // and adds 4 if the scope changed or 2 if not. Example: changed 16 becomes 18 for
                // an unchanged scope.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                // The gap is skipped only when the masked bits equal 18 and the composer allows
                // skipping. Example: 18 and 0x13 gives 18, so it skips. With 19, bit 0 is set, the
                // result is 19 and the gap is emitted. With 20 the result is 16, which also emits.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ComposableSingletons\$ProfilesOverviewItemKt.lambda-1.<anonymous> (ProfilesOverviewItem.kt:82)")
                    }
                    // Forwards itemScope's change bits (mask 0xe) and sets 0x30 for the next
                    // argument.
                    GapKt.Gap_uFdPcIQ_3(itemScope, 0f, null, composer, (changed and 0xe) or 0x30, 2)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            2 -> {
                val itemScope = p1 as LazyItemScopeImpl
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // The flag handling here is the same as in branch 1; only the trace label differs.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ComposableSingletons\$ProfilesOverviewItemKt.lambda-2.<anonymous> (ProfilesOverviewItem.kt:97)")
                    }
                    GapKt.Gap_uFdPcIQ_3(itemScope, 0f, null, composer, (changed and 0xe) or 0x30, 2)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            3 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // The RowScope is only cast, never compared, so only bits 0 and 4 decide skipping.
                // Example: 16 skips while the composer is skipping, and 17 always emits the label.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ComposableSingletons\$TvProfileDatePickerKt.lambda-1.<anonymous> (TvProfileDatePicker.kt:279)")
                    }
                    // The label text is looked up through the profile resource provider's
                    // datePicker entry on every composition.
                    TextKt.Text__4IGK_g(
                        JvmClassMappingKt.stringResource(
                            ProfileResourceProviderKt.getProfileResourceProvider(composer).datePicker.buttonLabelOne,
                            composer
                        ),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // This works like branch 3 but shows buttonLabelTwo; any id other than 0 to 3
                // lands here.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ComposableSingletons\$TvProfileDatePickerKt.lambda-2.<anonymous> (TvProfileDatePicker.kt:286)")
                    }
                    TextKt.Text__4IGK_g(
                        JvmClassMappingKt.stringResource(
                            ProfileResourceProviderKt.getProfileResourceProvider(composer).datePicker.buttonLabelTwo,
                            composer
                        ),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * There is one shared instance per id, and instance4 runs the else branch.
     */
    companion object {
        val instance0 =
            MathDialogLambda1(0)
        val instance1 =
            MathDialogLambda1(1)
        val instance2 =
            MathDialogLambda1(2)
        val instance3 =
            MathDialogLambda1(3)
        val instance4 =
            MathDialogLambda1(4)
    }
}
