/*
 * Keeps an APNG's size, loop count, per-frame timing and composed frame bitmaps for one key.
 * init() builds the first frame through the subclass, then posts load() on ApngInfoHandler under
 * this instance's cacheTag(). load() fetches the file into the cache directory, reads its acTL and
 * fcTL chunks, marks the cache prepared and notifies listeners. getFrame() serves composed frames
 * from BitmapCacheHolder; on a miss it posts a task that composes the frame from the raw frame
 * file and the previous composed frame. The released flag doubles as the lock that every posted
 * task holds, so release() waits for a running task.
 */
package com.pelrotia.matchmaker.apng.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;

import ar.com.hjg.pngj.PngReaderApng;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkACTL;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.matchmaker.cache.BitmapCacheHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Apng信息缓存类
 */
public abstract class ApngInfoCache {

    private static final float MILLIS_PER_SECOND = 1000f;

    /**
     * Set by subclasses; names the file under cacheDir and prefixes every frame cache key, and an
     * empty key makes resolveFile() return null.
     */
    protected String key;
    /**
     * Assigned only in init() when a cache directory exists; while empty, setLoadEnabled(true)
     * posts no load.
     */
    private String cacheDir;

    private int width;
    private int height;
    /**
     * acTL play count, left at 0 until readChunks() finds one.
     */
    private int loopCount;

    private Bitmap firstFrame;

    private File file;
    /**
     * fcTL chunks in file order, so list index equals frame number; release() sets it to null,
     * which is why the getters check for null.
     */
    private ArrayList<PngChunkFCTL> chunks = new ArrayList<>();
    /**
     * Set by load() after the read attempt, even if reading chunks failed and the list stayed
     * empty.
     */
    private boolean prepared = false;

    private boolean loadEnabled = true;
    private boolean loading = false;
    private List<PreparedListener> listeners;
    /**
     * Used both as the released flag and as the monitor held by every posted task.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * 根据key将图片文件加载到指定位置
     *
     * @param file apng文件
     * @throws Exception 加载失败
     */
    protected abstract void fetchFile(File file) throws Exception;

    /**
     * 首帧
     *
     * @return 第一帧图片
     */
    protected abstract Bitmap createFirstFrame();

    /**
     * 加载监听
     */
    public interface PreparedListener {
        void onPrepared();
    }

    /**
     * With loadMeta false, init() stops after the first frame, because startLoading() returns
     * early.
     */
    public ApngInfoCache(boolean loadMeta) {
        this.loadEnabled = loadMeta;
    }

    /**
     * 初始化，加载首帧信息
     */
    protected void init() {
        // createFirstFrame() must return a bitmap here, since its size becomes the canvas size for
        // every composed frame.
        ensureFirstFrame();
        width = firstFrame.getWidth();
        height = firstFrame.getHeight();
        File dir = AssistUtil.getApngCacheDir();
        // Without a cache directory only the first frame is available; no load is posted.
        if (dir == null) {
            return;
        }
        cacheDir = dir.getPath();
        startLoading();
    }

    /**
     * 是否已经加载meta信息
     *
     * @return true：是，false：否
     */
    public boolean isReady() {
        return prepared;
    }

    public void reset() {

    }

    /**
     * 释放缓存，丢弃未取到的任务
     */
    public void release() {
        // Setting the flag under the same lock as the tasks waits for a running load or compose to
        // finish, so none starts work after this.
        synchronized (released) {
            released.set(true);
        }
        cancelTasks();
        if (firstFrame == null) {

        } else {
            // A later getFirstFrame() rebuilds it, since ensureFirstFrame() treats a recycled or
            // null bitmap as missing.
            firstFrame.recycle();
        }
        firstFrame = null;
        if (listeners == null) {

        } else {
            listeners.clear();
        }
        listeners = null;
        if (chunks == null) {

        } else {
            chunks.clear();
        }
        // With chunks null, getFrameCount() reports 0 and getFrameDuration() returns 0.
        chunks = null;
    }

    /**
     * 取消加载任务
     */
    public void cancel() {
        cancelTasks();
        // Clearing loading lets a later startLoading() post a new load task.
        loading = false;
    }

