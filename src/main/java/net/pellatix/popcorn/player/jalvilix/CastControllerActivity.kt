/*
 * Shows the Cast framework's expanded media controller screen as an activity, adding nothing.
 */
package net.pellatix.popcorn.player.jalvilix

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class CastControllerActivity : ExpandedControllerActivity()
