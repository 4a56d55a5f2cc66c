/*
 * Shows the gift wall for one user. onCreate makes the status bar transparent or translucent,
 * reads the user, scene and room extras that start puts in, and requests the gift wall list. A
 * successful response has its tabs sorted and is passed to a GiftWallChildFragment in the
 * gift_root_view container. A failure is shown as a toast, and two API error codes also post a
 * CloseGiftWallFragment event on EventBus.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.talvetra.framework.base.BaseActivity
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityGiftWallBinding
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils
import java.util.Collections
import org.greenrobot.eventbus.EventBus

class GiftWallActivity : BaseMVVMActivity<ActivityGiftWallBinding,GiftWallViewModel>() {

    /**
     * Filled from the intent extras in onCreate, then passed to both the request and the child
     * fragment's arguments.
     */
    private var remoteUid:String? = null
    private var scene:String? = null
    private var sceneId:String? =null
    private var roomId:String? = null

    override fun initLayoutId(): Int {
        return R.layout.activity_gift_wall
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lollipop and later draw the layout under a transparent status bar. Older versions can
        // only ask for a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val params = window.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.attributes = params
        }


        // These are read before getBaseInfoWithList runs because the request needs remoteUid,
        // roomId and scene.
        remoteUid = intent.getStringExtra("remoteUid")
        scene = intent.getStringExtra("scene")
        sceneId = intent.getStringExtra("sceneId")
        roomId = intent.getStringExtra("roomId")
        getBaseInfoWithList()

    }

    @SuppressLint("CheckResult")
    private fun getBaseInfoWithList(){
        // With no remoteUid the request is skipped and only a toast is shown.
        if(StringUtils.isEmpty(remoteUid)){
            ToastUtil.show("用户uid为空")
            return
        }
        // sceneId is not sent with the request. The fourth argument is always an empty string.
        ApiHelper.getApiService().giftWallList(remoteUid,roomId,scene,"").compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ onGiftWallLoaded(it) }, { handleLoadError(it) })
    }

    companion object {
        /**
         * The extra keys written here must match the keys onCreate reads back.
         */
        @JvmStatic
        fun start(thisActivity: BaseActivity,remoteUid: String?,scene: String?,roomId:String?,sceneId:String?){
            val intent = Intent(thisActivity,GiftWallActivity::class.java)
            intent.putExtra("remoteUid", remoteUid)
            intent.putExtra("scene", scene)
            intent.putExtra("sceneId", sceneId)
            intent.putExtra("roomId",roomId)
            thisActivity.startActivity(intent)
        }


        private fun GiftWallActivity.onGiftWallLoaded(bean: GiftWallBaseInfoBean?) {
            // A null bean or an empty tab list stops here, and no fragment is added.
            if (bean == null ||  ListUtil.isEmpty(bean.tabInfoList) ){
                ToastUtil.show("数据加载异常")
                return
            }
            if (bean.tabInfoList != null) {
                // Sorts the tabs in place by ascending tabOrder, so orders 3, 1, 2 become 1, 2, 3.
                // Equal orders compare as 0.
                Collections.sort(bean.tabInfoList!!) { o1, o2 ->
                return@sort if (o1.tabOrder < o2.tabOrder) {
                    -1
                } else if (o1.tabOrder == o2.tabOrder) {
                    0
                } else 1
            } }

            val fragment = GiftWallChildFragment()
            // Copies the header fields and the sorted tabs, but both gift lists are new empty
            // lists.
            val tabInfo = GiftWallBaseInfoBean(bean.uid, bean.categoryId, bean.allGiftNums, bean.userAvatar, bean.userSex, bean.userName, bean.lightGiftNums, bean.medalLightNums, ArrayList<NormalGiftBean>(), ArrayList<NormalGiftBean>(), bean.tabInfoList)

            val bundle = Bundle()
            bundle.putString("scene", scene)
            bundle.putString("remoteUid", remoteUid)
            bundle.putString("sceneId", sceneId)
            bundle.putString("roomId", roomId)
            // The fragment receives the same four strings as the activity, plus this bean through
            // Serializable.
            bundle.putSerializable("tabInfo", tabInfo)

            fragment.setArguments(bundle)

            // replace swaps out any fragment already in gift_root_view, so a second load leaves
            // one child fragment.
            supportFragmentManager.beginTransaction()
                .replace(R.id.gift_root_view, fragment)
                .commit()
        }

        private fun handleLoadError(e:Throwable?){

            if (e is ApiException) {
                ToastUtil.show(e.getDisplayMessage())
                // Only these two API codes post the close event. Every other ApiException just
                // shows its display message.
                if (e.code == 20003 || e.code == 10017) {
                    EventBus.getDefault().post(CloseGiftWallFragment())
                }
            } else {
                ToastUtil.show(e?.message)

            }
        }
    }
}
