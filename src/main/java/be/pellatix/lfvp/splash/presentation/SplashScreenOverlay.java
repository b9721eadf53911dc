package be.pellatix.lfvp.splash.presentation;

import androidx.fragment.app.FragmentActivity;

import be.pellatix.vtmgo.VtmGoDependencyGraph$createPushHelper$3;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend function: the result may be the coroutine suspension marker rather than a final
 * value.
 */
public interface SplashScreenOverlay {
    Object present(FragmentActivity activity, boolean flag, boolean secondFlag, VtmGoDependencyGraph$createPushHelper$3 callback, Continuation continuation);
}
