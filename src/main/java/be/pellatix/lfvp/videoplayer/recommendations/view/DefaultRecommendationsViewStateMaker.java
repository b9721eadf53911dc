/*
 * Final class with no fields or methods beyond its default constructor.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view;

public final class DefaultRecommendationsViewStateMaker {
}
