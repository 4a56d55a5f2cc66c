/*
 * Shows the detail of one room red packet: the sender's profile, how much of it has been claimed,
 * and the list of users who claimed it. `newInstance` stores the packet and room ids as arguments,
 * and `initData` reads them back to request the detail. `onDetailLoaded` fills the header views
 * and hands the grabbers to the adapter built in `initView`. `binding` is assigned only in
 * `setContentView`, so every method that touches views needs that call to have run first.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomRedBagDetailBean
import com.pelrotia.matchmaker.databinding.FragmentRedbagDetailLayoutBinding
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.loveroom.RedBagDetailAdapter
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils

class RedBagGrabDetailFragment : BaseDialogFragment(), View.OnClickListener {

    private var mContentView: View? = null
    /**
     * Footer added below the grabber list; it is made visible only when the detail has no
     * grabbers.
     */
    private var mFooterView: View? = null
    private var mAdapter: RedBagDetailAdapter? = null;
    /**
     * Both ids start as empty strings, but `initData` overwrites them with the argument values,
     * which are null if the arguments lack them.
     */
    private var roomId: String? = ""
    private var packetId: String? = ""

    companion object{
        fun newInstance(packetId: String?, roomId: String?): RedBagGrabDetailFragment{
            val fragment = RedBagGrabDetailFragment()
            val args = Bundle()
            args.putString("packetId", packetId)
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reading this before `setContentView` has assigned it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentRedbagDetailLayoutBinding

    override fun initData() {
        roomId = arguments?.getString("roomId")
        packetId = arguments?.getString("packetId")
        // `handleResult` turns the response into the bean, and `applySchedulers` sets the threads,
        // so both callbacks can update views directly.
        ApiHelper.getApiService().packetDetail(roomId, packetId).compose(
            ResponseTransformer.handleResult<RoomRedBagDetailBean>()
        ).compose(TheadHelper.applySchedulers<RoomRedBagDetailBean>())
                .subscribe({
                    onDetailLoaded(it)
                }, {
                    onDetailError(it)
                })
    }


    private fun onDetailLoaded(bean: RoomRedBagDetailBean) {
        try {
            if (bean.sender != null) {
                ImageLoaderUtil.displayAvatar(
                    context, bean.sender.avatar,
                    binding.ivAvatar, bean.sender.sex
                    )
                // Only a sex value of "1" gets the male styling; any other value, null included,
                // falls to the female styling.
                if (StringUtils.isEqual(bean.sender.sex, "1")) {
                    binding.llSexAge.setBackgroundResource(R.drawable.bg_radius_9dp_soft_bule_two);
                    binding.ivSex.setImageResource(R.drawable.hn_room_sex_men);
                } else {
                    binding.llSexAge.setBackgroundResource(R.drawable.bg_radius_9dp_buble_gumpink);
                    binding.ivSex.setImageResource(R.drawable.hn_room_sex_women);
                }

                binding.tvAge.setText(bean.sender.age.toString())
                if (ListUtil.isNotEmpty(bean.sender.medals)) {
                    // With one medal it goes in the first slot and the second slot is hidden; with
                    // more, only the first two medals are shown.
                    if (bean.sender.medals.size == 1) {
                        ImageLoaderUtil.displayUrl(
                            activity,
                            bean.sender.medals[0].url,
                            binding.ivMedal
                        )
                        binding.ivMedal.visibility = View.VISIBLE
                        binding.ivMedalSecond.visibility = View.GONE
                    } else {
                        // A first medal of type 0 is moved to the second slot. For medals [type 0
                        // A, type 2 B], B shows in ivMedal and A in ivMedalSecond.
                        if (bean.sender.medals[0].type == 0) {
                            ImageLoaderUtil.displayUrl(
                                activity,
                                bean.sender.medals[1].url,
                                binding.ivMedal
                            )
                            ImageLoaderUtil.displayUrl(
                                activity,
                                bean.sender.medals[0].url,
                                binding.ivMedalSecond
                            )
                        } else {
                            ImageLoaderUtil.displayUrl(
                                activity,
                                bean.sender.medals[0].url,
                                binding.ivMedal
                            )
                            ImageLoaderUtil.displayUrl(
                                activity,
                                bean.sender.medals[1].url,
                                binding.ivMedalSecond
                            )
                        }
                        binding.ivMedal.visibility = View.VISIBLE
                        binding.ivMedalSecond.visibility = View.VISIBLE
                    }
                } else {
                    binding.ivMedal.visibility = View.GONE
                    binding.ivMedalSecond.visibility = View.GONE
                }
            }
            // The text is "已领取" + grabbed + "/" + total + "爱心" + four spaces + grabbed count + "/"
            // + total count, and the span offsets below depend on this exact order.
            val disText = "已领取" + bean.grabMoney + "/" + bean.totalMoney + "爱心    " +
                    bean.grabQuantity + "/" + bean.totalQuantity
            val builder = SpannableString(disText)
            // highlight the grabbed money and the grabbed quantity
            var idx = 3 + bean.grabMoney.toString().length
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE377F")),
                3,
                idx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The 7 covers "/" (1 char), "爱心" (2 chars) and the four spaces. With grabMoney 20,
            // totalMoney 100 and grabQuantity 2: idx = 5 + 7 + 3 = 15 and idx1 = 16, which covers
            // the "2".
            idx += 4 + 3 + bean.totalMoney.toString().length
            val idx1 = idx + bean.grabQuantity.toString().length
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE377F")),
                idx,
                idx1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvGrabInfo.text = builder
        } catch (e: Exception) {
            binding.tvGrabInfo.text = "已领取" + bean.grabMoney + "/" + bean.totalMoney + "爱心    " +
                    bean.grabQuantity + "/" + bean.totalQuantity
        }

        // Equal totals mean every share is taken, so the sold-out title is shown.
        if (bean.totalQuantity == bean.grabQuantity) {
            binding.tvTitle.text = "该红包被抢光啦！"
        } else {
            binding.tvTitle.text = "爱心红包"
        }

        if (bean.sender != null && StringUtils.isNotEmpty(bean.sender.username)) {
            binding.tvUsername.text = bean.sender.username.toString()
        } else {
            binding.tvUsername.text = ""
        }
        // `addData` appends to what the adapter already holds.
        if (ListUtil.isNotEmpty(bean.grabbers)) {
            mAdapter?.addData(bean.grabbers)
        } else {
            mFooterView?.visibility = View.VISIBLE
        }
    }

    /**
     * Failures are only printed; the views keep their layout defaults.
     */
    private fun onDetailError(e: Throwable?) {
       e?.printStackTrace()
    }

    override fun onClick(v: View) {
        // The root view also routes clicks here, but only the close icon acts; other clicks do
        // nothing.
        if (v === binding.ivClose){
            dismiss();
        }
    }

    override fun initListener() {
        mContentView?.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View) {
        mContentView = view
        mAdapter = RedBagDetailAdapter(activity)
        binding.rvGrabbers.setAdapter(mAdapter);
        mFooterView = View.inflate(activity, R.layout.layout_bottom_take_redbag, null)
        mAdapter?.addFooterView(mFooterView)
        // Positions outside the current data, such as the footer, are ignored. A valid tap opens
        // the grabber's profile by uid.
        mAdapter?.setOnItemClickListener { _, _, i ->
            val adapter = mAdapter ?: return@setOnItemClickListener
            val list = adapter.data
            if (ListUtil.isEmpty(list)) return@setOnItemClickListener
            if(i >= list!!.size || i < 0) return@setOnItemClickListener

            val itemBean = list[i]
            PersonProfilerActivity.launchProfile(activity, itemBean.uid)
        }
    }

    /**
     * Inflates the binding and returns its root, which is the view that `initView` receives as
     * `mContentView`.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentRedbagDetailLayoutBinding.inflate(inflater)
        return binding.root
    }
}
