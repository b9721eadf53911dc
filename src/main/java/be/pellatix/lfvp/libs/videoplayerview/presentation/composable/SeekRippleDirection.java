package be.pellatix.lfvp.libs.videoplayerview.presentation.composable;

import kotlin.enums.EnumEntries;

import okio.Utf8;

/**
 * Only two values, so code branching on it needs no further case.
 */
public enum SeekRippleDirection {
  BACKWARD,
  FORWARD;

  private static final EnumEntries $ENTRIES = Utf8.enumEntries(values());
}
