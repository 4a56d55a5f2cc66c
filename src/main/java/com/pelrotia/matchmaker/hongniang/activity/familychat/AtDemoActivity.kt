/*
 * Shows a family's members as a multi-choice list and returns the checked ones to the caller.
 * onCreate reads the "family_id" extra and starts a network load. On success, the member list plus
 * an extra "所有人" entry is pushed into a LiveData. Its observer rebuilds the adapter from that
 * list. Confirm maps checked row positions back to the LiveData list and returns them as AtUser
 * objects with RESULT_OK.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.FamilyReponse
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.disposables.Disposable
import java.io.Serializable

class AtDemoActivity : AppCompatActivity() {

    private val familyReponseLiveData = MutableLiveData<List<FamilyReponse.GroupMember>>()
    /**
     * Serializable so that a list of these can travel in the result Intent as the "selected_users"
     * extra.
     */
    class AtUser ( val uid : String , val username:String ): Serializable

    private lateinit var listView: ListView
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Kept so onDestroy can dispose the request, so the callbacks stop running after the Activity
     * is destroyed.
     */
    private var loadDisposable: Disposable? = null

    /**
     * 创建Activity并且获取家庭ID。初始化界面组件，
     * 获取家庭成员信息
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_at_demo)

        val familyId = intent.getStringExtra("family_id")

        listView = findViewById(R.id.user_list_view)
        val userList = mutableListOf<String>()
        // Starts empty; rows appear only once updateAdapter fills it from the LiveData.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, userList)
        listView.adapter = adapter
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE

         // Observing with this Activity's lifecycle means adapter updates are delivered only while
         // it is active.
         familyReponseLiveData.observe(this) {
             updateAdapter(this, it)
         }

        val confirmButton = findViewById<Button>(R.id.confirm_button)
        confirmButton.setOnClickListener {
            onConfirmClicked(this, it)
        }

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no
            // extras.
            onCancelClicked(this, it)
        }

        // Without a family ID nothing is loaded, the list stays empty, and confirm returns an
        // empty list.
        familyId?.let { getData(it) } ?: MDLog.e("AtDemoActivity", "Family ID is null")
    }

    @SuppressLint("CheckResult")
    fun getData(familyId:String){
        loadDisposable = ApiHelper.getApiService().queryFamilyProfile("queryFamilyProfile" , familyId)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                publishFamilyMembers(this, it)
            }, {
                handleLoadError(it)
            })

    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        loadDisposable = null
        super.onDestroy()
    }
    /**
     * 更新 UI 以显示加载的家庭成员
     */

    private fun publishFamilyMembers(activity: AtDemoActivity, reponse: FamilyReponse) {
        var groupMember = reponse.familyMember.toMutableList()
        // Appended last, so with three members rows 0–2 are members and row 3 is "所有人" with uid
        // "-100".
        val groupMemberReponse = FamilyReponse.GroupMember("-100" ,"所有人")
        groupMember.add(groupMemberReponse)
        activity.familyReponseLiveData.value = groupMember
    }

    /**
     * 处理加载家庭成员时的错误
     */
    private fun handleLoadError(e: Throwable) {
        // Failures are only logged. An ApiException with any code other than 11023 produces no log
        // at all.
        when(e){
            is ApiException ->{
                when(e.code){
                    11023 ->{
                        MDLog.e("jdoe" , "it.code== 11023")
                    }
                }
            }
            else -> MDLog.e("jdoe" , "it.message:${e.message}")
        }
    }

    /**
     * 更新 ListView 的列表
     */
    private fun updateAdapter(activity: AtDemoActivity, list: List<FamilyReponse.GroupMember?>?){

        list?.let {
            // Each row reads "name (uid)". A null member shows as "null (null)".
            val items = it.map { member ->
                "${member?.userName} (${member?.uid})"
            }
            // Clearing first replaces the previous rows instead of appending to them.
            activity.adapter.clear()
            activity.adapter.addAll(items)
            activity.adapter.notifyDataSetChanged()
        }
    }


    /**
     * 处理“确定”按钮点击事件
     */
    private fun onConfirmClicked(activity: AtDemoActivity, view: View) {
            val selectedList = mutableListOf<AtUser>()
            val checkedItems = activity.listView.count
             // Visits every row position and keeps only the checked ones.
             for (i in 0 until checkedItems) {
                 if (activity.listView.isItemChecked(i)) {
                    // Row i maps to element i because the adapter is built from this same list in
                    // the same order.
                    activity.familyReponseLiveData.value?.get(i)?.let { userData ->
                        val atUser = AtUser(userData.uid , userData.userName)
                        selectedList.add(atUser)
                    }
                 }
            }
            // 返回选中的用户
            val resultIntent = Intent()
            // Copied into an ArrayList, which is Serializable, so it can be put as an extra.
            resultIntent.putExtra("selected_users", ArrayList(selectedList))
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
    }

    /**
     * 处理“取消”按钮点击事件
     */
    private fun onCancelClicked(activity: AtDemoActivity, view: View) {
        // 关闭当前 Activity
        activity.finish()
    }
}
