/*
 * Wraps the FocusTabLayout of a menu header so callers reach it through one field.
 */
package be.pellatix.lfvp.details.databinding;

import be.pellatix.lfvp.details.presentation.FocusTabLayout;

public final class MenuHeaderFocusTabBinding {
  public final FocusTabLayout tabLayout;

  public MenuHeaderFocusTabBinding(FocusTabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }
}
