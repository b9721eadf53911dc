/*
 * A contract for view holders that their owner can pause and clean up.
 */
package be.pellatix.lfvp.trending.presentation.adapter;

public interface PlayableViewHolder {
  void cleanup();
  
  void pause();
}
