/*
 * The single PlayerControlPresenter.Factory object; the Factory interface declares no members, so
 * this object has nothing to implement.
 */
package net.pellatix.popcorn.presenter

object DefaultPlayerControlPresenterFactory : PlayerControlPresenter.Factory
