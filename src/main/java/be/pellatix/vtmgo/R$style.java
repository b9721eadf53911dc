/*
 * Maps theme, theme-overlay and widget style names to int identifiers in the Android R-class
 * style. The listing is sorted by name but, unlike the other tables, the values do not always
 * follow that order. The Theme_VTMGO group is numbered below the ThemeOverlay group listed before
 * it, and a few variants sit out of numeric sequence. Fields are non-final statics with no links
 * between them, so each must be read by its exact name and never inferred from a neighbour.
 */
package be.pellatix.vtmgo;

public abstract class R$style {
  /**
   * The ThemeOverlay group spans 2132083685 to 2132083703.
   */
  public static int ThemeOverlay_VTMGO_BirthdayDialog = 2132083685;

  public static int ThemeOverlay_VTMGO_Collection = 2132083686;

  /**
   * The suffix here is _Tv, while the Details overlays use _TV. Java names are case-sensitive, so
   * each must be written exactly as declared.
   */
  public static int ThemeOverlay_VTMGO_Collection_Tv = 2132083687;

  public static int ThemeOverlay_VTMGO_Details = 2132083688;

  public static int ThemeOverlay_VTMGO_Details_Episode = 2132083689;

  public static int ThemeOverlay_VTMGO_Details_Episode_TV = 2132083690;

  public static int ThemeOverlay_VTMGO_Details_Header = 2132083691;

  public static int ThemeOverlay_VTMGO_Details_Header_TV = 2132083692;

  public static int ThemeOverlay_VTMGO_Details_TV = 2132083693;

  public static int ThemeOverlay_VTMGO_Download = 2132083694;

  public static int ThemeOverlay_VTMGO_Dropdown = 2132083695;

  public static int ThemeOverlay_VTMGO_Explore = 2132083696;

  public static int ThemeOverlay_VTMGO_Explore_TV = 2132083697;

  public static int ThemeOverlay_VTMGO_Search = 2132083698;

  /**
   * An order example: SearchContainer is 2132083700 and Search_TV, listed after it, is 2132083699.
   * Numeric order and listing order disagree here.
   */
  public static int ThemeOverlay_VTMGO_SearchContainer = 2132083700;

  public static int ThemeOverlay_VTMGO_Search_TV = 2132083699;

  public static int ThemeOverlay_VTMGO_Trending = 2132083701;

  public static int ThemeOverlay_VTMGO_Trending_Filtered = 2132083702;

  public static int ThemeOverlay_VTMGO_Trending_Toolbar = 2132083703;

  /**
   * Although listed after the ThemeOverlay fields, the Theme_VTMGO group is numbered lower, from
   * 2132083559 to 2132083567.
   */
  public static int Theme_VTMGO = 2132083559;

  public static int Theme_VTMGO_Chromecast_MediaRoute = 2132083560;

  public static int Theme_VTMGO_ExpandedControllerTheme = 2132083561;

  public static int Theme_VTMGO_Live = 2132083562;

  public static int Theme_VTMGO_Main_NavigationView = 2132083563;

  public static int Theme_VTMGO_SplashScreen = 2132083564;

  public static int Theme_VTMGO_TV = 2132083565;

  public static int Theme_VTMGO_TV_Menu_Item_Icon = 2132083566;

  public static int Theme_VTMGO_TV_Menu_Logo = 2132083567;

  /**
   * The Widget_VTMGO group starts here at 2132084171 and runs up to 2132084361 on the last field.
   */
  public static int Widget_VTMGO_BottomBarBadge = 2132084171;

  public static int Widget_VTMGO_Chromecast_CustomSkipButton = 2132084172;

  public static int Widget_VTMGO_Chromecast_ExpandedController = 2132084173;

  public static int Widget_VTMGO_Chromecast_MediaRouteButton = 2132084174;

  public static int Widget_VTMGO_Chromecast_MiniController_SubTitleTextAppearance = 2132084175;

  public static int Widget_VTMGO_Chromecast_MiniController_TitleTextAppearance = 2132084176;

  public static int Widget_VTMGO_Chromecast_MiniControllerStyle = 2132084177;

  public static int Widget_VTMGO_Collection = 2132084178;

  public static int Widget_VTMGO_Collection_RecyclerView = 2132084179;

