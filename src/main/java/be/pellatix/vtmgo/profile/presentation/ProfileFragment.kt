/*
 * Profile screen that adds nothing to the shared ProfileBaseFragment behavior.
 */
package be.pellatix.vtmgo.profile.presentation

import app.core.client.profile.presentation.ProfileBaseFragment

class ProfileFragment : ProfileBaseFragment()
