/*
 * Screenshots the activity window behind the top fragment, then shrinks, blurs and re-enlarges it,
 * and publishes the result to LiveData observers through a state flow. A call only launches work
 * on the application scope and returns at once. The capture runs on Main, and the shrink and blur
 * run on a separate dispatcher. Any null along the way ends the work silently and leaves the last
 * published bitmap in place: no fragment, no context, a TV device or a failed scale.
 */
package be.pellatix.lfvp.common

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavHostController
import arrow.core.raise.nullable
import be.pellatix.lfvp.libs.common.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class BlurredBitmapHolder(
    private val applicationScope: ApplicationScopeImpl,
) {

    /**
     * Starts as null, so observers see null until the first successful capture, and each later
     * capture replaces the value.
     */
    private val _blurredBitmapCache: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    val blurredBitmap: LiveData<Bitmap?> = _blurredBitmapCache.asLiveData()

    fun emitBlurredScreenshotOfTopMostFragment(
        navController: NavHostController,
    ) {
        nullable {
            val fragment = (navController.context as? FragmentActivity)?.currentFragment().bind()

            applicationScope.launch {
                nullable {
                    val context = fragment.context.bind()
                    val formFactor =
                        when {
                            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                            else -> FormFactorType.PHONE
                        }
                    // Returns null from the nullable block on TV, so TVs never get a screenshot;
                    // phone and tablet are otherwise treated alike here.
                    ensure(formFactor != FormFactorType.TV)
                    val bitmap = withContext(kotlinx.coroutines.Dispatchers.Main) {
                        fragment.activity?.window?.decorView?.let { view ->
                            val insets = ViewCompat.getRootWindowInsets(view)
                            val statusBarHeight = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                            val navigationBarHeight = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
                            // Holds the status bar height as top and the navigation bar height as
                            // bottom, with zero sides; missing insets count as 0.
                            val cropRect = Rect(0, statusBarHeight, 0, navigationBarHeight)

                            if (view.isLaidOut) {
                                view.toBitmap(cropRect)
                            } else {
                                // Wait for the first layout pass before taking the screenshot
                                suspendCoroutine { continuation ->
                                    view.doOnLayout {
                                        continuation.resume(it.toBitmap(cropRect))
                                    }
                                }
                            }
                        }
                    }.bind()
                    val blurredBitmap = withContext(Dispatchers.lfvpThreadPoolCoroutineDispatcher) {
                        bitmap.createScaledBitmap()?.blurred(context = context)
                    }.bind().let {
                        // Scales back up by the inverse of the 0.1 shrink, so a 1080-pixel side
                        // shrinks to 108 and returns as 1080; truncation can lose pixels, for
                        // example 1085 also comes back as 1080.
                        val radius = 10F
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * radius).toInt(),
                            (it.height * radius).toInt(),
                            true,
                        )
                    }
                    _blurredBitmapCache.emit(blurredBitmap)
                }
            }
        }
    }
}
