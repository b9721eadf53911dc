/*
 * Restart block that calls Strings.NudgeLink again with the two ints and the Modifier$Companion it
 * captured. It accepts a ComposerImpl and a boxed Integer and returns Unit.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.material.Strings;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier$Companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NudgeLinkKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ int first;
    public final /* synthetic */ int second;
    public final /* synthetic */ Modifier$Companion third;

    public NudgeLinkKt$$ExternalSyntheticLambda0(int first, int second, Modifier$Companion companion, int unused) {
        this.first = first;
        this.second = second;
        this.third = companion;
    }

    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The changed word is always built from 1 alone, not from any changed word the caller
        // first passed.
        Strings.NudgeLink(this.first, this.second, this.third, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
