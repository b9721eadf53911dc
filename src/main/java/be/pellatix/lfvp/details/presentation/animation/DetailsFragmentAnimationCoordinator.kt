/*
 * Drives scroll-linked header animations on the details screen, based on which anchor rows of the
 * sections RecyclerView are attached. setupWithBinding must run first. It observes the lifecycle,
 * installs a DetailsItemAnimator, listens for child attach and detach and for tree scroll changes,
 * and records the title, toolbar and blurred image as targets. Attached anchor rows fill
 * animationAnchors and register with the item animator. On each scroll, every anchor coordinator
 * animates the targets from its anchor's window position, or restores its last state when its
 * anchor is absent. onDestroy undoes these registrations and empties both maps.
 */
package be.pellatix.lfvp.details.presentation.animation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.designtokens.common.R.attr
import be.pellatix.lfvp.details.R.dimen
import be.pellatix.lfvp.details.databinding.FragmentDetailsBinding
import be.pellatix.lfvp.trending.presentation.focus.getYPositionInWindow
import be.pellatix.lfvp.uicomponents.utils.getAttributeColor
import java.util.EnumMap

internal class DetailsFragmentAnimationCoordinator(
    private val anchorAnimationCoordinators: List<MenuHeaderAnchorAnimationCoordinator>,
    configProvider: DetailsAnimationConfigLambda,
) : FragmentAnimationCoordinator,
    DefaultLifecycleObserver,
    RecyclerView.OnChildAttachStateChangeListener,
    ViewTreeObserver.OnScrollChangedListener {

    private var lifecycle: Lifecycle? = null
    private var recyclerView: RecyclerView? = null

    /**
     * The fade colour and the blur start offset come from the context's theme and resources, read
     * once when the coordinator is constructed.
     */
    private val animationConfig: AnimationConfig = AnimationConfig(
        animatorColor = configProvider.context.getAttributeColor(attr.baseColorUiFade1Token),
        blurImageStartTransitionPoint = configProvider.context
            .resources
            .getDimensionPixelOffset(dimen.details_header_blur_animation_offset),
    )

    /**
     * Anchors change as rows attach and detach. Targets are filled once in setupWithBinding.
     */
    private val animationAnchors = EnumMap<AnimationAnchor, View>(AnimationAnchor::class.java)
    private val animationTargets = EnumMap<AnimationTarget, View>(AnimationTarget::class.java)

    override fun onChildViewAttachedToWindow(view: View) {
        // Rows tagged STICKY only get the fade colour as background while attached and turn
        // transparent on detach. Any other row is checked for being an anchor.
        when (view.tag) {
            "STICKY" -> view.setBackgroundColor(animationConfig.animatorColor)
            else -> {
                val anchor = view
                    .id
                    .let { viewId ->
                        AnimationAnchor
                            .values()
                            .firstOrNull { animationAnchor -> animationAnchor.attachDetachId == viewId }
                    }
                    .takeIf { animationAnchor -> view.id == animationAnchor?.attachDetachId }
                recyclerView
                    ?.detailsItemAnimator
                    ?.also { detailsItemAnimator ->
                        anchor
                            ?.attachDetachId
                            ?.let { attachDetachId ->
                                detailsItemAnimator.detailsItemAnimatorListeners.run {
                                    // Appends this coordinator to the animator's listener list for
                                    // that id, creating a one-element list on the first
                                    // registration. A repeated attach adds another entry.
                                    put(attachDetachId, get(attachDetachId)?.plus(this@DetailsFragmentAnimationCoordinator) ?: listOf(this@DetailsFragmentAnimationCoordinator))
                                }
                            }
                    }
                // An anchor with a root container is looked up inside the attached root by an.id
                // and may be null. Otherwise the attached view is the anchor itself.
                anchor?.let { an ->
                    animationAnchors[an] = view
                        .takeIf { !an.isRootView }
                        ?: view.findViewById(an.id)
                }
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        when (view.tag) {
            "STICKY" -> view.setBackgroundColor(Color.TRANSPARENT)
            else -> {
                recyclerView?.detailsItemAnimator?.removeDetailsItemAnimationListener(view.id, this)
                // A detached anchor has no window position: its coordinators reapply their last state.
                animationAnchors.entries.removeAll { (anchor, _) -> anchor.attachDetachId == view.id }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView?.removeOnChildAttachStateChangeListener(this)
        recyclerView?.viewTreeObserver?.removeOnScrollChangedListener(this)

        // Listeners for anchors still attached are removed here, before recyclerView is set to
        // null, because the removal goes through it.
        animationAnchors.forEach { (anchor, _) ->
            recyclerView?.detailsItemAnimator?.removeDetailsItemAnimationListener(anchor.attachDetachId, this)
        }

        recyclerView = null
        lifecycle?.removeObserver(this)
        lifecycle = null

        animationTargets.clear()
        animationAnchors.clear()
    }

    override fun onScrollChanged() {
        runAnchorAnimationCoordinators()
    }

    override fun storeAnimationState(bundle: Bundle) {
        anchorAnimationCoordinators.forEach { animationCoordinator ->
            animationCoordinator.animators.forEach { animator ->
                animator.storeAnimationState(bundle)
            }
        }
    }

    override fun restoreAnimationState(bundle: Bundle) {
        anchorAnimationCoordinators.forEach { animationCoordinator ->
            animationCoordinator.animators.forEach { animator ->
                animator.restoreAnimationState(bundle)
            }
        }
    }

    private val repeatingAnchorCoordinatonJobs = mutableMapOf<Any, Any>()

    private fun runAnchorAnimationCoordinators() {
        anchorAnimationCoordinators
            .forEach { animationCoordinator ->
                animationAnchors[animationCoordinator.animationAnchor]
                    ?.also { menuHeader ->
                        val verticalScrollPercentage = menuHeader.getYPositionInWindow()
                        animationCoordinator
                            .animators
                            .forEach { animator ->
                                animator.animate(
                                    verticalScrollPercentage,
                                    animationTargets,
                                    animationConfig,
                                )
                            }
                    }
                    ?: run {
                        animationCoordinator
                            .animators
                            .forEach { animator ->
                                animator.restoreLastAnimationState(animationTargets, animationConfig)
                            }
                    }
            }
    }

    override fun setupWithBinding(binding: Any, lifecycle: Lifecycle) {
        (binding as FragmentDetailsBinding).let { detailsBinding ->
            this.lifecycle?.removeObserver(this)
            lifecycle.addObserver(this)
            this.lifecycle = lifecycle

            val coreBinding = detailsBinding.core

            recyclerView = coreBinding.sections.apply {
                setItemAnimator(DetailsItemAnimator())
                addOnChildAttachStateChangeListener(this@DetailsFragmentAnimationCoordinator)
                viewTreeObserver.addOnScrollChangedListener(this@DetailsFragmentAnimationCoordinator)
            }

            animationTargets[AnimationTarget.DETAILS_TITLE] = coreBinding.detailsTitleTextview
            animationTargets[AnimationTarget.DETAILS_TOOLBAR] = coreBinding.detailsToolbar
            animationTargets[AnimationTarget.DETAIL_BLUR_IMAGE] = coreBinding.detailsBlurredHeaderImageView

            // Runs once immediately, so the targets match the current anchors before the first
            // scroll event.
            runAnchorAnimationCoordinators()
        }
    }
}
