// Stand-in for androidx.tv.material3 (tv-material, not served by a registry): the border a focused TV item draws,
// a stroke with its inset and shape.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class Border(val border: BorderStroke, val inset: Dp, val shape: Shape)
