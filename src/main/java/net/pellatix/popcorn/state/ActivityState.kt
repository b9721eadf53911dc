package net.pellatix.popcorn.state

/**
 * An enumeration of the base states in which an activity or view resides. The states are:
 *
 * - [CREATED]: The activity or view has been created.
 * - [STARTED]: The activity or view has started and is visible to the user.
 * - [RESUMED]: The activity or view has resumed and is ready for user interaction.
 * - [PAUSED]: The activity or view has paused but is still visible to the user.
 * - [STOPPED]: The activity or view has stopped and is not visible to the user.
 * - [DESTROYED]: The activity or view has been destroyed and is no longer in the lifecycle.
 *
 * These states represent different phases of the lifecycle of an activity or view in an Android application.
 */
enum class ActivityState {
    /**
     * The activity or view has been created.
     */
    CREATED,

    /**
     * The activity or view has started and is visible to the user.
     */
    STARTED,

    /**
     * The activity or view has resumed and is ready for user interaction.
     */
    RESUMED,

    /**
     * The activity or view has paused but is still visible to the user.
     */
    PAUSED,

    /**
     * The activity or view has stopped and is not visible to the user.
     */
    STOPPED,

    /**
     * The activity or view has been destroyed and is no longer in the lifecycle.
     */
    DESTROYED
}
