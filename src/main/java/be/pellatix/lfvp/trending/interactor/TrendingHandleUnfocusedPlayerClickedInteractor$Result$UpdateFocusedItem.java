package be.pellatix.lfvp.trending.interactor;

/**
 * Result carrying the item position to focus. Equality and hash use only index, so results for the
 * same position compare equal.
 */
public final class TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem {
  public final int index;
  
  public TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem(int index) {
    this.index = index;
  }
  
  public final String toString() {
    return "UpdateFocusedItem(index=" + this.index + ')';
  }
  
  public final boolean equals(Object o) {
    return (this == o) ? true : (!(o instanceof TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem) ? false : (!(this.index != ((TrendingHandleUnfocusedPlayerClickedInteractor$Result$UpdateFocusedItem)o).index)));
  }
  
  public final int hashCode() {
    return Integer.hashCode(this.index);
  }
}
