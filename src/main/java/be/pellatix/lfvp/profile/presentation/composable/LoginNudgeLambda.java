/*
 * One two-argument function class serves two composables. classId is fixed by whichever
 * constructor ran, and invoke uses it to send the stored changed value, modifier and click
 * callback either to HtmlUtils.LoginNudge or to Api21Impl.ViewAllTeaserContents. Both paths take
 * the composer as the first argument and return Unit.
 */
package be.pellatix.lfvp.profile.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.media3.ui.HtmlUtils;
import androidx.work.impl.Api21Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginNudgeLambda implements Function2 {
    // Selects which composable this shared lambda class renders
    public final int classId;
    public final int $changed;
    public final Modifier $modifier;
    public final Function0 $onClick;

    /**
     * The four-argument form sets classId 0, which selects LoginNudge, and the flags argument is
     * not kept.
     */
    public LoginNudgeLambda(int changed, Modifier modifier, Function0 onClick, int flags) {
        this.classId = 0;
        this.$changed = changed;
        this.$modifier = modifier;
        this.$onClick = onClick;
    }

    /**
     * The three-argument form sets classId 1, which invoke sends down the default branch.
     */
    public LoginNudgeLambda(Function0 onClick, Modifier modifier, int changed) {
        this.classId = 1;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        int id = this.classId;
        // The cast throws ClassCastException if a caller passes any other composer type, and the
        // second argument is never read.
        ComposerImpl impl = (ComposerImpl) composer;
        switch (id) {
            case 0: {
                // The stored changed value becomes LoginNudge's first argument, while the flags
                // are computed from 1 alone.
                int updatedChanged = Updater.updateChangedFlags(1);
                Modifier modifier = this.$modifier;
                Function0 onClick = this.$onClick;
                HtmlUtils.LoginNudge(this.$changed, modifier, onClick, impl, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                // This branch merges the stored changed value into the flags with bit 1 set, so 6
                // becomes 7 and 7 stays 7.
                int updatedChanged = Updater.updateChangedFlags(this.$changed | 1);
                Api21Impl.ViewAllTeaserContents(this.$onClick, this.$modifier, impl, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
