/*
 * Shows a dialog with an image, a bold title, a content text and a confirm button, built from
 * values that the companion's show packs into a Bundle. setContentView inflates the binding,
 * initView fills the views from arguments, and initListener routes the close image and the confirm
 * text to onClick, which notifies the listener and then dismisses. Because binding is lateinit,
 * initView and initListener depend on setContentView having run first. The listener is kept in a
 * field, not in the arguments Bundle.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.LayoutDialogImageCommonBinding

class CommonDialog: BaseDialogFragment(),View.OnClickListener {
    lateinit var binding: LayoutDialogImageCommonBinding
    /**
     * Nullable because onClick uses safe calls, so with no listener set a click only dismisses.
     */
    private var dialogListener: CommonDialogListener?=null
       private fun setOnCommonDialogListener(dialogListener: CommonDialogListener){
           this.dialogListener=dialogListener
       }
    override fun initData() {

    }

    override fun initListener() {
        binding.secondImageView.setOnClickListener(this)
        binding.firstTextView.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        // With no arguments, initView returns and the views keep their layout defaults.
        val arguments = arguments ?: return
        val title = arguments.getString("title", "")
        arguments.getString("leftText", "")
        val rightText = arguments.getString("rightText", "")
        val content = arguments.getString("content", "")
        // If no resId was passed, the image falls back to R.drawable.ic_change_weixin.
        val resId = arguments.getInt("resId", R.drawable.ic_change_weixin)
        binding.run {
            boldTextView.setText(title)
            // rightText becomes the label of firstTextView, which acts as the confirm button.
            firstTextView.setText(rightText)
            secondTextView.setText(content)
            firstImageView.setImageResource(resId)
        }
    }

    /**
     * Only onCancel (close image) and onConfirm (go button) are called here, each before dismiss.
     */
    override fun onClick(v: View?) {
        // Matches v against the binding's views by equality; any other view falls to the empty
        // else branch.
        when (v) {
            binding.secondImageView->{
                dialogListener?.onCancel()
                dismiss()
            }
            binding.firstTextView->{
                dialogListener?.onConfirm()
                dismiss()
            }
            else -> {

            }
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Inflated with no parent and not attached, so the root is returned to the caller as the
        // dialog content.
        binding = LayoutDialogImageCommonBinding.inflateView(inflater, null, false)
        return binding.root
    }

    companion object{
        fun show(activity: FragmentActivity, resId:Int, title:String, leftText: String, rightText: String, content:String, dialogListener:CommonDialogListener) {
            val dialog = CommonDialog()
            val bundle = Bundle()
            bundle.putInt("resId", resId)
            bundle.putString("title", title)
            bundle.putString("leftText", leftText)
            bundle.putString("rightText", rightText)
            bundle.putString("content", content)
            dialog.run {
                arguments = bundle
            }
            // The listener is set after the arguments and before show, so it is in place before
            // any click.
            dialog.setOnCommonDialogListener(dialogListener)
            dialog.show(activity.supportFragmentManager)
        }
    }
    interface CommonDialogListener{
        fun onConfirm()
        fun onNeutral()
        fun onCancel()
    }
}
