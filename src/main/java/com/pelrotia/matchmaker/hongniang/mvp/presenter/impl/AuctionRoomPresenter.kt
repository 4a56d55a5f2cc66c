/*
 * Open subclass of BaseRoomPresenter that adds nothing, so other classes can extend it.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

open class AuctionRoomPresenter : BaseRoomPresenter()
