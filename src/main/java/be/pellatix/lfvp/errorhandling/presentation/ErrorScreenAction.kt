/*
 * Defines the closed set of actions an error screen can trigger, split into two sealed groups:
 * actions the screen carries out itself and actions it hands to a caller's callback. The interface
 * extends Parcelable, so every action can be put in a Bundle or Intent.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ErrorScreenAction : Parcelable {

    /**
     * Handled internally.
     * */
    sealed interface CanBeHandledInternally : ErrorScreenAction

    /**
     * Handled by the caller through a callback.
     * */
    sealed interface HandleWithCallback : ErrorScreenAction

    @Parcelize
    object Restart : CanBeHandledInternally

    @Parcelize
    object LogOut : CanBeHandledInternally

    @Parcelize
    object Login : CanBeHandledInternally

    @Parcelize
    object GoToPlaystore : CanBeHandledInternally

    @Parcelize
    @SuppressLint("ParcelCreator")
    object Nothing : HandleWithCallback

    @Parcelize
    object ReloadData : HandleWithCallback

    @Parcelize
    object GoToOfflineMode : HandleWithCallback

    @Parcelize
    object GoToDownloads : HandleWithCallback

    /**
     * Carries the id of the download to delete; as a data class, two instances with the same id
     * are equal.
     */
    @Parcelize
    data class DeleteDownload(val downloadId: String) : HandleWithCallback

    @Parcelize
    data class RetryDownload(val downloadId: String) : HandleWithCallback
}
