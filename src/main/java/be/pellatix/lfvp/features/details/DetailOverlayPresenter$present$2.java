/*
 * Runs as a coroutine body that shows a snackbar overlay on a fragment. It reads the overlay's id
 * and message and builds MarketingOverlayProps from them, "detail" and the details id. It wraps
 * those props with the tracking factory's analytics event tracker and hands the fragment, the
 * message and that wrapper to EdgeEffectCompat.show with the presenter's snackbarPresenter. Each
 * invoke goes through create, so every run starts at label 0.
 */
package be.pellatix.lfvp.features.details;

import androidx.core.widget.EdgeEffectCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.extractor.ts.UserDataReader;

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps;
import be.pellatix.lfvp.common.SnackbarFunctionalTracking;
import be.pellatix.lfvp.details.domain.Details;
import be.pellatix.lfvp.details.domain.Overlay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.openid.appauth.internal.Logger;

// Shows the overlay's snackbar message on the fragment, with marketing overlay tracking attached.
public final class DetailOverlayPresenter$present$2 extends SuspendLambda implements Function2 {
    public int label;
    public final DetailOverlayPresenter this$0;
    public final Fragment $fragment;
    public final Overlay $overlay;
    public final Details $details;

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((DetailOverlayPresenter$present$2) create((CoroutineScope) o, (Continuation) o1))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 are ever set by this body.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // This is a resume after show suspended, so only a failure is rethrown and nothing is
            // shown again.
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            DetailOverlayPresenter presenter = this$0;
            Logger snackbarPresenter = presenter.snackbarPresenter;
            // The cast requires an Overlay.Snackbar. Any other Overlay fails here with
            // ClassCastException before anything is shown.
            Overlay.Snackbar snackbar = (Overlay.Snackbar) $overlay;
            String message = snackbar.message;
            SnackbarFunctionalTracking.Factory snackbarFunctionalTrackingFactory = presenter.snackbarFunctionalTrackingFactory;
            MarketingOverlayProps props = new MarketingOverlayProps(1, "detail", snackbar.id, message, $details.id);
            UserDataReader reader = new UserDataReader(snackbarFunctionalTrackingFactory.analyticsEventTracker, props);
            // The label is set before the call, so a resume after suspension takes the label-1
            // branch instead of showing the snackbar twice.
            this.label = 1;
            if (EdgeEffectCompat.show(snackbarPresenter, $fragment, message, reader, this) == singletons) {
                return singletons;
            }
        }
        // This is reached both when show finished without suspending and after a resume.
        return Unit.INSTANCE;
    }

    public DetailOverlayPresenter$present$2(DetailOverlayPresenter presenter, Fragment fragment, Overlay overlay,
            Details details, Continuation continuation) {
        // The 2 is the arity matching Function2's scope and continuation arguments.
        super(2, continuation);
        this$0 = presenter;
        $fragment = fragment;
        $overlay = overlay;
        $details = details;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        Overlay overlay = $overlay;
        Details details = $details;
        return new DetailOverlayPresenter$present$2(this$0, $fragment, overlay, details, continuation);
    }
}
