/*
 * Gives the persuasion screens their resource provider and navigator through constructor
 * injection, in both the dialog and the full-screen form. Every other class name is left to the
 * default FragmentFactory.
 */
package be.pellatix.lfvp.login.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionResourceProvider
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator

class LoginPersuasionFragmentFactory(
    private val resourceProvider: LoginPersuasionResourceProvider,
    private val loginNavigator: VtmGoNavigator
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            // Both branches pass the same provider and navigator instances held by this factory.
            className == LoginPersuasionDialogFragment::class.java.name ->
                LoginPersuasionDialogFragment(resourceProvider, loginNavigator)
            className == LoginPersuasionFragment::class.java.name ->
                LoginPersuasionFragment(resourceProvider, loginNavigator)
            else -> super.instantiate(classLoader, className)
        }
}
