/*
 * Final subclass of BaseRoomPresenter, as Kotlin classes are by default, with nothing added.
 */
package com.pelrotia.matchmaker.hongniang.mvp.presenter.impl

class SuperBuyRoomPresenter : BaseRoomPresenter()
