/*
 * Restart block that calls one of two composables again with the arguments it captured. classId 0
 * calls FormFactorAware with the four layout lambdas, and any other classId calls
 * Trace.LandscapeTeaser with a teaser state, two callbacks and a modifier. The composer passes it
 * a ComposerImpl and a boxed Integer, and it returns Unit after forwarding its stored changed and
 * flags words.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.tracing.Trace;

import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState$Default;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFactorAwareKt$$ExternalSyntheticLambda2 implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Function second;
    public final /* synthetic */ Object third;
    public final /* synthetic */ Function fourth;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int flags;

    public FormFactorAwareKt$$ExternalSyntheticLambda2(Object first, Function second, Object third, Function fourth, int changed, int flags, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        switch (this.classId) {
            case 0:
                // Setting the low bit of changed makes FormFactorAware skip re-applying its
                // fallbacks unless the composer reports its defaults as invalid. The
                // already-resolved layouts captured here are therefore reused as they are.
                FormFactorAwareKt.FormFactorAware((ComposableLambdaImpl) first, (ComposableLambdaImpl) second, (ComposableLambdaImpl) third, (ComposableLambdaImpl) fourth, composer, Updater.updateChangedFlags(changed | 1), flags);
                return Unit.INSTANCE;
            default:
                Trace.LandscapeTeaser((TeaserViewState$Default) first, (Function0) second, (Modifier) third, (Function0) fourth, composer, Updater.updateChangedFlags(changed | 1), flags);
                return Unit.INSTANCE;
        }
    }
}
