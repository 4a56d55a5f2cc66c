/*
 * Lets the user pick photos from device albums shown in a three-column grid, with a dropdown list
 * of directories above it, and hands the choice back to the caller as an activity result. Callers
 * use the companion's start helpers, which pack the preselected photos, the selection limit and
 * the raw-option flag into the intent. onCreate reads these back, wires the views, then asks
 * MediaStroreHelper to load albums, which arrive in onResultCallback. The grid adapter holds the
 * directories, the current directory index and the selection, and the directory list, the buttons
 * and the preview flow all read from it. Previews run in ImagePreviewActivity under request code
 * 200, and onActivityResult either finishes with the preview's selection or copies it back into
 * the grid.
 */
package com.talvetra.basechat.album

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvetra.basechat.preview.ImagePreviewActivity
import com.talvetra.basechat.preview.MediaStroreHelper
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.momo.android.view.SimpleAnimationListener
import com.pelrotia.matchmaker.basechat.R
import com.pelrotia.matchmaker.bean.Photo
import com.pelrotia.matchmaker.util.StringUtils
import kotlinx.android.synthetic.main.activity_album_layout.*
import java.io.File

/**
 * 相册选择器
 *
 */
@Route(path = "/album/select")
class AlbumActivity : AppCompatActivity(), MediaStroreHelper.AlbumResultCallback {

    private var directoriesLayoutManager: RecyclerView.LayoutManager? = null
    private var photosLayoutManager: GridLayoutManager? = null
    private var directoryListAdapter: DirectoryListAdapter? = null
    private var photosGridAdapter: PhotosGridAdapter? = null

    /**
     * Toggled by the lin_raw row and read only when building the result, where it becomes the
     * "isRaw" extra.
     */
    private var isRaw: Boolean = false
    /**
     * Overwritten in initView from the intent, with 9 as the fallback there too, and passed to the
     * grid adapter and to ImagePreviewActivity.
     */
    private var maxSelectNum: Int = 9
    private var isShowJumbo: Boolean = true

    companion object {
        /**
         * 打开相册选择器
         */
        fun start(activity: Activity, selectedPhotos: ArrayList<Photo>?) {
            // Passes a null limit and false, so the activity uses a limit of 9 and hides the raw
            // row.
            startWithOptions(activity, selectedPhotos, null, false)
        }

        fun start(activity: Activity, selectedPhotos: ArrayList<Photo>?, maxSelectNum: Int?, isJumbo: Boolean?) {
            startWithOptions(activity, selectedPhotos, maxSelectNum, isJumbo)
        }

        fun openAlbum(activity: Activity, selectedPhotos: ArrayList<Photo>?, maxSelectNum: Int?, isJumbo: Boolean?) {
            startWithOptions(activity, selectedPhotos, maxSelectNum, isJumbo)
        }

        /**
         * 可以设置最大选择数量和是否展示原图选项
         */
        fun startWithOptions(activity: Activity, selectedPhotos: ArrayList<Photo>?, maxSelectNum: Int?, isJumbo: Boolean?) {
            val intent = Intent(activity, AlbumActivity::class.java)
            // A null list is stored as null, and initView then skips setting a preselection.
            intent.putParcelableArrayListExtra("selectedPhotos", selectedPhotos)
            intent.putExtra("key_selected_photos_num", maxSelectNum)
            intent.putExtra("key_selected_photos_is_jumbo", isJumbo)

            // The caller receives the outcome under request code 102, carrying the extras set in
            // returnSelectedPhotos.
            activity.startActivityForResult(intent, 102)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_layout)
        initView()
        initData()
    }

