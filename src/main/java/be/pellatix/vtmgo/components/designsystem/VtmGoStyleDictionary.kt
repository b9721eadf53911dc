/*
 * Builds the app's single style dictionary once, from three large-screen dictionaries and one TV
 * dictionary, each given its own new font resolver.
 */
package be.pellatix.vtmgo.components.designsystem

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.vtmgo.theme.gen.LargeStyleDictionary
import be.pellatix.vtmgo.theme.gen.TvStyleDictionary

val vtmGoStyleDictionary: LfvpStyleDictionary = run {
    val largeDictionary0 = LargeStyleDictionary(vtmGoFontResolver(), 0)
    val largeDictionary2 = LargeStyleDictionary(vtmGoFontResolver(), 2)
    val largeDictionary1 = LargeStyleDictionary(vtmGoFontResolver(), 1)
    val tvDictionary = TvStyleDictionary(vtmGoFontResolver())
    // The large dictionaries go in index order 0, 1, 2, whatever order they were built in.
    LfvpStyleDictionary(largeDictionary0, largeDictionary1, largeDictionary2, tvDictionary)
}
