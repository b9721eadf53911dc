/*
 * Declares an empty Fragment with no layout or overridden callbacks.
 */
package be.pellatix.lfvp.splash.presentation

import androidx.fragment.app.Fragment

class StartUpFragment : Fragment()
