package be.pellatix.vtmgo

import androidx.compose.ui.unit.dp
import be.pellatix.vtmgo.features.live.DefaultLiveListeners
import okhttp3.Request

/**
 * Returns a fixed default for each index. Any index outside 0..28, including a negative one, falls
 * back to a new request builder (the tracking HttpClient's default request builder factory).
 */
class VtmGoDefaultValueProvider(
    private val index: Int,
) : () -> Any? {
    /**
     * The result is Any?, so the caller must cast it to the type stored at its index: Float, Int,
     * Dp or the listeners object.
     */
    override fun invoke(): Any? = when (index) {
        0 -> DefaultLiveListeners()
        1 -> 2.5f
        2 -> 3.6f
        3 -> 2
        4 -> 3
        5 -> 3.2f
        6 -> 4
        7 -> 2.2f
        8 -> 4.1f
        9 -> 4.2f
        10 -> 4.5f
        11 -> 1.3f
        12 -> 1.9f
        13 -> 3.5f
        14 -> 96.dp
        15 -> 50.dp
        16 -> 82.dp
        17 -> 72.dp
        18 -> 12.dp
        19 -> 8.dp
        20 -> 12.dp
        21 -> 8.dp
        22 -> 12.dp
        23 -> 16.dp
        24 -> 12.dp
        25 -> 8.dp
        26 -> 0.dp
        27 -> 86.dp
        28 -> 64.dp
        else -> Request.Builder()
    }
}