  public static int Widget_VTMGO_Collection_RecyclerView_Tv = 2132084180;

  public static int Widget_VTMGO_Collection_TeaserGrid_Portrait = 2132084181;

  public static int Widget_VTMGO_Collection_Title = 2132084182;

  public static int Widget_VTMGO_Collection_Title_Tv = 2132084183;

  public static int Widget_VTMGO_ComingSoon_BottomLabelBase = 2132084184;

  public static int Widget_VTMGO_ComingSoon_BottomSeparatorStyle = 2132084185;

  public static int Widget_VTMGO_ComingSoon_MiddleLabelBase = 2132084186;

  public static int Widget_VTMGO_ComingSoon_Teaser_BottomLabel = 2132084187;

  public static int Widget_VTMGO_ComingSoon_Teaser_BottomSeparator = 2132084188;

  public static int Widget_VTMGO_ComingSoon_Teaser_MiddleLabel = 2132084189;

  public static int Widget_VTMGO_ComingSoon_Teaser_Overlay = 2132084190;

  /**
   * Another swap: the ThemeOverlay variant is 2132084192, while the _TV variant listed after it is
   * 2132084191.
   */
  public static int Widget_VTMGO_ComingSoon_Teaser_Overlay_ThemeOverlay = 2132084192;

  public static int Widget_VTMGO_ComingSoon_Teaser_Overlay_TV = 2132084191;

  public static int Widget_VTMGO_ComingSoon_Teaser_TopBg = 2132084193;

  public static int Widget_VTMGO_ComingSoon_Teaser_TopLabel = 2132084194;

  public static int Widget_VTMGO_ComingSoon_TopBg = 2132084195;

  public static int Widget_VTMGO_ComingSoon_TopBg_Empty = 2132084196;

  public static int Widget_VTMGO_ComingSoon_TopLabelBase = 2132084197;

  public static int Widget_VTMGO_DatePicker = 2132084198;

  public static int Widget_VTMGO_Details_BlurImage = 2132084199;

  public static int Widget_VTMGO_Details_Buttons = 2132084200;

  /**
   * Many styles come as a base and a _TV variant with separate ids, for example Details_ComingSoon
   * at 2132084201 and Details_ComingSoon_TV at 2132084209. Picking between them is left to the
   * code that reads them.
   */
  public static int Widget_VTMGO_Details_ComingSoon = 2132084201;

  public static int Widget_VTMGO_Details_ComingSoon_BottomLabelStyle = 2132084202;

  public static int Widget_VTMGO_Details_ComingSoon_BottomLabelStyle_TV = 2132084203;

  public static int Widget_VTMGO_Details_ComingSoon_BottomSeparatorStyle = 2132084204;

  public static int Widget_VTMGO_Details_ComingSoon_BottomSeparatorStyle_TV = 2132084205;

  public static int Widget_VTMGO_Details_ComingSoon_Indicator_TV = 2132084206;

  public static int Widget_VTMGO_Details_ComingSoon_MiddleLabelStyle = 2132084207;

  public static int Widget_VTMGO_Details_ComingSoon_MiddleLabelStyle_TV = 2132084208;

  public static int Widget_VTMGO_Details_ComingSoon_TV = 2132084209;

  public static int Widget_VTMGO_Details_ComingSoon_TopBg = 2132084210;

  public static int Widget_VTMGO_Details_ComingSoon_TopBg_TV = 2132084211;

  public static int Widget_VTMGO_Details_ComingSoon_TopLabelStyle = 2132084212;

  public static int Widget_VTMGO_Details_ComingSoon_TopLabelStyle_TV = 2132084213;

  public static int Widget_VTMGO_Details_Container = 2132084214;

  public static int Widget_VTMGO_Details_Description = 2132084215;

  public static int Widget_VTMGO_Details_DescriptionAndMetaData = 2132084217;

  public static int Widget_VTMGO_Details_DescriptionMetaData_Icon = 2132084218;

  public static int Widget_VTMGO_Details_DescriptionMetaData_IconsRecyclerView = 2132084219;

  public static int Widget_VTMGO_Details_DescriptionMetaData_LabelAndText = 2132084220;

