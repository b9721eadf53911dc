package be.pellatix.lfvp.designsystem

import androidx.compose.ui.unit.sp
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import be.pellatix.vtmgo.theme.gen.LargeStyleDictionary
import be.pellatix.vtmgo.theme.gen.TvStyleDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StyleDictionaryRulesTest {

    @Test
    fun `the form factor comes from the tv flag, else from the smaller window side`() {
        assertEquals(FormFactor.Tv, formFactorOf(isTv = true, width = 400f, height = 300f))
        assertEquals(FormFactor.Compact, formFactorOf(isTv = false, width = 700f, height = 400f))
        assertEquals(FormFactor.Medium, formFactorOf(isTv = false, width = 1000f, height = 800f))
        assertEquals(FormFactor.Expanded, formFactorOf(isTv = false, width = 1280f, height = 900f))
    }

    @Test
    fun `each form factor gets its own dictionary and variant`() {
        val small = vtmGoStyleDictionary.resolve(FormFactor.Compact) as LargeStyleDictionary
        val medium = vtmGoStyleDictionary.resolve(FormFactor.Medium) as LargeStyleDictionary
        val large = vtmGoStyleDictionary.resolve(FormFactor.Expanded) as LargeStyleDictionary
        assertEquals(listOf(2, 1, 0), listOf(small.classId, medium.classId, large.classId))
        assertSame(vtmGoStyleDictionary.tv, vtmGoStyleDictionary.resolve(FormFactor.Tv))
        // the phone variant has small rounded buttons, tablets pill-shaped ones
        assertEquals(4.0, small.baseBorderRadiusButton, 0.0)
        assertEquals(9999.0, large.baseBorderRadiusButton, 0.0)
        // tv sizes are half the phone and tablet sizes
        assertEquals(24.sp, large.tileTitle.fontSize)
        assertEquals(12.sp, (vtmGoStyleDictionary.tv as TvStyleDictionary).tileTitle.fontSize)
    }

    @Test
    fun `every dictionary gives every token of the interface`() {
        val dictionaries = with(vtmGoStyleDictionary) { listOf(large, medium, small, tv) }
        for (dictionary in dictionaries) {
            for (getter in StyleDictionary::class.java.methods) {
                assertNotNull("${dictionary.javaClass.simpleName}.${getter.name}", getter.invoke(dictionary))
            }
        }
        val gradient = vtmGoStyleDictionary.small.topNavigationBackgroundColor
        assertTrue(gradient.colorStops.size == 2 && gradient.angleInDegrees == 180f)
    }
}
