/*
 * Declares the player view's action type; its nested case carries an error to display.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

public interface LfvpVideoPlayerViewAction {
    public data class ShowErrorAction(val error: LfvpError) : LfvpVideoPlayerViewAction
}