    private fun initView() {
        val selectedPhotos = intent.getParcelableArrayListExtra<Photo>("selectedPhotos")
        // A missing or null extra falls back to the defaults given here. For example,
        // start(activity, photos) sends a null count and false, which gives a limit of 9 and a
        // hidden raw row.
        maxSelectNum = intent.getIntExtra("key_selected_photos_num", 9)
        isShowJumbo = intent.getBooleanExtra("key_selected_photos_is_jumbo", true)

        DisplayUtil.setStatusBarColor(this, Color.WHITE, 1)

        backButton.setOnClickListener {
            onBackPressed()
        }

        layout_switchdirectView.setOnClickListener {
            // Toggles the dropdown; changeList is false because no directory was chosen here.
            this.switchDirectoryViewVisable(!isDirectorySelectViewShow(), false)
        }

        refreshSendButton(0)
        // Sends the grid's selection, filtered by returnSelectedPhotos, and closes the picker.
        action_send.setOnClickListener {
            val selectedCount = photosGridAdapter?.getSelectedCount()!!
            if (selectedCount >= 0) {
                returnSelectedPhotos(photosGridAdapter?.getSelectedPhotos()!!)
                finish()
            }
        }

        lin_raw.visibility = if (isShowJumbo) View.VISIBLE else View.GONE
        lin_raw.setOnClickListener {
            // The icon's selected state mirrors isRaw after each tap.
            ic_raw.isSelected = !isRaw
            isRaw = !isRaw
        }

        tv_browse.setOnClickListener {
            // Previews only the selected photos, passing a null full list and starting at index 0;
            // an empty selection does nothing.
            val selectedCount = photosGridAdapter?.getSelectedCount()!!
            if (selectedCount > 0) {
                val previewPhotos = photosGridAdapter?.getSelectedPhotos()
                ImagePreviewActivity.start(this, true, null, previewPhotos, 0, maxSelectNum, 200)
            }
        }

        directoriesLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        directoriesRecyclerView.layoutManager = directoriesLayoutManager
        directoryListAdapter = DirectoryListAdapter(this, null)
        directoriesRecyclerView.adapter = directoryListAdapter
        directoryListAdapter?.setItemClickListener { position ->
            val previousIndex = photosGridAdapter?.getCurrentIndex()
            photosGridAdapter?.setCurrentIndex(position)
            switchDirectoryViewVisable(false, previousIndex == null || previousIndex != position)
        }

        photosLayoutManager = GridLayoutManager(this, 3)
        photoRecyclerView.layoutManager = photosLayoutManager
        photosGridAdapter = PhotosGridAdapter(this, null, maxSelectNum)
        photosGridAdapter?.setOnItemListener(object : PhotosGridAdapter.OnItemListener {
            // Opens the preview at the tapped position over the current directory's photos,
            // together with the current selection; negative positions are ignored.
            override fun onPreview(position: Int) {
                if (position < 0) {
                    return
                }
                val photos = photosGridAdapter?.getPhotos()
                val selectedPhotos = photosGridAdapter?.getSelectedPhotos()
                ImagePreviewActivity.start(this@AlbumActivity, false, photos, selectedPhotos, position, maxSelectNum, 200)
            }

            override fun onSelectChanged(position: Int, selected: Boolean) {
                val selectedCount = photosGridAdapter?.getSelectedCount()
                refreshSendButton(selectedCount!!)
            }
        })
        // The caller's preselection is placed in the adapter before the adapter is attached to the
        // grid.
        if (selectedPhotos != null) {
            photosGridAdapter?.setSelectedPhotos(selectedPhotos)
        }
        photoRecyclerView.adapter = photosGridAdapter
    }

    private fun initData() {
        // Results come back through onResultCallback, which this activity implements.
        MediaStroreHelper.loadAlbums(this, null, this)
    }

    private fun isDirectorySelectViewShow(): Boolean {
        return directoriesRecyclerView.visibility == View.VISIBLE
    }

