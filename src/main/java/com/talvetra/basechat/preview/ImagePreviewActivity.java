/*
 * Image preview where the user pages through photos, ticks or unticks them up to a limit, and
 * returns the selection to the caller. The photo lists arrive through PreviewDataHolder fields
 * filled by start, while the index, the limit and the jumbo flag arrive as intent extras. The
 * pager, the thumbnail strip and PageChangeListener all share currentIndex and selectedPhotos.
 * updateCheckState brings the check mark, the send button and the thumbnail highlight in line with
 * them. On back or send, the selection is returned together with a flag that says whether the user
 * chose to publish.
 */
package com.talvetra.basechat.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.basechat.R;
import com.pelrotia.matchmaker.bean.Photo;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private View headerLayout, backButton, footerLayout;
    private TextView sendButton, checkText;
    private LinearLayout checkLayout;

    private PreviewPagerAdapter pagerAdapter;

    private List<Photo> photos;
    protected ArrayList<Photo> selectedPhotos;
    private int maxNum;

    /**
     * Package-private so that PageChangeListener can set it when the page changes.
     */
    int currentIndex;

    public final static String KEY_VIEW_INDEX = "key_view_index";
    public final static String KEY_VIEW_MAX_NUM = "key_view_max_num";


    private RecyclerView thumbList;
    private ThumbnailAdapter thumbAdapter;


    /**
     * When set, the preview works only on copies of the selected photos, and the thumbnail strip
     * lists all of those copies.
     */
    private boolean jumbo;

    private List<Photo> allPhotos;

    /**
     * 按照photo在photos中的索引插入selectedPhotos，小的在前，大的在后
     *
     * @return 返回selectedPhotos的新序号，start=1
     */
    private int insertSelected(Photo photo) {
        // An empty selection needs no counting: the photo becomes the first entry and gets number
        // 1.
        if (selectedPhotos.size() == 0) {
            selectedPhotos.add(photo);
            return 1;
        }
        // Example: photos A, B, C, D with B and D selected. Inserting C counts one selected photo
        // (B) before index 2, places C at slot 1 of selectedPhotos and returns 2.
        int srcIndex = photos.indexOf(photo);
        int tmp = 0;
        for (int i = 0; i < srcIndex; i++) {
            if (photos.get(i).positionInSelect == -1) {
                continue;
            }
            tmp++;
        }
        selectedPhotos.add(tmp, photo);
        return tmp + 1;
    }


    private void initAdapters() {
        pagerAdapter = new PreviewPagerAdapter(this, photos);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        thumbList.setLayoutManager(layoutManager);
        // In jumbo mode the strip shows allPhotos, which holds the same objects as photos in the
        // same order. Otherwise it shows only the current selection.
        thumbAdapter = new ThumbnailAdapter(this, jumbo ? allPhotos : this.selectedPhotos);
        thumbList.setAdapter(thumbAdapter);
        thumbAdapter.setOnThumbClickListener(new ThumbnailAdapter.OnThumbClickListener() {
            @Override
            public void onThumbClick(int position) {
                if (jumbo) {
                    viewPager.setCurrentItem(position, false);
                } else {
                    // If a selected photo is not in photos, indexOf gives -1 and the pager stays
                    // where it is.
                    int index = photos.indexOf(selectedPhotos.get(position));
                    if (index != -1) {
                        viewPager.setCurrentItem(index, false);
                    }
                }
            }
        });
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        headerLayout = findViewById(R.id.layout_header);
        footerLayout = findViewById(R.id.layout_footer);
        backButton = findViewById(R.id.higame_iv_back);
        checkLayout = findViewById(R.id.ll_check);
        checkText = findViewById(R.id.tv_check);
        sendButton = findViewById(R.id.action_send);
        thumbList = findViewById(R.id.lin_recycler);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    /**
     * 更新选择状态
     */
    final void updateCheckState() {
        // Needs photos, selectedPhotos, checkText and thumbAdapter to be set, so it can only run
        // after findViews and initAdapters.
        Photo photo = photos.get(currentIndex);
        photo.isCheck = selectedPhotos.contains(photo);
        if (photo.isCheck) {
            // Copies the numbers from the equal entry in selectedPhotos, which need not be the
            // same object as the one in photos.
            photo.positionInSelect = selectedPhotos.get(selectedPhotos.indexOf(photo)).positionInSelect;
            photo.positionInAll = selectedPhotos.get(selectedPhotos.indexOf(photo)).positionInAll;
            checkText.setText(photo.positionInSelect + "");
            checkText.setBackgroundResource(R.drawable.higame_preview_checked);
        } else {
            checkText.setText("");
            checkText.setBackgroundResource(R.drawable.higame_preview_unchecked);
        }
        updateSendButton(selectedPhotos == null ? 0 : selectedPhotos.size());
        thumbAdapter.selectPhoto(photo);
    }


    /**
     * The photo lists travel through PreviewDataHolder rather than the intent, so they are set
     * here before the activity is created. The result comes back to the caller with requestCode.
     */
    public static void start(Activity activity, boolean jumbo, List<Photo> photos, ArrayList<Photo> selectedphotos, int position, int limit,
                             int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        PreviewDataHolder.photos = photos;
        PreviewDataHolder.selectedPhotos = selectedphotos;
        intent.putExtra(KEY_VIEW_INDEX, position);
        intent.putExtra("jumbo", jumbo);
        intent.putExtra(KEY_VIEW_MAX_NUM, limit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hongniang_activity_image_preview);
        // Read before initIntent, which loads only the selection.
        photos = PreviewDataHolder.photos;
        initIntent();

        if (jumbo) {
            if (selectedPhotos == null) {
                finish();
                return;
            }
            if (selectedPhotos.isEmpty()) {
                finish();
                return;
            }
            // New Photo objects are built, so ticks made here change copies and not the caller's
            // objects. photos and allPhotos hold the same copies, so a pager position is also an
            // allPhotos index.
            photos = new ArrayList<>();
            allPhotos = new ArrayList<>();
            for (int i = 0; i < selectedPhotos.size(); i++) {
                Photo photoItem = new Photo();
                photoItem.path = selectedPhotos.get(i).path;
                photoItem.positionInSelect = selectedPhotos.get(i).positionInSelect;
                photoItem.positionInAll = selectedPhotos.get(i).positionInAll;
                photoItem.tempPath = selectedPhotos.get(i).getTempPath();
                allPhotos.add(photoItem);
                photos.add(photoItem);
            }
        } else {
            // With nothing to preview, the activity closes without setting a result.
            if (photos == null) {
                finish();
                return;
            }
            if (photos.isEmpty()) {
                finish();
                return;
            }
        }


        findViews();
        initAdapters();
        initData();
    }

    private void initData() {
        pagerAdapter.setPhotos(photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        // Called directly so the first page's check mark and send button are set without waiting
        // for a page change.
        updateCheckState();
    }

    private void initIntent() {
        currentIndex = getIntent().getIntExtra(KEY_VIEW_INDEX, 0);
        // Without the extra, the limit is 9.
        maxNum = getIntent().getIntExtra(KEY_VIEW_MAX_NUM, 9);
        jumbo = getIntent().getBooleanExtra("jumbo", false);
        selectedPhotos = PreviewDataHolder.selectedPhotos;
        if (selectedPhotos == null) {
            // A missing selection becomes an empty list, so later contains and add calls need no
            // null checks.
            selectedPhotos = new ArrayList<>();
        }
    }

    public void updateSendButton(int selectedCount) {
        if (selectedCount > 0) {
            // For example, three selected photos show "完成(3)". With none selected the button is
            // disabled.
            sendButton.setText("完成" + "(" + selectedCount + ")");
            sendButton.setEnabled(true);
        } else {
            sendButton.setText("完成");
            sendButton.setEnabled(false);
        }
    }


    /**
     * Only sets the result, and every caller calls finish() itself afterwards. isPublish is true
     * only when the send button was pressed.
     */
    public void finishWithResult(boolean isPublish) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra("selectedPhotos", selectedPhotos);
        result.putExtra("key_result_is_publish", isPublish);
        setResult(Activity.RESULT_OK, result);
    }


    @Override
    public void onBackPressed() {
        finishWithResult(false);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.higame_iv_back) {
            finishWithResult(false);
            finish();
        } else if (v.getId() == R.id.ll_check) {
            Photo curr = photos.get(currentIndex);
            // Unticking removes the photo and closes the gap in numbering. With numbers 1, 2, 3
            // and the second removed, the third becomes 2.
            if (selectedPhotos.contains(curr)) {
                checkText.setText("");
                checkText.setBackgroundResource(R.drawable.higame_preview_unchecked);
                selectedPhotos.remove(curr);
                int index = curr.positionInSelect;
                curr.isCheck = false;
                curr.positionInSelect = -1;
                if (!jumbo) {
                    // Only outside jumbo mode is positionInAll cleared as well.
                    curr.positionInAll = -1;
                }
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    if (selectedPhotos.get(i).positionInSelect <= index) {
                        continue;
                    }
                    selectedPhotos.get(i).positionInSelect--;
                }
            } else {
                // A new tick is refused with a toast once the selection has reached maxNum.
                if (selectedPhotos.size() >= maxNum) {
                    ToastUtil.show("最多选择" + maxNum + "张图片");
                    return;
                }
                if (jumbo) {
                    // insertSelected places the photo in order, and entries numbered at or above
                    // the returned number move up by one. For example, with B at 1 and D at 2,
                    // ticking C returns 2, D becomes 3 and C takes 2.
                    int tmp = insertSelected(curr);
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (selectedPhotos.get(i).positionInSelect < tmp) {
                            continue;
                        }
                        selectedPhotos.get(i).positionInSelect++;
                    }
                    curr.positionInSelect = tmp;
                    curr.positionInAll = allPhotos.get(allPhotos.indexOf(curr)).positionInAll;
                } else {
                    // Outside jumbo mode the photo is appended, so its number is the new size and
                    // positionInAll records its pager index.
                    selectedPhotos.add(curr);
                    curr.positionInSelect = selectedPhotos.size();
                    curr.positionInAll = currentIndex;
                }
                checkText.setText(curr.positionInSelect + "");
                checkText.setBackgroundResource(R.drawable.higame_preview_checked);
                curr.isCheck = true;
            }
            updateSendButton(selectedPhotos == null ? 0 : selectedPhotos.size());
        } else if (v.getId() == R.id.action_send) {
            finishWithResult(true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        PreviewDataHolder.clear();
        super.onDestroy();
    }

}
