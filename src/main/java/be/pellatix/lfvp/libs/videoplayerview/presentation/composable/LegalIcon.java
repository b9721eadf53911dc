/*
 * Enumerates the icons the player can show, each constant binding one drawable resource id at
 * construction; the constants fall into a BE_NL group of fourteen and a BE_FR group of five.
 * Callers read the id through the single accessor.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import be.pellatix.lfvp.libs.videoplayerview.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LegalIcon {
  BE_NL_PP(R.drawable.video_player_ic_be_nl_pp),
  BE_NL_PG6(R.drawable.video_player_ic_be_nl_pg_6),
  BE_NL_PG9(R.drawable.video_player_ic_be_nl_pg_9),
  BE_NL_PG10(R.drawable.video_player_ic_be_nl_pg_10),
  BE_NL_PG12(R.drawable.video_player_ic_be_nl_pg_12),
  BE_NL_PG14(R.drawable.video_player_ic_be_nl_pg_14),
  BE_NL_PG16(R.drawable.video_player_ic_be_nl_pg_16),
  BE_NL_PG18(R.drawable.video_player_ic_be_nl_pg_18),
  BE_NL_DESCANXIETY(R.drawable.video_player_ic_be_nl_desc_anxiety),
  BE_NL_DESCDISCRI(R.drawable.video_player_ic_be_nl_desc_discri),
  BE_NL_DESCDRUGS(R.drawable.video_player_ic_be_nl_desc_drugs),
  BE_NL_DESCLANG(R.drawable.video_player_ic_be_nl_desc_lang),
  BE_NL_DESCSEX(R.drawable.video_player_ic_be_nl_desc_sex),
  BE_NL_DESCVIOL(R.drawable.video_player_ic_be_nl_desc_viol),
  BE_FR_PP(R.drawable.video_player_ic_be_fr_pp),
  BE_FR_PG10(R.drawable.video_player_ic_be_fr_pg_10),
  BE_FR_PG12(R.drawable.video_player_ic_be_fr_pg_12),
  BE_FR_PG16(R.drawable.video_player_ic_be_fr_pg_16),
  BE_FR_PG18(R.drawable.video_player_ic_be_fr_pg_18);

  /**
   * Kotlin's entries list, built once from values() in declaration order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final int drawableRes;

  LegalIcon(int drawableRes) {
    this.drawableRes = drawableRes;
  }

  /**
   * Returns the resource id fixed by the constant, which never changes after construction.
   */
  public final int getDrawableRes$popcorn_release() {
    return this.drawableRes;
  }
}
