/*
 * An immutable value holding one mute flag. Equality, hashing and the text form depend only on
 * that flag, so any two instances with the same flag are interchangeable as map keys or state
 * values.
 */
package be.pellatix.lfvp.trending.domain;

public final class TrendingSharedState {
  public final boolean isMuted;
  
  public TrendingSharedState(boolean isMuted) {
    this.isMuted = isMuted;
  }
  
  public final boolean equals(Object o) {
    if (this == o)
      return true; 
    if (!(o instanceof TrendingSharedState))
      return false; 
    return (this.isMuted != ((TrendingSharedState)o).isMuted) ? false : true;
  }
  
  public final int hashCode() {
    return Boolean.hashCode(this.isMuted);
  }
  
  public final String toString() {
    return "TrendingSharedState(isMuted=" + this.isMuted + ')';
  }
}
