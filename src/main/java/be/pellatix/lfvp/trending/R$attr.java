/*
 * Holds integer identifiers for the theme attributes that style the trending screens, their
 * toolbar, dividers, footer and play button. Code looks these up by field name. The fields are
 * static but not final, so the compiler cannot inline them and each use reads the field's current
 * value.
 */
package be.pellatix.lfvp.trending;

public abstract class R$attr {
  /**
   * The values rise by one in declaration order, so no two attributes share an identifier.
   */
  public static int trendingDetailBackgroundStyle = 2130971265;
  
  public static int trendingDetailPosterStyle = 2130971266;
  
  public static int trendingDividerDrawable = 2130971267;
  
  public static int trendingFilteredBlurImageStyle = 2130971268;
  
  public static int trendingFilteredHeaderCaptionStyle = 2130971269;
  
  public static int trendingFilteredHeaderProgramImageStyle = 2130971270;
  
  public static int trendingFilteredScreenStyle = 2130971271;
  
  public static int trendingFilteredThemeOverlay = 2130971272;
  
  public static int trendingFilteredTopItemSpacing = 2130971273;
  
  public static int trendingFooterMessageStyle = 2130971274;
  
  public static int trendingFooterRefreshStyle = 2130971275;
  
  public static int trendingItemHeader = 2130971276;
  
  public static int trendingPlayButtonStyle = 2130971277;
  
  public static int trendingRoundedCornersRadius = 2130971278;
  
  public static int trendingScreenStyle = 2130971279;
  
  public static int trendingShowDividers = 2130971280;
  
  public static int trendingThemeOverlay = 2130971281;
  
  public static int trendingToolbarSearchItem = 2130971282;
  
  public static int trendingToolbarStyle = 2130971283;
}
