/*
 * A chat-style input bar made of a text field, a send button, a picture button with a count
 * bubble, and a grid of up to six picture thumbnails shown in a panel sized to the soft keyboard.
 * The views are found in onFinishInflate, so most methods need inflation to have run first;
 * setCanChoosePic and setShowBindPhone store their flag and apply it again at that point. Tapping
 * the text field hands the listener a ResultReceiver, and when the keyboard reports RESULT_SHOWN
 * the picture panel collapses. Sending shows a loading dialog and encodes each picture to Base64
 * on a background thread. The handler then calls submit, which passes the text and encodings to
 * the listener.
 */
package com.pelrotia.matchmaker.mk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.WeakHandler;
import com.talvetra.mmutil.task.TaskExecutor;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.momo.android.adapter.DeviceInfo;
import com.pelrotia.matchmaker.util.HiGameKitInvoker;
import com.pelrotia.matchmaker.util.ImageUtil;
import com.pelrotia.matchmaker.view.dialog.ProcessDialog;
import com.pelrotia.matchmaker.web.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

/**
 * 带图片选择的输入栏控件
 */
public class MKInputBar extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    public EditText editText;
    public View inputBar;

    /**
     * Height of the bind-phone tip in dp, not pixels; it is converted with dpToPxRaw wherever it
     * is added to the bar height.
     */
    private static final int bindPhoneTipHeight = 45;
    /**
     * Upper bound on pictures; the grid shows a trailing add tile only while the count is below
     * it.
     */
    private final int maxPicCount = 6;
    private ImageGridAdapter adapter;
    /**
     * Starts as 265 dp in pixels, e.g. 530 px at density 2. It is used both as the picture panel
     * height and as the space the thumbnails are fitted into.
     */
    private int keyboardHeight = (int) (265 * DisplayUtils.getDensity());
    private Button sendButton;
    private Map<String, String> formFields = new HashMap<>();
    private Map<String, File> uploadFiles = new HashMap<>();
    private String uploadUrl;
    private JSONObject uploadParam;
    private String text;
    /**
     * Despite its name this holds Base64 JPEG strings, not file paths. sendPics replaces it on a
     * background thread and submit reads it after the handler message arrives.
     */
    private ArrayList<String> selectedPaths;

    private View selectPicButton;
    private TextView picNumberBubble;
    public View picThumbLayout;
    private GridView picGrid;
    /**
     * Kept so that a value set before inflation is applied by onFinishInflate once selectPicButton
     * exists.
     */
    private boolean canChoosePic = true;
    private boolean showBindPhone = false;
    private TextView bindPhoneTip;
    /**
     * Serves both as the handler for the keyboard ResultReceiver callbacks and as the target of
     * the submit message posted by sendPics.
     */
    private MyHandler myHandler = new MyHandler(this);
    private ProcessDialog loadingDialog;

    /**
     * Dispatches MSG_SUBMIT to submit on the bar held through WeakHandler.
     */
    private static class MyHandler extends WeakHandler<MKInputBar> {
        private static final int MSG_SUBMIT = 0x01;

        public MyHandler(MKInputBar c) {
            super(c);
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing when getRef() yields null, so a message arriving without a bar is
            // dropped.
            if (getRef() == null) return;

            switch (msg.what) {
                case MSG_SUBMIT:
                    getRef().submit();
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Callbacks to the host; heights passed to onHeightChanged are in pixels and cover the bar
     * plus any open picture panel.
     */
    public interface InputBarListener {
        /**
         * 回调监听文本输入提交
         */
        void onTextSubmit(String text, List<String> selectedPaths);

        /**
         * Receives the receiver from getReceiver; only a RESULT_SHOWN result delivered to it
         * collapses the picture panel.
         */
        void onReceiverRequested(ResultReceiver receiver);

        void onHeightChanged(int height);

        void onPanelToggle(boolean isPanelShown);

        void onUploadParamChanged(JSONObject param);
    }

    private ResultReceiver receiver;
    /**
     * Set through setPanelShowing and cleared by hidePicPanel; opening the panel in onClick does
     * not set it.
     */
    public boolean panelShowing;

    private InputBarListener inputBarListener;

    /**
     * Index recorded by editPic; -1 means no picture has been edited.
     */
    private int lastEditedIndex = -1;

    public MKInputBar(Context context) {
        super(context);
    }

    public MKInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MKInputBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MKInputBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputBar = findViewById(R.id.input_bar);
        selectPicButton = findViewById(R.id.layout_select_pic);
        picNumberBubble = findViewById(R.id.pic_number_bubble);
        editText = (EditText) findViewById(R.id.message_ed_msgeditor);
        sendButton = (Button) findViewById(R.id.message_btn_sendtext);
        picThumbLayout = findViewById(R.id.layout_pic_thumb);
        picGrid = findViewById(R.id.grid_pic_thumb);
        bindPhoneTip = findViewById(R.id.bing_phone);
        bindListeners();
        // The setters are called again because any earlier call found the views still null and
        // only stored the flag.
        setCanChoosePic(canChoosePic);
        setShowBindPhone(showBindPhone);
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        selectPicButton.setOnClickListener(this);
        editText.setOnTouchListener(this);
        // Position equal to the picture count is the trailing add tile, e.g. with 3 pictures
        // positions 0 to 2 are thumbnails and 3 is the add tile.
        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (position == adapter.getPicCount()) {
                    if (adapter.getPicCount() < maxPicCount) {
                        collectSelectedPics();
                    } else {
                        collectPicsExcept(position);
                    }
                } else {
                    collectPicsExcept(position);
                }

            }
        });
        sendButton.setOnClickListener(this);
        // The adapter starts empty, so the grid first shows only the add tile.
        adapter = new ImageGridAdapter(getContext(), new ArrayList<String>(), picGrid);
        picGrid.setAdapter(adapter);
    }

    public void addPic(String path) {
    }

    /**
     * The bubble is refreshed after each change to the adapter so the count it shows stays
     * current.
     */
    private void removePic(int index) {
        adapter.remove(index);
        updatePicNumberBubble();
    }

    private void editPic(int index) {
        String path = adapter.getItem(index);
        addPic(path);
        lastEditedIndex = index;
    }

    /**
     * Falls back to the top activity from HiGameKitInvoker when the view's context is not itself
     * an Activity.
     */
    private Activity getActivity() {
        Context context = getContext();
        if (context == null) return null;
        return context instanceof Activity ? (Activity) context : HiGameKitInvoker.getInstance().getTopActivity();
    }

    public boolean isPanelShowing() {
        return panelShowing;
    }

    public boolean isPicPanelShown() {
        return picThumbLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true only when the value actually changes, letting callers skip redundant work.
     */
    public boolean setPanelShowing(boolean panelShowing) {
        boolean result = this.panelShowing != panelShowing;
        this.panelShowing = panelShowing;
        return result;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() == null) return;
    }

    public void setCanChoosePic(boolean canChoosePic) {
        this.canChoosePic = canChoosePic;
        if (selectPicButton == null) return;
        if (canChoosePic) {
            selectPicButton.setVisibility(View.VISIBLE);
        } else {
            selectPicButton.setVisibility(View.GONE);
        }
    }

    public void setMaxTextCount(int maxcount) {
        if (editText == null) return;
        editText.setMaxEms(maxcount);
    }

    /**
     * Replaces any existing filters with a single length filter, e.g. 140 cuts typed or pasted
     * text at 140 characters.
     */
    public void setMaxTextLength(int textLength) {
        if (editText == null) return;
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(textLength)});
    }

    public void setShowBindPhone(boolean showBindPhone) {
        this.showBindPhone = showBindPhone;
        if (bindPhoneTip == null) return;
        if (showBindPhone) {
            bindPhoneTip.setVisibility(View.VISIBLE);
        } else {
            bindPhoneTip.setVisibility(View.GONE);
        }
    }

    /**
     * The hint must not be null, because shortenHint calls replace on it; an empty or
     * shortened-to-empty hint falls back to the default text.
     */
    public void setEditHint(String hint) {
        String hintText = shortenHint(hint);
        if (TextUtils.isEmpty(hintText)) {
            hintText = "输入内容";
        }
        this.editText.setHint(hintText);
    }

    /**
     * Newlines become spaces, then hints over 12 characters keep their first 10 plus "...". A
     * 15-character hint becomes 13 characters, while one of exactly 12 is kept whole.
     */
    private String shortenHint(String hint) {
        hint = hint.replace('\n', ' ');
        if (hint.length() > 12) {
            return hint.substring(0, 10) + "...";
        } else {
            return hint;
        }
    }

    public void setOnInputBarListener(InputBarListener inputBarListener) {
        this.inputBarListener = inputBarListener;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUploadMKParam(JSONObject uploadParam) {
        this.uploadParam = uploadParam;
    }

    public int getSoftKeyboardHeight() {
        return keyboardHeight;
    }

    public void setSoftKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    /**
     * Returns pixels, and 0 when the layout has no input_bar view.
     */
    public int getInputBarHeight() {
        if (inputBar != null) {
            if (inputBar.getHeight() == 0) {
                // Before the first layout the height is 0, so 52 dp is assumed. The tip height
                // added is 45 dp only when the tip view exists and showBindPhone is true, and 0
                // otherwise.
                return DisplayUtils.dpToPxRaw(52+getBindPhoneTipHeight());
            } else {
                // After layout, the measured height gets the tip added, e.g. 150 px plus 45 dp at
                // density 3 gives 150 + 135 = 285 px.
                return inputBar.getHeight() + DisplayUtils.dpToPxRaw(getBindPhoneTipHeight());
            }
        } else {
            return 0;
        }
    }

    private int getBindPhoneTipHeight(){
        if(bindPhoneTip == null || !showBindPhone){
            return 0;
        }
        return bindPhoneTipHeight;
    }

    /**
     * Created lazily once and then reused, so every request shares the same receiver bound to
     * myHandler.
     */
    public ResultReceiver getReceiver() {
        if (null != receiver) {

        } else {
            receiver = new ChatInputMethodResultReceiver(myHandler);
        }
        return receiver;
    }

    /**
     * Also hides the picture panel, which hides the keyboard and reports the new height to the
     * listener.
     */
    public void clearInput() {
        adapter.clear(true);
        updatePicNumberBubble();
        editText.setText("");
        hidePicPanel();
    }

    /**
     * The bubble must be refreshed after replaceAll, since the adapter does not update it.
     */
    public void setSelectedPics(List<String> pics) {
        adapter.replaceAll(pics);
        updatePicNumberBubble();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels background tasks registered under this view's hashCode before the view leaves
        // the window.
        TaskExecutor.cancelAllTasksByTag(hashCode());
        super.onDetachedFromWindow();
    }

    /**
     * The picture button toggles the panel when pictures exist and otherwise goes to
     * collectSelectedPics; the send button starts sendPics.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_select_pic) {
            if (adapter.getPicCount() > 0) {
                if (picThumbLayout.isShown()) {
                    hidePicPanel();
                } else {

                    if (inputBarListener == null) {

                    } else {
                        inputBarListener.onPanelToggle(false);
                        // The reported height includes keyboardHeight because the panel takes the
                        // place the keyboard occupied.
                        inputBarListener.onHeightChanged(getInputBarHeight() + keyboardHeight);
                    }
                    // The panel is sized before it is made visible, and the keyboard is then
                    // hidden so the panel replaces it rather than stacking on it.
                    setInputPanSize(keyboardHeight);

                    picThumbLayout.setVisibility(View.VISIBLE);
                    if (getActivity() == null) {

                    } else {
                        DisplayUtils.hideKeyboard(getActivity());
                    }
                }
            } else {
                collectSelectedPics();
            }
        } else if (id == R.id.message_btn_sendtext) {
            sendPics();
        }
    }

    /**
     * 收集当前已选的所有图片
     *
     * @param index 选择的是哪一个
     */
    public void collectPicsExcept(int index) {
        // Gathers every current path, the one at index included, into a local list.
        ArrayList<String> selectedPics = new ArrayList<>();
        int picCount = this.adapter.getPicCount();
        for (int i = 0; i < picCount; i++) {
            selectedPics.add(adapter.getItem(i));
        }
    }

    /**
     * 收集当前已选的所有图片
     */
    public void collectSelectedPics() {
        ArrayList<String> selectedPics = new ArrayList<>();
        int picCount = this.adapter.getPicCount();
        for (int i = 0; i < picCount; i++) {
            selectedPics.add(adapter.getItem(i));
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself for focus, cursor and keyboard;
     * the receiver is handed over only on ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.message_ed_msgeditor) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (inputBarListener == null) {
                } else {
                    inputBarListener.onReceiverRequested(this.getReceiver());
                }
            }
        }
        return false;
    }

    /**
     * Inner class so it can reach the bar's views. With myHandler supplied, onReceiveResult runs
     * on that handler's thread.
     */
    private class ChatInputMethodResultReceiver extends ResultReceiver {

        /**
         * Create a new ResultReceive to receive results.  Your
         * {@link #onReceiveResult} method will be called from the thread running
         * <var>handler</var> if given, or from an arbitrary thread if null.
         */
        public ChatInputMethodResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only RESULT_SHOWN causes any action; other results leave the panel as it is.
            if (resultCode != InputMethodManager.RESULT_SHOWN) {

            } else {
                //键盘弹出后延迟100毫秒再收起图片面板
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setInputPanSize(0);
                        picThumbLayout.setVisibility(View.GONE);
                        if (inputBarListener == null) {

                        } else {
                            inputBarListener.onPanelToggle(true);
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * 调整图片选择框的大小
     */
    private void setInputPanSize(int height) {
        // A height of 0 collapses the panel even when it is visible; callers pair it with a
        // visibility change.
        ViewGroup.LayoutParams params = picThumbLayout.getLayoutParams();
        params.height = height;
        picThumbLayout.setLayoutParams(params);
    }

    private void resetThumbs() {
    }

    /**
     * Reports the bar height alone to the listener because the panel no longer takes space.
     */
    public void hidePicPanel() {
        setInputPanSize(0);
        picThumbLayout.setVisibility(View.GONE);

        if (getActivity() == null) {

        } else {
            DisplayUtils.hideKeyboard(getActivity());

        }
        if (inputBarListener == null) {

        } else {
            inputBarListener.onPanelToggle(true);
            inputBarListener.onHeightChanged(getInputBarHeight());
        }
        panelShowing = false;
    }

    public void showPicThumbs() {
        picThumbLayout.setVisibility(View.VISIBLE);
    }

    public void hidePicThumbs() {
        picThumbLayout.setVisibility(View.GONE);
    }

    /**
     * Holds picture file paths and adds a virtual add tile after them while fewer than maxPicCount
     * exist.
     */
    private class ImageGridAdapter extends DeviceInfo<String> {
        /** 照片的列表 */
        private final int pictureViewType = 0;
        /** 添加的ViewType */
        private final int addViewType = 1;
        private GridView gridView;

        public ImageGridAdapter(Context context, List<String> datas, GridView gridView) {
            super(context, datas);
            this.gridView = gridView;
        }

        public int getPicCount() {
            return super.getCount();
        }

        @Override
        public int getCount() {
            // With 4 pictures this returns 5 because of the add tile, and with 6 it returns 6 with
            // no tile.
            int count = super.getCount();
            return count < maxPicCount ? count + 1 : count;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the add tile unless the grid is full, e.g. 4 pictures give
            // count 5 and position 4 is the add tile.
            if (position < getCount() - 1 || getPicCount() >= maxPicCount) {
                return pictureViewType;
            }

            return addViewType;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup viewGroup) {
            // A recycled view is reused as an ImageView, and only newly created views are sized by
            // resizeItem.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(getContext());
                resizeItem(image);
            }
            if (getItemViewType(index) == pictureViewType) {
                // Each bind decodes the file sampled toward 150 by 150 on the calling thread.
                image.setImageBitmap(ImageUtil.decodeFileSampled(new File(getItem(index)), 150, 150));
            } else {
                image.setImageResource(R.drawable.item_add_photo);
                image.setContentDescription("添加图片");
            }
            return image;
        }

        /**
         * 缩放图像渲染holder对象
         */
        public class ImageItemHolder {
            public ImageView image;
            public ImageView badge;
            public TextView text;
        }

        /**
         * Fits three columns into the screen width minus 60 dp and two rows into the keyboard
         * height minus 50 dp, then uses the smaller size for a square. At density 3, a 1080 px
         * screen gives 300 and a 795 px keyboard gives 322, so tiles are 300 px.
         */
        private void resizeItem(View item) {
            int itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils
                    .dpToPxRaw(60)) / 3;
            int itemHeight = (keyboardHeight - DisplayUtils.dpToPxRaw(50))
                    / 2;
            int realSize = Math.min(itemWidth, itemHeight);
            AbsListView.LayoutParams intent = new AbsListView.LayoutParams(
                    realSize, realSize);
            item.setLayoutParams(intent);
        }
    }

    /**
     * Runs from MSG_SUBMIT after sendPics has finished encoding. It closes the dialog and hands
     * the trimmed text and encoded list to the listener before the empty-content, activity and URL
     * checks.
     */
    private void submit(){
        dismissLoadingDialog();
        text = editText.getText().toString().trim();
        if(inputBarListener == null){

        }else{
            this.inputBarListener.onTextSubmit(text, selectedPaths);
        }
        if (TextUtils.isEmpty(text) && uploadFiles.isEmpty()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(uploadUrl)) {
            return;
        }
    }

    /**
     * Does nothing while a dialog is already showing, so repeated sends do not stack dialogs.
     */
    private void showLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()) return;

        loadingDialog = new ProcessDialog(getActivity());
        loadingDialog.setMessage("正在处理中...");
        loadingDialog.show();
    }
    private void dismissLoadingDialog(){
        if(loadingDialog == null || !loadingDialog.isShowing()) return;

        loadingDialog.cancel();
    }

    /**
     * Pictures whose decode returns null are skipped, so the encoded list can be shorter than the
     * picture count. The handler message is sent only after the loop ends.
     */
    public void sendPics() {
        showLoadingDialog();
        // 在后台线程把所有图片缩小并编码为 Base64
        ThreadUtils.execute(2, new Runnable() {
            @Override
            public void run() {
                selectedPaths = new ArrayList<>();
                int picCount = adapter.getPicCount();
                for (int i = 0; i < picCount; i++) {
                    File temp = new File(adapter.getItem(i));
                    Bitmap bitmap = ImageUtil.decodeFileSampled(temp, 150, 150);
                    if (null == bitmap) {
                        continue;
                    }
                    selectedPaths.add(encodeBitmap(bitmap));
                }
                resetThumbs();
                myHandler.sendEmptyMessage(MyHandler.MSG_SUBMIT);
            }
        });
    }
    /**
     * JPEG at quality 100, and NO_WRAP keeps the Base64 output on one line without line breaks.
     */
    private String encodeBitmap(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * Hidden at zero pictures; otherwise it shows the count, e.g. "3".
     */
    private void updatePicNumberBubble() {
        if (this.adapter.getPicCount() == 0) {
            picNumberBubble.setVisibility(View.GONE);
        } else {
            picNumberBubble.setText(this.adapter.getPicCount() + "");
            picNumberBubble.setVisibility(View.VISIBLE);
        }
    }

}
