/*
 * Encodes a URL as a QR matrix once per URL and paints each set module as a black square on a
 * white canvas.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The QR code of [url]: its dark modules in black on white, scaled to fit the given size.
 */
@Composable
fun QRCode(url: String, modifier: Modifier = Modifier) {
    val matrix = remember(url) {
        QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 1))
    }
    Canvas(modifier = modifier.background(Color.White)) {
        // The smaller ratio keeps modules square: a 300x200 canvas and a 25-module matrix give
        // cell 8, so the code fills a 200x200 square at the top left.
        val cell = minOf(size.width / matrix.width, size.height / matrix.height)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                if (matrix[x, y]) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
            }
        }
    }
}
