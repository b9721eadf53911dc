/*
 * Decides at view creation where a live link should go. It passes the channel key from the
 * arguments to the login interactor. The result leads either to the live screen for that channel
 * or to the login persuasion screen.
 */
package be.pellatix.lfvp.live.presentation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import be.pellatix.lfvp.live.R
import be.pellatix.lfvp.live.di.LiveContext
import be.pellatix.lfvp.live.interactor.LiveLoginInteractor

internal class LiveRedirectionFragment(
    private val liveContext: LiveContext,
): Fragment(R.layout.live_redirection_fragment) {

    private val liveLoginInteractor by lazy { liveContext.authenticationManager }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument passes null; the interactor's result alone picks the branch.
        val result = liveLoginInteractor.execute(arguments?.getString("channelSeoKeyArg"))
        when (result) {
            is LiveLoginInteractor.Result.Live -> {
                liveContext
                    .navigator
                    .navigateToLive(findNavController(), result.channelSeoKey)
            }
            is LiveLoginInteractor.Result.Login -> {
                liveContext
                    .navigator
                    .navigateToLoginPersuasion(findNavController(), "lfvp-vtmgo://live")
            }
        }

        // Removes the key after navigating, so a later onViewCreated on this fragment passes null
        // instead of the same channel.
        arguments = arguments?.apply { remove("channelSeoKeyArg") }
    }

}
