/*
 * Shows a prompt that closes when its root or close view is tapped. Tapping the commit view
 * instead notifies a caller-supplied callback, closes the dialog and opens RealPersonAuthActivity.
 * newInstance puts the source string into the fragment arguments and keeps the callback in a
 * companion field, so every instance shares it and a later newInstance replaces an earlier one's.
 * initView must run before initData, which reads the source back and sets the image on the view
 * found there. onDestroyView clears the stored callback.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.talvetra.mmutil.StringCheckUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity

class NeedRealDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Kept outside the Bundle and invoked only on the commit path, never when the dialog is
         * closed any other way.
         */
        private var dismissListener: OnDismissCallback? = null

        fun newInstance(
            fromSource: String,
            listener: OnDismissCallback? = null
        ): NeedRealDialogFragment {
            val dialog = NeedRealDialogFragment()
            val args = Bundle()
            args.putString("fromSource", fromSource)
            dialog.arguments = args
            dismissListener = listener
            return dialog
        }
    }

    private lateinit var micParent: View
    private lateinit var backView: View
    private lateinit var ivRight: ImageView
    private lateinit var commitView: View
    private var fromSource: String? = ""

    override fun initView(view: View) {
        micParent = view.findViewById(R.id.root_layout)
        backView = view.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        commitView = view.findViewById(com.pelrotia.xinpei.R.id.tv_commit)
        ivRight = view.findViewById(R.id.iv_three)
    }

    @SuppressLint("DefaultLocale")
    override fun initData() {
        val arguments = arguments
        fromSource = arguments?.getString("fromSource")
        ivRight.setImageResource(R.drawable.ic_red_page)
    }

    override fun initListener() {
        micParent.setOnClickListener(this)
        backView.setOnClickListener(this)
        commitView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v === micParent) {
            dismiss()
        } else if (v === backView) {
            dismiss()
        } else if (v === commitView) {
            // The callback runs before dismiss and before the activity is launched.
            dismissListener?.onDismiss()
            this.dismiss()
            val intent = Intent(context, RealPersonAuthActivity::class.java)
            // The extra is added only for a non-empty source, so a null or empty fromSource leaves
            // innerSource absent from the intent.
            if (StringCheckUtil.isNotEmpty(fromSource)) {
                intent.putExtra("innerSource", fromSource)
            }
            startActivity(intent)
        }
    }

    override fun setContentView(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.dialog_need_real, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissListener = null
    }
}
