/*
 * Holds bindable state: a visibility flag and a status text as data-binding observables, and user
 * data as LiveData. None of them is set here.
 */
package com.pelrotia.matchmaker.hongniang.friendroom

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.MyUserData
import com.pelrotia.matchmaker.bind.base.BaseViewModel

class FriendRoomViewModel : BaseViewModel() {

    val visible = ObservableBoolean()

    val userInfo = MutableLiveData<MyUserData>()

    val textStatus = ObservableField<String>()
}