    /**
     * 设置加载状态，不允许加载状态将只加载第一帧
     *
     * @param enabled true：允许加载，false：不允许加载
     */
    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
        // Disabling keeps only the first frame in use; enabling posts a load only if not yet
        // prepared and a cache directory is known.
        if (!enabled) {
            ensureFirstFrame();
        } else if (prepared) {

        } else if (TextUtils.isEmpty(cacheDir)) {

        } else {
            startLoading();
        }
    }

    /**
     * 添加加载完成监听
     *
     * @param listener 监听
     */
    public synchronized void addListener(PreparedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates, by equals, are ignored, so each listener is notified once.
        if (listeners.contains(listener)) {

        } else {
            listeners.add(listener);
        }
    }

    /**
     * 移除加载监听
     *
     * @param listener 监听
     */
    public synchronized void removeListener(PreparedListener listener) {
        if (listeners == null) {

        } else {
            listeners.remove(listener);
        }
    }

    public Bitmap getFirstFrame() {
        ensureFirstFrame();
        return firstFrame;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 总帧数
     *
     * @return 帧数
     */
    public int getFrameCount() {
        return chunks != null ? chunks.size() : 0;
    }

    /**
     * 帧时长
     *
     * @return 时长，单位毫秒。帧数越界时为0
     */
    public int getFrameDuration(int index) {
        if (chunks == null) {
            return 0;
        }
        // Any index at or past the frame count gives 0.
        if (chunks.size() > index) {
        } else {
            return 0;
        }
        PngChunkFCTL chunk = chunks.get(index);
        if (chunk == null) {
            return 0;
        }

        // Math.round(r * 1000 / q). For example, r()=1 and q()=10 give 100 ms, and r()=1 and q()=3
        // give 333 ms.
        // A denominator of 0 is treated as 100, as the format defines.
        int delayDen = chunk.getDelayDen() == 0 ? 100 : chunk.getDelayDen();
        return Math.round(chunk.getDelayNum() * MILLIS_PER_SECOND / delayDen);
    }

    /**
     * 播放循环次数
     *
     * @return 次数，未定义时为0
     */
    public int getLoopCount() {
        return loopCount;
    }

    /**
     * 加载指定帧
     *
     * @param index 帧号
     * @return 图片
     */
    public Bitmap getFrame(final int index) {
        // Frame 0, and any lower index, is the subclass-built first frame rather than a composed
        // one.
        if (index <= 0) {
            ensureFirstFrame();
            return firstFrame;
        }
        // Cache key is key plus index, for example key "a" and index 3 give "a-3".
        Bitmap bitmap = BitmapCacheHolder.getInstance().get(frameKey(index));
        if (bitmap != null) {

        } else {
            // On a miss this returns null now and composes on the handler thread; a later call
            // finds the cached bitmap.
            ApngInfoHandler.getInstance().post(cacheTag(), new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (released) {
                            if (released.get()) {

                            } else {
                                // Checked under the lock so a compose never runs after release()
                                // has set the flag.
                                cacheFrame(index, composeFrame(index));
                            }
                        }
                    } catch (Exception e) {
                        MDLog.printErrStackTrace(ApngInfoCache.class.getSimpleName(), e);
                    }
                }
            });
        }
        return bitmap;
    }

    protected Object cacheTag() {
        // All tasks of this instance share this tag, so cancelTasks() can remove them together.
        return hashCode();
    }

    /**
     * 加载META信息
     */
    private void load() {
        if (prepared) {
            return;
        }
        if (released.get()) {
            return;
        }
        // 获取文件
        String path = resolveFile();
        // A missing key or a failed fetch leaves the cache unprepared, and loading stays true
        // until cancel().
        if (path == null) {
            return;
        }
        file = new File(path);
        if (file.exists()) {
        } else {
            return;
        }
        try {
            // Check and read failures are only logged; the cache is still marked prepared below.
            ApngFiles.checkFile(file);
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }
        try {
            readChunks(file);
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
        }

        prepared = true;
        // Runs on the handler thread, so listeners are called there.
        notifyPrepared();

        int frameCount = chunks.size();
        // Starts at 1 because frame 0 is the first frame; getFrame(i) posts a compose task for
        // each uncached frame.
        for (int i = 1; i < frameCount; i++) {
            Bitmap frame = getFrame(i);
            if (isValid(frame)) {
            } else {
                composeFrame(i);
            }
            // A null frame is skipped by cacheFrame().
            cacheFrame(i, frame);
        }
    }

    /**
     * 读取所有chunk数据
     *
     * @param file apng文件
     */
    private void readChunks(File file) {
        // 解析apng文件
        PngReaderApng pngReader = new PngReaderApng(file);
        // Only chunk metadata is needed, so pixel rows are skipped.
        pngReader.readSkippingAllRows();
        List<PngChunk> list = pngReader.getChunksList().getChunks();
        // Clearing first keeps a second read from duplicating frames.
        chunks.clear();

        // 遍历所有chunk
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PngChunk chunk = list.get(i);
            if (chunk instanceof PngChunkACTL) {
                loopCount = ((PngChunkACTL) chunk).getNumPlays();
            } else if (chunk instanceof PngChunkFCTL) {
                // An fcTL chunk already in the list is not added twice.
                if (chunks.contains(chunk)) {
                } else {
                    chunks.add((PngChunkFCTL) chunk);
                }
            } else {
            }
        }
    }

    /**
     * 根据指定帧信息，渲染出当前帧
     *
     * @param index 待渲染的帧号
     * @return 渲染后的图片
     */
    private Bitmap composeFrame(int index) {
        // 获取前一帧(渲染后)，为渲染做准备
        PngChunkFCTL prevChunk = null;
        if (index > 0) {
            prevChunk = chunks.get(index - 1);
        } else {
        }
        // 离屏画图
        Bitmap prev = prevChunk == null ? null : renderPrevious(index, file, prevChunk);
        // 获取当前帧(渲染前)
        String path = new File(cacheDir, ApngFiles.frameName(file, index)).getPath();
        // Raw, uncomposed pixels of this frame, read from its per-frame file in the cache
        // directory.
        Bitmap canvas = BitmapCacheHolder.getInstance().decode(Uri.fromFile(new File(path)).toString(), 18);
        PngChunkFCTL chunk = chunks.get(index);
        // The blend op is passed to blendFrame() as its mode.
        byte dispose = chunk.getBlendOp();
        int x = chunk.getxOff();
        int y = chunk.getyOff();
        if (canvas == null) {
            return null;
        }
        // A previous frame that is not yet cached makes this return null; a later getFrame() posts
        // the compose again.
        if (prev == null) {
            return null;
        }

        return blendFrame(x, y, dispose, canvas, prev);
    }

    private String frameKey(int index) {
        return String.format("%s-%s", key, index);
    }

    /**
     * 取文件，并缓存该文件
     *
     * @return 文件path，null表示加载失败
     */
    private String resolveFile() {
        // An existing file under cacheDir is reused; otherwise fetchFile() must create it, and any
        // exception turns into a null path.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String path = null;
        try {
            File file = new File(cacheDir, key);
            if (file.exists()) {

            } else {
                // 加载文件
                fetchFile(file);
            }
            path = file.getPath();
        } catch (Exception ex) {
            // 加载失败，返回null
        }
        return path;
    }

    /**
     * Synchronized with addListener and removeListener so the list does not change during
     * iteration.
     */
    private synchronized void notifyPrepared() {
        if (listeners != null) {
            for (PreparedListener temp : listeners) {
                if (temp == null) {
                } else {
                    temp.onPrepared();
                }
            }
        }
    }

    /**
     * 检查图片有效性
     *
     * @param src 图片
     * @return true：有效，false：非法
     */
    private boolean isValid(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return false;
        }
        return true;
    }

    /**
     * 缓存渲染后的图片，避免重复渲染
     *
     * @param dst    帧号
     * @param bitmap 渲染后的图片
     */
    private void cacheFrame(final int dst, Bitmap bitmap) {
        // Null results from composeFrame() are not cached, so a later getFrame() retries.
        if (bitmap == null) {
            return;
        }
        BitmapCacheHolder.getInstance().put(frameKey(dst), bitmap);
    }

    /**
     * 根据前一帧的配置信息，叠加当前帧
     *
     * @param x     起点x坐标
     * @param y     起点y坐标
     * @param mode  叠加模式
     * @param src   当前帧数据(渲染前)
     * @param prev  前一帧数据(渲染后)
     * @return 渲染后的图片
     */
    private Bitmap blendFrame(int x, int y, byte mode, Bitmap src, Bitmap prev) {
        // 生成叠加结果
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 画前一帧
        if (isValid(prev)) {
            canvas.drawBitmap(prev, 0, 0, null);
            // A nonzero mode draws the frame over the previous one; mode 0 first clears the
            // frame's region so it replaces those pixels, e.g. a 10x10 frame at (5,5) clears from
            // (5,5) to (15,15).
            if (mode != 0) {
            } else {
                // 叠加模式为0时，先清空当前帧所在区域
                canvas.clipRect(x, y
                        , (src != null ? src.getWidth() : width) + x
                        , (src != null ? src.getHeight() : height) + y);
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.clipRect(0, 0, width, height);
            }
        }
        // 画原始的当前帧
        if (isValid(src)) {
            canvas.drawBitmap(src, x, y, null);
        }

        return bitmap;
    }

    /**
     * 渲染前一帧
     *
     * @param dst  当前帧号
     * @param file apng文件
     * @param prev 前一帧(渲染前)
     * @return 渲染后的帧图片
     */
    private Bitmap renderPrevious(final int dst, File file, PngChunkFCTL prev) {
        // The previous frame's dispose op chooses the base picture that the current frame is drawn
        // over.
        byte disposeOp = prev.getDisposeOp();
        int x = prev.getxOff();
        int y = prev.getyOff();
        Bitmap bitmap = null;
        switch (disposeOp) {
            case 0:// 前一帧不做处理，直接使用前一帧的渲染结果
                if (dst > 0) {
                    // Dispose op 0 keeps the previous composed frame as it is; null if that frame
                    // is not cached yet.
                    bitmap = getFrame(dst - 1);
                } else {
                }
                break;
            case 1:// 前一帧所在区域清空为透明
                if (dst > 0) {
                    bitmap = getFrame(dst - 1);
                } else {
                    bitmap = null;
                }
                if (isValid(bitmap)) {
                    // The previous raw frame is decoded only for its size, which bounds the
                    // cleared region; without it the full width and height are used.
                    String path = new File(cacheDir, ApngFiles.frameName(file, dst - 1)).getPath();
                    Bitmap jump = BitmapCacheHolder.getInstance().decode(Uri.fromFile(new File(path)).toString(), 18);
                    // 抹除上一帧，在xy上画一个0颜色填充的上一帧大小的bitmap
                    Bitmap canvas = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas temp = new Canvas(canvas);
                    temp.drawBitmap(bitmap, 0, 0, null);
                    temp.clipRect(x, y
                            , (jump != null ? jump.getWidth() : width) + x
                            , (jump != null ? jump.getHeight() : height) + y);
                    temp.drawColor(0, PorterDuff.Mode.CLEAR);
                    temp.clipRect(0, 0, width, height);
                    bitmap = canvas;
                } else {
                }
                break;
            case 2:// 向前查找更早一帧的渲染结果
                if (dst <= 1) {
                } else {
                    // Dispose op 2 walks back past every frame that also has op 2, for example dst
                    // 5 checks frames 3, 2, 1 and 0 in turn.
                    for (int index = dst - 2; index >= 0; index -= 1) {
                        prev = chunks.get(index);

                        disposeOp = prev.getDisposeOp();
                        x = prev.getxOff();
                        y = prev.getyOff();
                        String path = new File(cacheDir, ApngFiles.frameName(file, index)).getPath();
                        Bitmap jump = BitmapCacheHolder.getInstance().decode(Uri.fromFile(new File(path)).toString(), 18);
                        if (disposeOp == 2) {

                        } else {
                            // The first earlier frame with op 0 is used as composed; one with op 1
                            // is used with its region cleared; any other value ends the search
                            // with null.
                            if (disposeOp == 0) {
                                bitmap = getFrame(index);
                                break;
                            } else {
                                if (disposeOp != 1) {
                                    break;
                                }
                            }
                            Bitmap canvas = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas temp = new Canvas(canvas);
                            Bitmap jumpPrev = getFrame(index);
                            if (isValid(jumpPrev)) {
                                temp.drawBitmap(jumpPrev, 0, 0, null);
                            } else {
                            }
                            temp.clipRect(x, y
                                    , (jump != null ? jump.getWidth() : width) + x
                                    , (jump != null ? jump.getHeight() : height) + y);
                            temp.drawColor(0, PorterDuff.Mode.CLEAR);
                            temp.clipRect(0, 0, width, height);
                            bitmap = canvas;
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }

        return bitmap;
    }

    /**
     * 开始加载
     */
    private void startLoading() {
        if (loadEnabled) {
        } else {
            // A disabled cache returns without marking loading, so enabling it later can still
            // post the load.
            return;
        }
        if (loading) {

        } else {
            ApngInfoHandler.getInstance().post(cacheTag(), new Runnable() {
                @Override
                public void run() {
                    synchronized (released) {
                        if (released.get()) {

                        } else {
                            load();
                        }
                    }
                }
            });
        }
        // This is set even when a task is already pending and is only cleared by cancel(). At most
        // one load task is posted per instance until cancel(), even if that load returns early.
        loading = true;
    }

    /**
     * 构建首帧
     */
    private void ensureFirstFrame() {
        // Recreated when it is null or has been recycled.
        if (isValid(firstFrame)) {
        } else {
            firstFrame = createFirstFrame();
        }
    }

    /**
     * 取消任务
     */
    private void cancelTasks() {
        ApngInfoHandler.getInstance().removeAll(cacheTag());
    }
}
