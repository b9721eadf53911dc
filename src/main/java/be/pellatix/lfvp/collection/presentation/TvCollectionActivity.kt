package be.pellatix.lfvp.collection.presentation

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import be.pellatix.lfvp.R
import fm.ErrorTracker
import org.koin.android.ext.android.getKoin

/**
 * Activity that should be used to open a Collection on Lean Back.
 * It requires an argument with the id of the Collection
 */
class TvCollectionActivity : AppCompatActivity() {

    /**
     * Resolves the ErrorTracker from Koin on first access, at most once.
     */
    val dependencyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tv_collection)

        dependencyLazy.value.attach(this)

        // The collection id is mandatory. Launching without it fails with
        // IllegalArgumentException.
        val collection =
            intent.getStringExtra("collectionIdParameter") ?: run {
                throw IllegalArgumentException("TvCollectionActivity cannot be launched without the parameters")
            }

        // This runs only on first creation, so after recreation the restored fragment is kept.
        // setContentView must run first to provide the container.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                R.id.fragment_container_view,
                CollectionFragment().apply {
                    arguments = bundleOf(
                        "collectionIdParameter" to collection
                    )
                }
            )
        }
    }

    private class DependencyResolver(
        private val callbacks: ComponentCallbacks
    ) : () -> ErrorTracker {
        override fun invoke(): ErrorTracker {
            return callbacks.getKoin().get(ErrorTracker::class, null, null)
        }
    }
}
