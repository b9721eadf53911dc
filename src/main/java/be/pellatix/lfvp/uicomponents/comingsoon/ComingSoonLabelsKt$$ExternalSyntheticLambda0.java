/*
 * Wraps one of three composable calls in a two-argument function object so that the call can be
 * invoked again later. The constructor captures the content, modifier, changed bits, flags and a
 * selector. On each invoke, the selector picks which call receives them, and Unit is returned.
 */
package be.pellatix.lfvp.uicomponents.comingsoon;

import androidx.compose.material.Strings;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.work.Operation$State;

import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState$AdState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.TypesJVMKt;

public final class ComingSoonLabelsKt$$ExternalSyntheticLambda0 implements Function2 {

    public final /* synthetic */ int changed;
    public final /* synthetic */ Object content;
    public final /* synthetic */ int flags;
    public final /* synthetic */ Modifier modifier;
    /**
     * Selects the target: 0 and 1 expect a ComingSoonLabel as content, and any other value expects
     * a PlayerState$AdState.
     */
    public final /* synthetic */ int switching_field;

    public ComingSoonLabelsKt$$ExternalSyntheticLambda0(Object content, Modifier modifier, int i, int i2, int i3) {
        this.switching_field = i3;
        this.content = content;
        this.modifier = modifier;
        this.changed = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        switch (this.switching_field) {
            case 0:
                // Every branch ORs 1 into the captured changed bits before passing them through
                // Updater.updateChangedFlags.
                TypesJVMKt.ComingSoonLabels((ComingSoonLabel) this.content, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            case 1:
                Strings.ComingSoonLabelsOverlay((ComingSoonLabel) this.content, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            default:
                // Any switching_field other than 0 or 1 lands here; content that is not a
                // PlayerState$AdState fails this cast with ClassCastException.
                Operation$State.AdLabel((PlayerState$AdState) this.content, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