    /**
     * Sliding in only plays the animation. Sliding out leaves the list VISIBLE until
     * DirectoryAnimEndListener hides it at the end, so isDirectorySelectViewShow still reports
     * true during the exit.
     */
    private fun startDirectoryAnim(start: Boolean) {
        if (start) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top_300ms)
            directoriesRecyclerView.startAnimation(animation)
        } else {
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_top_300ms)
            animation.setAnimationListener(DirectoryAnimEndListener(this))
            directoriesRecyclerView.startAnimation(animation)
        }
    }

    /**
     * Opening fills the directory list from the grid adapter only while the list is empty, so
     * later directory changes are not re-read once it has items. Closing puts the current
     * directory's name in the title and redraws the grid for that directory. In both cases the
     * list animates and the arrow icon flips.
     */
    private fun switchDirectoryViewVisable(visible: Boolean, changeList: Boolean) {
        if (visible) {
            if (directoryListAdapter?.itemCount == 0) {
                directoryListAdapter?.setItems(photosGridAdapter?.getDirectories())
                directoryListAdapter?.notifyDataSetChanged()
            }
            directoriesRecyclerView.visibility = View.VISIBLE
        } else {
            val directory = photosGridAdapter?.getCurrentDirectory()
            if (directory != null) {
                tv_directoryName.text = directory.getName()
            }
            photosGridAdapter?.notifyDataSetChanged()
        }

        startDirectoryAnim(visible)

        val statusSrcId = if (visible) R.drawable.higame_ic_arrow_drop_up_black else R.drawable.higame_ic_arrow_drop_down_black
        iv_directoryStatus.setImageResource(statusSrcId)
    }

    /**
     * Directories are handed to the grid even when loading failed, but the grid is redrawn only on
     * success.
     */
    override fun onResultCallback(directories: MutableList<PhotoDirectory>?, isSucceed: Boolean) {
        photosGridAdapter?.setDirectories(directories)
        if (isSucceed) {
            photosGridAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * With a selection, the send button is enabled and shows the count, so three photos give
     * "完成(3)". At zero it is disabled and its background alpha drops to 51 of 255, about 20
     * percent, and the browse text is greyed.
     */
    fun refreshSendButton(selectedCount: Int) {
        if (selectedCount > 0) {
            tv_browse.setTextColor(Color.parseColor("#FF333333"))
            action_send.background.alpha = 255
            action_send.text = "完成(${selectedCount})"
            action_send.isEnabled = true
        } else {
            tv_browse.setTextColor(Color.parseColor("#FF7F7F7F"))
            action_send.background.alpha = 51
            action_send.text = "完成"
            action_send.isEnabled = false
        }
    }

    /**
     * Filters the list in place and sets RESULT_OK with it and isRaw. It loops over a toList copy
     * so that removing items does not disturb the iteration. A photo is dropped when its tempPath
     * is empty or names no existing file, so three photos with one deleted file return two.
     * Callers call finish() themselves.
     */
    fun returnSelectedPhotos(selectedPhotos: ArrayList<Photo>) {
        // 过滤掉删除的资源
        selectedPhotos.toList().forEach {
            if (StringUtils.isEmpty(it.tempPath) || !File(it.tempPath).exists()) {
                selectedPhotos.remove(it)
            }
        }

        val intent = Intent()
        intent.putExtra("isRaw", isRaw)
        intent.putParcelableArrayListExtra("selectedPhotos", selectedPhotos)
        setResult(RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; only request code 200 from the previews is
        // handled.
        if(resultCode != RESULT_OK){
            return
        }
        when (requestCode) {
            200 -> {
                val isReturnBack = data!!.getBooleanExtra("key_result_is_publish", false)
                val selectedPhotos = data!!.getParcelableArrayListExtra<Photo>("selectedPhotos")
                // When the preview reports "key_result_is_publish", the picker closes. With a null
                // or empty selection, setResult is not called here, so the caller gets any result
                // set earlier, or RESULT_CANCELED if none was set.
                if (isReturnBack) {
                    if (selectedPhotos != null && selectedPhotos.size > 0) {
                        returnSelectedPhotos(selectedPhotos)
                    }
                    finish()
                } else {
                    // Otherwise the preview's selection replaces the grid's, and the send button
                    // recounts, with null counted as zero.
                    photosGridAdapter?.setSelectedPhotos(selectedPhotos)
                    photosGridAdapter?.notifyDataSetChanged()
                    val selectedCount = if (selectedPhotos == null) 0 else selectedPhotos.size
                    refreshSendButton(selectedCount)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Holds the activity so that the end of the slide-out can hide the directory list; it is used
     * only by startDirectoryAnim.
     */
    private class DirectoryAnimEndListener(private val activity: AlbumActivity) : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
            activity.directoriesRecyclerView.visibility = View.GONE
        }
    }
}
