/*
 * Carries a VtmGoDependencyGraph so it can be handed around as one object.
 */
package be.pellatix.vtmgo

class MainDependencyHolder(val graph: VtmGoDependencyGraph)