  /**
   * In this stretch the listing goes 2132084222, 2132084223, 2132084221, 2132084224, 2132084216.
   * LabelAndText_TV and Description_TV are each numbered right after their base style, not where
   * they are listed.
   */
  public static int Widget_VTMGO_Details_DescriptionMetaData_LabelAndTextRecyclerView = 2132084222;

  public static int Widget_VTMGO_Details_DescriptionMetaData_LabelAndTextRecyclerView_TV = 2132084223;

  public static int Widget_VTMGO_Details_DescriptionMetaData_LabelAndText_TV = 2132084221;

  public static int Widget_VTMGO_Details_DescriptionMetaData_RecyclerView = 2132084224;

  public static int Widget_VTMGO_Details_Description_TV = 2132084216;

  public static int Widget_VTMGO_Details_Dropdown = 2132084225;

  public static int Widget_VTMGO_Details_DualEpisodesPanel_Episodes = 2132084226;

  public static int Widget_VTMGO_Details_DualEpisodesPanel_Menu = 2132084227;

  public static int Widget_VTMGO_Details_Episode = 2132084228;

  public static int Widget_VTMGO_Details_Episode_Description = 2132084229;

  public static int Widget_VTMGO_Details_Episode_Description_TV = 2132084230;

  public static int Widget_VTMGO_Details_Episode_MetaDataText = 2132084231;

  public static int Widget_VTMGO_Details_Episode_MetaDataText_TV = 2132084232;

  public static int Widget_VTMGO_Details_Episode_PlayButton = 2132084233;

  public static int Widget_VTMGO_Details_Episode_ProgressionSeekBar = 2132084234;

  public static int Widget_VTMGO_Details_Episode_ReadMoreButton = 2132084235;

  public static int Widget_VTMGO_Details_Episode_TV = 2132084236;

  public static int Widget_VTMGO_Details_Episode_ThumbnailCard = 2132084237;

  public static int Widget_VTMGO_Details_Episode_ThumbnailCard_TV = 2132084238;

  public static int Widget_VTMGO_Details_Episode_Title = 2132084239;

  public static int Widget_VTMGO_Details_Extras_Panel = 2132084240;

  public static int Widget_VTMGO_Details_Header = 2132084241;

  public static int Widget_VTMGO_Details_Header_CardPoster = 2132084242;

  public static int Widget_VTMGO_Details_Header_Container = 2132084243;

  public static int Widget_VTMGO_Details_Header_Logo = 2132084244;

  public static int Widget_VTMGO_Details_Header_MetaDataText = 2132084245;

  public static int Widget_VTMGO_Details_Header_MetaDataTextContainer = 2132084246;

  public static int Widget_VTMGO_Details_Header_MetaDataTextContainer_TV = 2132084247;

  public static int Widget_VTMGO_Details_Header_TV = 2132084248;

  public static int Widget_VTMGO_Details_Header_Title = 2132084249;

  public static int Widget_VTMGO_Details_Header_Title_TV = 2132084250;

  public static int Widget_VTMGO_Details_Image = 2132084251;

  public static int Widget_VTMGO_Details_LegalText = 2132084252;

  public static int Widget_VTMGO_Details_LegalText_TV = 2132084253;

  public static int Widget_VTMGO_Details_LinkedTitle = 2132084254;

  public static int Widget_VTMGO_Details_LinkedTitle_Description_TV = 2132084255;

  public static int Widget_VTMGO_Details_LinkedTitle_TV = 2132084256;

  public static int Widget_VTMGO_Details_LinkedTitle_ThumbnailContainer = 2132084257;

  public static int Widget_VTMGO_Details_LinkedTitle_ThumbnailContainer_TV = 2132084258;

  public static int Widget_VTMGO_Details_LinkedTitle_ThumbnailImage = 2132084259;

  public static int Widget_VTMGO_Details_LinkedTitle_Title = 2132084260;

  public static int Widget_VTMGO_Details_LinkedTitle_Title_TV = 2132084261;

  public static int Widget_VTMGO_Details_MenuHeader = 2132084262;

  public static int Widget_VTMGO_Details_MenuHeader_TV = 2132084263;

  public static int Widget_VTMGO_Details_MenuHeader_TabIndicatorBackground = 2132084264;

