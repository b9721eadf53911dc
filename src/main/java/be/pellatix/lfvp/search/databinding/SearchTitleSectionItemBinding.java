/*
 * Wraps one AppCompatTextView as a binding's root view, stored as given by the constructor.
 */
package be.pellatix.lfvp.search.databinding;

import androidx.appcompat.widget.AppCompatTextView;

public final class SearchTitleSectionItemBinding {
   public final AppCompatTextView rootView;

   public SearchTitleSectionItemBinding(AppCompatTextView rootView) {
      this.rootView = rootView;
   }
}
