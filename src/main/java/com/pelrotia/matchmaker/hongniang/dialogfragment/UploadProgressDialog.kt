/*
 * Shows a dialog that cannot be backed out of, whose bar and percentage label are driven by a
 * timer, not by measured upload progress. initView finds the views, initData starts the timer, and
 * onDismiss stops it through the shared mSubscribe.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UploadProgressDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): UploadProgressDialog {
            return UploadProgressDialog()
        }
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgress: TextView


    /**
     * Reads the lateinit views, so initView must already have run.
     */
    override fun initData() {

        progressBar.progress = 10
        tvProgress.text = "请耐心等待，马上就好哦…5%"
        mSubscribe = Observable.interval(15, TimeUnit.MILLISECONDS)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    // Converts the Long tick to an Int via its text, so tick 42 becomes 42.
                    val i = Integer.parseInt("$it")
                    progressBar.progress = i
                    tvProgress.text = "请耐心等待，马上就好哦…$i%"
                    // First true at tick 100, about 1.5 s after start at 15 ms per tick.
                    if (it > 99 && mSubscribe != null && !mSubscribe!!.isDisposed) {
                        mSubscribe!!.dispose()
                        dismiss()
                    }

                })
    }

    override fun initListener() {
        // Swallow the back key so the dialog cannot be cancelled
        dialog!!.setOnKeyListener { di, i, _ -> i == KeyEvent.KEYCODE_BACK }


    }


    override fun initView(view: View?) {

        view?.apply {
            progressBar = findViewById(R.id.pb_progressbar)
            tvProgress = findViewById(R.id.tv_progress)
        }


    }

    private var mSubscribe: Disposable? = null
    /**
     * Disposes the timer when the dialog is closed any other way, so no later tick updates
     * detached views.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mSubscribe != null && !mSubscribe!!.isDisposed) {
            mSubscribe!!.dispose()
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.layout_upload_progress_dialog, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
