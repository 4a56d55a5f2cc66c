package com.pelrotia.matchmaker.hongniang.activity.family

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.ActivityFamilyRankBinding
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity
import com.pelrotia.matchmaker.hongniang.fragment.FamilySquareTabFragment
import com.pelrotia.matchmaker.util.StringUtils2

class FamilySquareActivity : BaseMVVMActivity<ActivityFamilyRankBinding, FamilyRankViewModel>() {

    private var showArea = false

    override fun initLayoutId(): Int = R.layout.activity_family_rank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showArea = intent.getBooleanExtra("show_nearby", false)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { finish() }
        binding.ivCreateFamily.setOnClickListener { CreateFamilyActivity.start(this) }
        binding.ivRecommendFamily.setOnClickListener { viewModel.randomRecommendFamily() }
        binding.rootMyFamily.visibility = View.GONE

        viewModel.familyLiveData.observe(this) { info ->
            if (info == null || info.hasFamily != 1 || StringUtils2.isEmpty(info.familyId)) {
                binding.rootMyFamily.visibility = View.GONE
                binding.ivCreateFamily.visibility = View.VISIBLE
                return@observe
            }
            binding.rootMyFamily.visibility = View.VISIBLE
            binding.ivCreateFamily.visibility = View.GONE
            binding.tvFamilyName.text = info.name
            if (StringUtils2.isNotEmpty(info.icon)) {
                Glide.with(this).load(info.icon).into(binding.ivFamilyAvatar)
            }
            binding.rootMyFamily.setOnClickListener {
                FamilyChatActivity.start(this, info.familyId, info.name)
            }
        }
        viewModel.recommendFamilyData.observe(this) { info ->
            if (info != null && StringUtils2.isNotEmpty(info.familyId)) {
                FamilyChatActivity.startWithGuestFlag(this, info.familyId, info.name, true)
            }
        }
        viewModel.familyTabData.observe(this) { info -> showTabs(info?.familyId) }
        viewModel.getData()
    }

    private fun showTabs(familyId: String?) {
        if (supportFragmentManager.findFragmentById(R.id.container) != null) {
            return
        }
        val titles = ArrayList<String>()
        if (showArea) {
            titles.add("附近")
        }
        titles.addAll(listOf("热门", "好友", "足迹", "排行"))
        val args = Bundle()
        args.putStringArrayList("tabList", titles)
        args.putBoolean("isLocation", showArea)
        args.putBoolean("show_nearby", showArea)
        args.putBoolean("has_family", StringUtils2.isNotEmpty(familyId))
        args.putString("family_id", familyId)
        args.putString("provinceId", "")
        args.putString("cityId", "")
        val fragment = FamilySquareTabFragment()
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun startMe(activity: Activity?, showNearby: Boolean) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, FamilySquareActivity::class.java)
            intent.putExtra("show_nearby", showNearby)
            activity.startActivity(intent)
        }
    }
}