  public static int Widget_VTMGO_Details_MoreLikeThis_Panel = 2132084265;

  public static int Widget_VTMGO_Details_PremiumProduct = 2132084266;

  public static int Widget_VTMGO_Details_PremiumProduct_AvailableInLabel = 2132084267;

  public static int Widget_VTMGO_Details_PremiumProduct_Logo = 2132084268;

  public static int Widget_VTMGO_Details_SectionTitle = 2132084269;

  public static int Widget_VTMGO_Details_SectionTitle_TV = 2132084270;

  public static int Widget_VTMGO_Details_SidePanelMenu = 2132084271;

  public static int Widget_VTMGO_Details_SmallTitle = 2132084272;

  public static int Widget_VTMGO_Details_SmallTitle_TV = 2132084273;

  public static int Widget_VTMGO_Details_UpsellButton = 2132084274;

  /**
   * The twelve Download styles run consecutively from 2132084275 to 2132084286.
   */
  public static int Widget_VTMGO_Download_Empty_Button = 2132084275;

  public static int Widget_VTMGO_Download_Empty_Icon = 2132084276;

  public static int Widget_VTMGO_Download_Empty_Title = 2132084277;

  public static int Widget_VTMGO_Download_HeaderView_Online_Style = 2132084278;

  public static int Widget_VTMGO_Download_HeaderView_Title_Style = 2132084279;

  public static int Widget_VTMGO_Download_Item_Chevron = 2132084280;

  public static int Widget_VTMGO_Download_Item_Error_Button = 2132084281;

  public static int Widget_VTMGO_Download_Item_GoToProgram_Button = 2132084282;

  public static int Widget_VTMGO_Download_Item_HighlightedMetaData = 2132084283;

  public static int Widget_VTMGO_Download_Item_MetaData = 2132084284;

  public static int Widget_VTMGO_Download_Program_Title = 2132084285;

  public static int Widget_VTMGO_Download_Title = 2132084286;

  public static int Widget_VTMGO_Dropdown_Bg = 2132084287;

  public static int Widget_VTMGO_Dropdown_CloseButton = 2132084288;

  public static int Widget_VTMGO_Dropdown_Item = 2132084289;

  public static int Widget_VTMGO_Dropdown_Item_Selected = 2132084290;

  public static int Widget_VTMGO_Dropdown_Recycler = 2132084291;

  public static int Widget_VTMGO_Dropdown_ShadowOverlay = 2132084292;

  public static int Widget_VTMGO_Explore_Grid_Recycler = 2132084293;

  public static int Widget_VTMGO_Explore_Swimlane_Recycler = 2132084294;

  public static int Widget_VTMGO_Explore_TeaserGrid_Landscape = 2132084295;

  public static int Widget_VTMGO_Explore_TeaserGrid_Landscape_TV = 2132084296;

  public static int Widget_VTMGO_Explore_TeaserGrid_Portrait = 2132084297;

  public static int Widget_VTMGO_Explore_TeaserGrid_Portrait_TV = 2132084298;

  public static int Widget_VTMGO_Explore_Title = 2132084299;

  public static int Widget_VTMGO_Live_Cast_Label = 2132084300;

  public static int Widget_VTMGO_Live_Cast_ReceiverNameLabel = 2132084301;

  public static int Widget_VTMGO_ProfileAvatar = 2132084302;

  public static int Widget_VTMGO_Search = 2132084303;

  public static int Widget_VTMGO_Search_GridRow = 2132084304;

  public static int Widget_VTMGO_Search_GridRow_Teaser = 2132084305;

  public static int Widget_VTMGO_Search_HighlightedMetadata = 2132084306;

  public static int Widget_VTMGO_Search_MessageSeparator = 2132084307;

  public static int Widget_VTMGO_Search_MessageTitle = 2132084308;

  public static int Widget_VTMGO_Search_Progress = 2132084309;

  public static int Widget_VTMGO_Search_RegularMetadata = 2132084310;

  public static int Widget_VTMGO_Search_Result_ComingSoonOverlay = 2132084311;

  public static int Widget_VTMGO_Search_Result_ComingSoonOverlay_TV = 2132084312;

  public static int Widget_VTMGO_Search_Row = 2132084313;

