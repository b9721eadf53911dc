/*
 * Holds direct references to the views of one trending list item, so a holder can reach each view
 * without searching the tree by identifier. Every view is passed in once through the constructor
 * and kept in a final field. The field names mirror the trending_* identifiers in R$id.
 */
package be.pellatix.lfvp.trending.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.pellatix.lfvp.designsystem.buttons.TransparentSmallButton;
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout;

public final class TrendingItemBinding {
  /**
   * The item's outermost view, a FrameLayout that contains all the other views below.
   */
  public final FrameLayout rootView;
  
  public final MetaDataTextLayout trendingDetailMetaData;
  
  public final TransparentSmallButton trendingDetailMylistButton;
  
  public final TransparentSmallButton trendingDetailPlayButton;
  
  public final ImageView trendingDetailPosterImage;
  
  public final ImageView trendingDetailPosterImageOverlay;
  
  public final AppCompatTextView trendingDetailTitle;
  
  public final ConstraintLayout trendingHeader;
  
  public final AppCompatTextView trendingItemDescription;
  
  public final ImageView trendingItemTeaser;
  
  public final AppCompatTextView trendingItemTitle;
  
  public final AppCompatTextView trendingItemTitleCaption;
  
  public final ImageView trendingItemTitleImage;
  
  /**
   * A plain View rather than a widget, kept so code can attach touch handling to it.
   */
  public final View trendingUnfocusedTouchInterceptor;
  
  /**
   * The player area is a ViewStub, so its real views do not exist until the stub is inflated. Code
   * must inflate it before using any player view.
   */
  public final ViewStub trendingVideoPlayer;
  
  /**
   * The constructor stores each argument exactly as given, with no checks. A null argument
   * therefore leaves that field null for the life of the binding, because the final fields cannot
   * be reassigned.
   */
  public TrendingItemBinding(FrameLayout rootView, MetaDataTextLayout trendingDetailMetaData, TransparentSmallButton trendingDetailMylistButton, TransparentSmallButton trendingDetailPlayButton, ImageView trendingDetailPosterImage, ImageView trendingDetailPosterImageOverlay, AppCompatTextView trendingDetailTitle, ConstraintLayout trendingHeader, AppCompatTextView trendingItemDescription, ImageView trendingItemTeaser, AppCompatTextView trendingItemTitle, AppCompatTextView trendingItemTitleCaption, ImageView trendingItemTitleImage, View trendingUnfocusedTouchInterceptor, ViewStub trendingVideoPlayer) {
    this.rootView = rootView;
    this.trendingDetailMetaData = trendingDetailMetaData;
    this.trendingDetailMylistButton = trendingDetailMylistButton;
    this.trendingDetailPlayButton = trendingDetailPlayButton;
    this.trendingDetailPosterImage = trendingDetailPosterImage;
    this.trendingDetailPosterImageOverlay = trendingDetailPosterImageOverlay;
    this.trendingDetailTitle = trendingDetailTitle;
    this.trendingHeader = trendingHeader;
    this.trendingItemDescription = trendingItemDescription;
    this.trendingItemTeaser = trendingItemTeaser;
    this.trendingItemTitle = trendingItemTitle;
    this.trendingItemTitleCaption = trendingItemTitleCaption;
    this.trendingItemTitleImage = trendingItemTitleImage;
    this.trendingUnfocusedTouchInterceptor = trendingUnfocusedTouchInterceptor;
    this.trendingVideoPlayer = trendingVideoPlayer;
  }
}
