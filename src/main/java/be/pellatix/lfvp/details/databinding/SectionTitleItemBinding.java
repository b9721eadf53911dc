/*
 * Inflates a section title item whose layout root is itself the text view, and keeps that view as
 * the binding's only field.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import be.pellatix.lfvp.details.R$layout;

import java.util.Objects;

public final class SectionTitleItemBinding {
  public final AppCompatTextView rootView;

  public SectionTitleItemBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  public static SectionTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The view is left unattached, so the list that receives the holder attaches it.
    View root = inflater.inflate(R$layout.section_title_item, parent, false);
    Objects.requireNonNull(root, "rootView");
    // This cast fails with ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView rootView = (AppCompatTextView) root;
    return new SectionTitleItemBinding(rootView);
  }
}
