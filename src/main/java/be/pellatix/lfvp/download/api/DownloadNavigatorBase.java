/*
 * Navigation contract for downloads with two entry points: a suspending navigation to an error
 * destination and a plain call once connectivity returns.
 */
package be.pellatix.lfvp.download.api;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DownloadNavigatorBase {
    /**
     * Kotlin suspend signature: the Object result is either the outcome or the coroutine
     * suspension marker.
     */
    Object navigateToError(FragmentActivity fragmentActivity, NavHostController navHostController, Continuation<? super Unit> continuation);

    void navigateAfterInternetConnectionRestored(FragmentActivity fragmentActivity);
}
