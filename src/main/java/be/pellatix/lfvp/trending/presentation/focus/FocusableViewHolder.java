/*
 * A contract for view holders that report a vertical focus point in window coordinates.
 */
package be.pellatix.lfvp.trending.presentation.focus;

public interface FocusableViewHolder {
  int getFocusPointYPositionInWindow();
}
