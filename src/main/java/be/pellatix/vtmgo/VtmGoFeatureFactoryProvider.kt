package be.pellatix.vtmgo

import be.pellatix.vtmgo.di.detailsFragmentFactory
import be.pellatix.vtmgo.di.downloadFragmentFactory
import be.pellatix.vtmgo.di.downloadsErrorNavigator

// Builds the feature factory selected by classId from the dependency graph.
class VtmGoFeatureFactoryProvider(
    val graph: VtmGoDependencyGraph,
    val lazyDependency: Lazy<*>,
    val classId: Int
) : () -> Any {

    /**
     * Every object constructed here is new on each call; nothing is cached, so two calls with the
     * same classId return two distinct results. classId 0 builds the details factory, 1 the
     * downloads factory, and any other value the downloads error navigator.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> graph.detailsFragmentFactory(lazyDependency)
            1 -> graph.downloadFragmentFactory(lazyDependency)
            else -> graph.downloadsErrorNavigator(lazyDependency)
        }
    }
}