  public static int Widget_VTMGO_Search_RowTitle = 2132084314;

  public static int Widget_VTMGO_Search_SearchField = 2132084315;

  public static int Widget_VTMGO_Search_TeaserGrid_Landscape = 2132084316;

  public static int Widget_VTMGO_Search_Title = 2132084317;

  public static int Widget_VTMGO_Snackbar = 2132084318;

  public static int Widget_VTMGO_Snackbar_Button = 2132084319;

  public static int Widget_VTMGO_Snackbar_Label = 2132084320;

  /**
   * The Storefront_Swimlane styles run from 2132084321 to 2132084332, and the SwimlaneDetail
   * styles follow at 2132084333 to 2132084336, so name order and numeric order agree here.
   */
  public static int Widget_VTMGO_Storefront_Swimlane_InnerLandscapeTeaser = 2132084321;

  public static int Widget_VTMGO_Storefront_Swimlane_InnerPortraitTeaser = 2132084322;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Item_ComingSoon = 2132084323;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Landscape = 2132084324;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Landscape_ComingSoon = 2132084325;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Landscape_GoToSwimlaneDetails = 2132084326;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Landscape_Logo = 2132084327;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Live = 2132084328;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Portrait = 2132084329;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Portrait_ComingSoon = 2132084330;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Portrait_GoToSwimlaneDetails = 2132084331;

  public static int Widget_VTMGO_Storefront_Swimlane_Teaser_Portrait_Logo = 2132084332;

  public static int Widget_VTMGO_Storefront_SwimlaneDetail_InnerLandscapeTeaser = 2132084333;

  public static int Widget_VTMGO_Storefront_SwimlaneDetail_InnerPortraitTeaser = 2132084334;

  public static int Widget_VTMGO_Storefront_SwimlaneDetail_Teaser_Landscape = 2132084335;

  public static int Widget_VTMGO_Storefront_SwimlaneDetail_Teaser_Portrait = 2132084336;

  public static int Widget_VTMGO_Teaser = 2132084337;

  public static int Widget_VTMGO_Teaser_Card = 2132084338;

  public static int Widget_VTMGO_TeaserGrid_InnerLandscape = 2132084339;

  public static int Widget_VTMGO_TeaserGrid_InnerPortrait = 2132084340;

  public static int Widget_VTMGO_TeaserGrid_Landscape = 2132084341;

  public static int Widget_VTMGO_TeaserGrid_Portrait = 2132084342;

  public static int Widget_VTMGO_Toast_Default = 2132084343;

  /**
   * The fifteen Trending styles are consecutive, 2132084344 to 2132084358.
   */
  public static int Widget_VTMGO_Trending = 2132084344;

  public static int Widget_VTMGO_Trending_Detail_Background = 2132084345;

  public static int Widget_VTMGO_Trending_Detail_Poster = 2132084346;

  public static int Widget_VTMGO_Trending_Filtered = 2132084347;

  public static int Widget_VTMGO_Trending_Filtered_BlurImage = 2132084348;

  public static int Widget_VTMGO_Trending_Filtered_Header_Image = 2132084349;

  public static int Widget_VTMGO_Trending_Footer_Message = 2132084350;

  public static int Widget_VTMGO_Trending_Footer_RefreshButton = 2132084351;

  public static int Widget_VTMGO_Trending_Item_Header = 2132084352;

  public static int Widget_VTMGO_Trending_MetaData_Highlighted = 2132084353;

  public static int Widget_VTMGO_Trending_MetaData_Regular = 2132084354;

  public static int Widget_VTMGO_Trending_Toolbar = 2132084355;

  public static int Widget_VTMGO_Trending_Toolbar_Logo_Style = 2132084356;

  public static int Widget_VTMGO_Trending_Toolbar_Search_Button = 2132084357;

  public static int Widget_VTMGO_Trending_VideoPlayer_Button_Play = 2132084358;

  public static int Widget_VTMGO_Tv_ScrubPreviews = 2132084359;

  /**
   * VideoPlayer and its PopupMenu style hold the last two ids, 2132084360 and 2132084361.
   */
  public static int Widget_VTMGO_VideoPlayer = 2132084360;

  public static int Widget_VTMGO_VideoPlayer_PopupMenu = 2132084361;
}
