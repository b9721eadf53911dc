/*
 * Holds the root text view of a legal-text item together with the text view that shows it, both
 * supplied by the caller.
 */
package be.pellatix.lfvp.details.databinding;

import androidx.appcompat.widget.AppCompatTextView;

public final class LegalTextItemBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView legalText;

  public LegalTextItemBinding(AppCompatTextView rootView,
      AppCompatTextView legalText) {
    this.rootView = rootView;
    this.legalText = legalText;
  }
}
