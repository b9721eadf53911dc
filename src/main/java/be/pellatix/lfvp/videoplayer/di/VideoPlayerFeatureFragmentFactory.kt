/*
 * Lets a FragmentManager build LfvpVideoPlayerFragment with constructor arguments, which
 * FragmentFactory's default reflective, no-argument path cannot supply. The factory holds the
 * app-level collaborators and packs them into a VideoPlayerContext on each instantiate call. Every
 * other class name goes to the default implementation. It has to be installed on the
 * FragmentManager before fragments are created or restored, so that recreated fragments also come
 * through it.
 */
package be.pellatix.lfvp.videoplayer.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.vtmgo.components.navigation.VtmGoVideoPlayerNavigator

import retrofit2.Retrofit

internal class VideoPlayerFeatureFragmentFactory(
    private val navigator: VtmGoVideoPlayerNavigator,
    private val retrofit: Retrofit,
    private val platformProvider: PlatformConfig,
    private val userDataRepository: DefaultUserDataRepository,
    private val videoPlayerCallbacks: DefaultTrendingCallbacks,
    private val castManager: LfvpCastSender,
    private val downloadManager: VideoPlayerDownloadManager,
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
) : FragmentFactory() {
    override fun instantiate(
        classLoader: ClassLoader,
        className: String,
    ): Fragment {
        // A new context is built on every call, even for class names that end up ignoring it, and
        // resourceProvider takes its default.
        val context = VideoPlayerContext(
            navigator,
            retrofit,
            platformProvider,
            userDataRepository,
            videoPlayerCallbacks,
            castManager,
            downloadManager,
            videoPlayerViewProvider,
        )
        // Matching uses the exact fully-qualified name, so a subclass of LfvpVideoPlayerFragment
        // falls through to the default reflective path.
        return when (className) {
            LfvpVideoPlayerFragment::class.java.name -> LfvpVideoPlayerFragment(context)
            else -> super.instantiate(classLoader, className)
        }
    }
}
