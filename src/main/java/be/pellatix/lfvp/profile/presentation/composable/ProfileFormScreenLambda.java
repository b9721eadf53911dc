/*
 * One two-argument function class serves two composables. The constructor taking a
 * ProfileForm$State sets classId 0, and invoke then calls ListenableFutureKt.ProfileFormScreen.
 * The constructor taking a SharingDetectedViewModel$State sets classId 1, and invoke then calls
 * SharingDetectedWizardFragmentKt.SharingDetectedScreen. The fields are typed broadly enough to
 * hold either argument set, and each branch casts them back to the types it expects. For that
 * reason, classId and the stored values must always come from the same constructor.
 */
package be.pellatix.lfvp.profile.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier$Companion;
import androidx.work.ListenableFutureKt;

import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel$State;
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragmentKt;
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm$State;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProfileFormScreenLambda implements Function2 {
    // Selects which screen this shared lambda class renders
    public final int classId;
    /**
     * Holds either state type, and only the branch matching classId casts it.
     */
    public final Object state;
    public final Function1 onPrimaryAction;
    public final Function1 onSecondaryAction;
    public final Function1 onFirstSwitchChange;
    public final Function1 onSecondSwitchChange;
    public final Function0 onBackClick;
    /**
     * These three generic Function fields hold Function1 or Function3 values for the profile form
     * and Function0 values for the sharing screen.
     */
    public final Function onFirstValueChange;
    public final Function onSecondValueChange;
    public final Function actionContent;
    /**
     * Holds a Modifier$Companion for the profile form but a Function0 callback for the sharing
     * screen.
     */
    public final Object modifier;

    /**
     * Sharing-screen constructor: arguments are stored by position, so names such as
     * onFirstValueChange and modifier just hold the seventh to tenth callbacks here. The changed
     * argument is not kept.
     */
    public ProfileFormScreenLambda(SharingDetectedViewModel$State state, Function1 onPrimaryAction,
            Function1 onSecondaryAction, Function1 onFirstSwitchChange, Function1 onSecondSwitchChange,
            Function0 onBackClick, Function0 onFirstValueChange, Function0 onSecondValueChange,
            Function0 actionContent, Function0 modifier, int changed) {
        this.classId = 1;
        this.state = state;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onFirstSwitchChange = onFirstSwitchChange;
        this.onSecondSwitchChange = onSecondSwitchChange;
        this.onBackClick = onBackClick;
        this.onFirstValueChange = onFirstValueChange;
        this.onSecondValueChange = onSecondValueChange;
        this.actionContent = actionContent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // Any classId other than 0 takes the default branch, although only 0 and 1 are ever set.
        switch (this.classId) {
            case 0: {
                ComposerImpl impl = (ComposerImpl) composer;
                // In both branches the flags are computed from 1 alone rather than from the
                // constructor's changed value.
                int updatedChanged = Updater.updateChangedFlags(1);
                Function1 secondValueHandler = (Function1) this.onSecondValueChange;
                Modifier$Companion companion = (Modifier$Companion) this.modifier;
                // The profile form call takes onBackClick second and actionContent fourth, which
                // differs from the field order. Any reordering must keep each value in the slot
                // ProfileFormScreen expects.
                ListenableFutureKt.ProfileFormScreen((ProfileForm$State) this.state, this.onBackClick,
                        this.onPrimaryAction, (Function3) this.actionContent, this.onSecondaryAction,
                        this.onFirstSwitchChange, this.onSecondSwitchChange, (Function1) this.onFirstValueChange,
                        secondValueHandler, companion, impl, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl impl = (ComposerImpl) composer;
                int updatedChanged = Updater.updateChangedFlags(1);
                Function0 contentCallback = (Function0) this.actionContent;
                Function0 lastCallback = (Function0) this.modifier;
                // The sharing call passes the fields in the same order the sharing constructor
                // stored them.
                SharingDetectedWizardFragmentKt.SharingDetectedScreen((SharingDetectedViewModel$State) this.state,
                        this.onPrimaryAction, this.onSecondaryAction, this.onFirstSwitchChange,
                        this.onSecondSwitchChange, this.onBackClick, (Function0) this.onFirstValueChange,
                        (Function0) this.onSecondValueChange, contentCallback, lastCallback, impl, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Profile-form constructor that sets classId 0. Its parameter order mirrors the
     * ProfileFormScreen call in invoke rather than the field declarations.
     */
    public ProfileFormScreenLambda(ProfileForm$State state, Function0 onBackClick, Function1 onPrimaryAction,
            Function3 actionContent, Function1 onSecondaryAction, Function1 onFirstSwitchChange,
            Function1 onSecondSwitchChange, Function1 onFirstValueChange, Function1 onSecondValueChange,
            Modifier$Companion modifier, int changed) {
        this.classId = 0;
        this.state = state;
        this.onBackClick = onBackClick;
        this.onPrimaryAction = onPrimaryAction;
        this.actionContent = actionContent;
        this.onSecondaryAction = onSecondaryAction;
        this.onFirstSwitchChange = onFirstSwitchChange;
        this.onSecondSwitchChange = onSecondSwitchChange;
        this.onFirstValueChange = onFirstValueChange;
        this.onSecondValueChange = onSecondValueChange;
        this.modifier = modifier;
    }
}
