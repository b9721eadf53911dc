/*
 * Inflates the details fragment layout and gathers its views: the root FrameLayout, a zzcjy built
 * from the views under the core container, and an optional blurred tablet background image taken
 * from the root. inflate must find core first, because every later lookup except the last one
 * searches under it. Inside core, the header image, the sections RecyclerView and the progress bar
 * are required, and the other six views are passed on even when null. A missing required view ends
 * in a NullPointerException that names its resource.
 */
package be.pellatix.lfvp.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import be.pellatix.lfvp.details.R$id;
import be.pellatix.lfvp.details.R$layout;
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton;
import be.pellatix.lfvp.details.presentation.view.UrlImageView;

import com.google.android.gms.internal.ads.zzcjy;

public final class FragmentDetailsBinding {
  public final FrameLayout rootView;

  public final zzcjy core;

  /**
   * Null when the inflated layout has no view with this id, because inflate does not check this
   * lookup.
   */
  public final ImageView detailsBlurredTabletBackgroundImage;

  public FragmentDetailsBinding(FrameLayout rootView, zzcjy core,
      ImageView detailsBlurredTabletBackgroundImage) {
    this.rootView = rootView;
    this.core = core;
    this.detailsBlurredTabletBackgroundImage = detailsBlurredTabletBackgroundImage;
  }

  public final FrameLayout getRoot() {
    return rootView;
  }

  // Binds the views inside the core container; the tablet background image may be absent.
  public static FragmentDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing false leaves the root unattached, so parent only supplies layout parameters and the
    // caller adds the view.
    View root = inflater.inflate(R$layout.fragment_details, parent, false);
    int viewId = R$id.core;
    View core = ViewBindings.findChildViewById(root, viewId);
    if (core == null) {
      String missingId = root.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    View bottomGradient = ViewBindings.findChildViewById(core, R$id.bottomGradient);
    CloseOrBackButton closeButton = (CloseOrBackButton) ViewBindings.findChildViewById(core,
        R$id.common_modal_header_close_img);
    ImageView blurredHeaderImage = (ImageView) ViewBindings.findChildViewById(core,
        R$id.details_blurred_header_image_view);
    ImageView comingSoonIndicator = (ImageView) ViewBindings.findChildViewById(core,
        R$id.details_header_coming_soon_indicator);
    // viewId is reassigned before each required lookup so that the shared throw at the end names
    // the view that failed; for example, a missing progress bar leaves viewId at progress_bar.
    viewId = R$id.details_header_image_view;
    UrlImageView headerImage = (UrlImageView) ViewBindings.findChildViewById(core, viewId);
    if (headerImage != null) {
      viewId = R$id.details_sections_recyclerview;
      RecyclerView sectionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(core, viewId);
      if (sectionsRecyclerView != null) {
        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(core,
            R$id.details_title_textview);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(core, R$id.details_toolbar);
        viewId = R$id.progress_bar;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(core,
            viewId);
        if (progressBar != null) {
          zzcjy coreBinding = new zzcjy(core, bottomGradient, closeButton, blurredHeaderImage,
              comingSoonIndicator, headerImage, sectionsRecyclerView, titleTextView, toolbar, progressBar);
          // Looked up under root rather than core, so this view can sit outside the core
          // container.
          ImageView detailsBlurredTabletBackgroundImage = (ImageView) ViewBindings.findChildViewById(root,
              R$id.details_blurred_tablet_background_image);
          return new FragmentDetailsBinding((FrameLayout) root, coreBinding,
              detailsBlurredTabletBackgroundImage);
        }
      }
    }
    // Reached only when the header image, the recycler or the progress bar is null, and the name
    // is read from core's resources.
    String missingId = core.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
