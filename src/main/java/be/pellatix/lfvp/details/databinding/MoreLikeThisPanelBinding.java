/*
 * Holds a panel's root view and its grid child as plain View references supplied by the caller.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.View;

public final class MoreLikeThisPanelBinding {
  public final View rootView;

  public final View moreLikeThisGrid;

  public MoreLikeThisPanelBinding(View rootView, View moreLikeThisGrid) {
    this.rootView = rootView;
    this.moreLikeThisGrid = moreLikeThisGrid;
  }
}
