/*
 * Inflates the teaser item under the app's theme inside a real activity with native graphics,
 * binds a teaser with null image fields and idles the looper so the placeholder is set. The
 * poster's drawable is then drawn onto a recording canvas whose text calls store their Paint
 * instead of drawing, and the first recorded paint's colour and size are checked against the
 * theme.
 */
package be.pellatix.lfvp.collection

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding
import be.pellatix.lfvp.uicomponents.R as UiR
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.vtmgo.R as VtmGoR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A collection page's teaser without an image shows its title on the placeholder, in the tile colour and text appearance of the app's theme. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeaserFallbackTitleTest {
    @Test
    fun aTeaserWithoutItsImageShowsItsTitleInTheThemesTileTextColourAndSize() {
        // setup() takes the activity through create, start and resume, so the inflated view can be
        // attached.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Wrapping the activity in Theme_VTMGO makes the item resolve its colours and text
        // appearance from the app theme rather than the activity's default theme.
        val binding = ItemTeaserBinding.inflate(LayoutInflater.from(ContextThemeWrapper(controller.get(), VtmGoR.style.Theme_VTMGO)))
        controller.get().setContentView(binding.root)
        binding.teaser.bindTeaser(Teaser("m-northwind", "North Wind", null, null))
        // Idling runs work posted during binding, so the poster's drawable is set before it is
        // read below.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<Paint>()
        // The canvas is backed by a 320x180 ARGB_8888 bitmap, matching the bounds given to the
        // drawable.
        val canvas = object : Canvas(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888)) {
            // Every drawText and drawTextRun overload records its paint and skips super, so the
            // title is captured whichever text call the drawable uses and nothing is drawn.
            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) { texts += paint }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { texts += paint }
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) { texts += paint }
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += paint }
            override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) { texts += paint }
            override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) { texts += paint }
        }
        // The drawable is drawn on its own, outside the view, so its bounds must be set here or it
        // would draw into an empty rectangle.
        binding.root.findViewById<ImageView>(UiR.id.poster).drawable.apply { setBounds(0, 0, 320, 180) }.draw(canvas)
        assertEquals(Color.WHITE, texts.first().color)
        // The size is 16 scaled pixels converted with the display's scaledDensity; at a
        // scaledDensity of 2.0 the expected size is 32f.
        assertEquals(16f * controller.get().resources.displayMetrics.scaledDensity, texts.first().textSize)
        controller.pause().stop().destroy()
    }
}
