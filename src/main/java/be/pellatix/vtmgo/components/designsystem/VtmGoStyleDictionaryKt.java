package be.pellatix.vtmgo.components.designsystem;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.vtmgo.theme.gen.LargeStyleDictionary;
import be.pellatix.vtmgo.theme.gen.TvStyleDictionary;

import coil3.size.ViewSizeResolverKt;

public abstract class VtmGoStyleDictionaryKt {
    public static final LfvpStyleDictionary vtmGoStyleDictionary;

    static {
        // Each large dictionary gets its own vtmGoFontResolver() result. They are built in the
        // order 0, 2, 1 but handed to LfvpStyleDictionary as 0, 1, 2.
        LargeStyleDictionary largeDictionary0 = new LargeStyleDictionary(ViewSizeResolverKt.vtmGoFontResolver(), 0);
        LargeStyleDictionary largeDictionary2 = new LargeStyleDictionary(ViewSizeResolverKt.vtmGoFontResolver(), 2);
        LargeStyleDictionary largeDictionary1 = new LargeStyleDictionary(ViewSizeResolverKt.vtmGoFontResolver(), 1);
        TvStyleDictionary tvDictionary = new TvStyleDictionary(ViewSizeResolverKt.vtmGoFontResolver());
        vtmGoStyleDictionary = new LfvpStyleDictionary(largeDictionary0, largeDictionary1, largeDictionary2, tvDictionary);
    }
}
