/*
 * Immutable value object holding a target X and Y translation and a target X and Y scale, with
 * value-based equals, hashCode and toString.
 */
package be.pellatix.lfvp.videoplayer.presentation;

public final class PlayerScaleConfig {

    /**
     * Zero translation and a scale factor of 1 on both axes.
     */
    public static final PlayerScaleConfig DEFAULT = new PlayerScaleConfig(0.0f, 0.0f, 1.0f, 1.0f);

    public final float targetTranslationX;
    public final float targetTranslationY;
    public final float targetScaleX;
    public final float targetScaleY;

    public PlayerScaleConfig(float f, float f2, float f3, float f4) {
        this.targetTranslationX = f;
        this.targetTranslationY = f2;
        this.targetScaleX = f3;
        this.targetScaleY = f4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerScaleConfig)) {
            return false;
        }
        PlayerScaleConfig playerScaleConfig = (PlayerScaleConfig) obj;
        // Using Float.compare instead of == makes NaN equal to NaN and 0.0f differ from -0.0f.
        // This keeps equals consistent with Float.hashCode.
        return Float.compare(this.targetTranslationX, playerScaleConfig.targetTranslationX) == 0 && Float.compare(this.targetTranslationY, playerScaleConfig.targetTranslationY) == 0 && Float.compare(this.targetScaleX, playerScaleConfig.targetScaleX) == 0 && Float.compare(this.targetScaleY, playerScaleConfig.targetScaleY) == 0;
    }

    public final int hashCode() {
        // The four hashes are folded with multiplier 31 in field order. For example, hashes 1, 2,
        // 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return Float.hashCode(this.targetScaleY) + (((Float.hashCode(this.targetTranslationX) * 31 + Float.hashCode(this.targetTranslationY)) * 31 + Float.hashCode(this.targetScaleX)) * 31);
    }

    public final String toString() {
        return "PlayerScaleConfig(targetTranslationX=" + this.targetTranslationX + ", targetTranslationY=" + this.targetTranslationY + ", targetScaleX=" + this.targetScaleX + ", targetScaleY=" + this.targetScaleY + ")";
    }
}
