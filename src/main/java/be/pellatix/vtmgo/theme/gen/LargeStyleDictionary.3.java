package be.pellatix.vtmgo.theme.gen;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import be.pellatix.lfvp.designsystem.StyleDictionary;
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0;
import coil3.util.UtilsKt;

// Style dictionary whose typography getters build each text style from the scaled core font sizes,
// weights and line heights.
public final class LargeStyleDictionary implements StyleDictionary {

    public final SubscriptionViewStateMakerKt$$ExternalSyntheticLambda0 fontFamilyByNameResolver;

    public final FontWeight coreFontWeight400;

    public final FontWeight coreFontWeight700;

    public final FontWeight coreFontWeight900;

    public final double coreFontSize12;

    public final double coreFontSize13;

    public final double coreFontSize14;

    public final double coreFontSize16;

    public final double coreFontSize18;

    public final double coreFontSize20;

    /**
     * Line height used by the title styles; all other styles use coreLineHeight140.
     */
    public final long coreLineHeight130;

    public final long coreLineHeight140;

    public final String basePrimaryFont;

    /**
     * Multiplier applied only in the title getters.
     */
    public final float scaleTitle;

    /**
     * Multiplier applied in the meta getter and every body text getter.
     */
    public final float scaleText;

    @Override
    public final TextStyle getBaseTypographyMetaDefault() {
        // Size is the core size times the scale, computed in double; for example a scaleText of
        // 1.25 turns 12 into 15 sp.
        double textSize = coreFontSize12 * scaleText;
        // Every call builds a new TextStyle and resolves the font family again; nothing is cached,
        // so a caller needing one stable instance should keep the result.
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextBoldLarge() {
        // Bold and regular getters of the same size differ only in weight, 700 against 400.
        double textSize = coreFontSize18 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextBoldMedium() {
        double textSize = coreFontSize16 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextBoldSmall() {
        double textSize = coreFontSize14 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextBoldXLarge() {
        double textSize = coreFontSize20 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight700, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextRegularLarge() {
        double textSize = coreFontSize18 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextRegularMedium() {
        double textSize = coreFontSize16 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextRegularSmall() {
        double textSize = coreFontSize14 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextRegularXLarge() {
        double textSize = coreFontSize20 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTextRegularXSmall() {
        // XSmall sits at 13, between the meta style's 12 and Small's 14.
        double textSize = coreFontSize13 * scaleText;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight400, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight140, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTitleLevel10() {
        // Titles scale by scaleTitle rather than scaleText and use weight 900 with the 130 line
        // height, so changing scaleText leaves them untouched.
        double textSize = coreFontSize18 * scaleTitle;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight900, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight130, 16646105);
    }

    @Override
    public final TextStyle getBaseTypographyTitleLevel11() {
        // Level 11 uses 16 against level 10's 18, so a higher level number gives a smaller title.
        double textSize = coreFontSize16 * scaleTitle;
        return new TextStyle(0L, UtilsKt.getSp(textSize), coreFontWeight900, fontFamilyByNameResolver.resolve(basePrimaryFont), 0L, 0, coreLineHeight130, 16646105);
    }

}
