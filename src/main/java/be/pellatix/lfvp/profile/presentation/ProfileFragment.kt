package be.pellatix.lfvp.profile.presentation

import androidx.fragment.app.Fragment
import be.pellatix.lfvp.profile.api.ProfileContext

/**
 * The profile page; only a FragmentFactory that passes profileCtx can build it.
 */
class ProfileFragment(internal val profileCtx: ProfileContext) : Fragment()
