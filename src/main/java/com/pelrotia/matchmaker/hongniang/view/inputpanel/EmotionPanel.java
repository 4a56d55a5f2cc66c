/*
 * A RelativeLayout that shows a paged grid of emotion icons, plus static helpers that turn emotion
 * names and tags inside text into image spans. When the class loads, parallel arrays matched by
 * index (names, tags, icons, raw ids, file names) fill lookup maps and build two regexes. initView
 * lays out pages of rowCount by columnCount cells, with a delete key in each page's last cell. It
 * hands the pages to EmotionPagerAdapter and keeps one index dot per page in step through
 * pageChangeListener. A click sends either a spanned tag or a delete request to the InputPanel
 * given to setGameInputPanel.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.StringUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.view.textview.gif.GifSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionPanel extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    private LinearLayout indexLayout;
    private ViewPager pager;
    /**
     * Page total, kept as a double because initView takes it from Math.ceil over a floating
     * division; the int loop counters are compared against it.
     */
    private double pageCount;
    /**
     * With 3 rows and 8 columns a page has 24 cells; one is the delete key, which leaves 23 for
     * emotions.
     */
    private double rowCount = 3;
    private double columnCount = 8;
    /**
     * One LinearLayout per page, filled by initView and read directly by EmotionPagerAdapter for
     * both its count and its views, so it must be complete before the adapter is set.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Index dots in page order, so a pager position is also an index into this list.
     */
    ArrayList<ImageView> indexDots = new ArrayList<>();
    /**
     * Receives click results; null until setGameInputPanel is called, and onClick does nothing
     * while it is null.
     */
    private InputPanel inputPanel;

    /**
     * 根据 name 拿到对应的 emotion icon
     *
     * @param context 上下文
     * @param name    name
     * @return icon
     */
    static Drawable getEmotionDrawable(Context context, String name) {
        // A null name throws NullPointerException here; an empty name returns null at once.
        if (name.isEmpty()) {
            return null;
        }
        // Linear scan of emotionNames, where the matching index picks the icon from emotionIcons,
        // so both arrays must stay aligned. A string not in the list, such as the tag form [/汗],
        // yields null.
        for (int i = 0; i < emotionNames.length; i++) {
            if (emotionNames[i].equals(name)) {
               return  context.getResources().getDrawable(emotionIcons[i]);
            }
        }
        return null;
    }

    public EmotionPanel(Context context) {
        super(context);
        // Every constructor ends in initView. By then pageViews, indexDots, pagerAdapter and
        // pageChangeListener are already set, because Java runs field initializers right after
        // super returns.
        initView(context);
    }

    public EmotionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmotionPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmotionPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Raw resource ids aligned by index with emotionTags; the static block maps each tag to the id
     * at the same index, and the tag span builders pass that id to GifSpan.
     */
    private static final int[] emotionRawIds = {
            R.raw.dyzem0,
            R.raw.dyzem1,
            R.raw.dyzem2,
            R.raw.dyzem3,
            R.raw.dyzem4,
            R.raw.dyzem5,
            R.raw.dyzem6,
            R.raw.dyzem7,
            R.raw.dyzem8,
            R.raw.dyzem9,
            R.raw.dyzem10,
            R.raw.dyzem11,
            R.raw.dyzem12,
            R.raw.dyzem13,
            R.raw.dyzem14,
            R.raw.dyzem15,
            R.raw.dyzem16,
            R.raw.dyzem17,
            R.raw.dyzem18,
            R.raw.dyzem19,
            R.raw.dyzem20,
            R.raw.dyzem21,
            R.raw.dyzem22,
            R.raw.dyzem23,
            R.raw.dyzem24,
            R.raw.dyzem25,
            R.raw.dyzem26,
            R.raw.dyzem27,
            R.raw.dyzem28,
            R.raw.dyzem29,
            R.raw.dyzem30,
            R.raw.dyzem31,
            R.raw.dyzem32,
            R.raw.dyzem33,
            R.raw.dyzem34,
            R.raw.dyzem35,
            R.raw.dyzem36,
            R.raw.dyzem37,
            R.raw.dyzem38,
            R.raw.dyzem39,
            R.raw.dyzem40,
            R.raw.dyzem41,
            R.raw.dyzem42,
            R.raw.dyzem43,
            R.raw.dyzem44,
            R.raw.dyzem45,
            R.raw.dyzem46,
            R.raw.dyzem47,
            R.raw.dyzem48,
            R.raw.dyzem49,
            R.raw.dyzem51,
            R.raw.dyzem52,
            R.raw.dyzem53,
            R.raw.dyzem54,
            R.raw.dyzem55,
            R.raw.dyzem56,
            R.raw.dyzem57,
            R.raw.dyzem58,
            R.raw.dyzem59,
            R.raw.dyzem60,
            R.raw.dyzem61,
            R.raw.dyzem62,
            R.raw.dyzem63,
            R.raw.dyzem64,
            R.raw.dyzem65,
            R.raw.dyzem66,
            R.raw.dyzem67,
            R.raw.dyzem68,
            R.raw.dyzem69,
            R.raw.dyzem70,
            R.raw.dyzem71,
            R.raw.dyzem72,
            R.raw.dyzem73,
            R.raw.dyzem74,
            R.raw.dyzem75,
            R.raw.dyzem76,
            R.raw.dyzem77,
            R.raw.dyzem78,
            R.raw.dyzem79,
            R.raw.dyzem80,
            R.raw.dyzem81,
            R.raw.dyzem82,
            R.raw.dyzem83,
            R.raw.dyzem84,
            R.raw.dyzem85,
            R.raw.dyzem86,
            R.raw.dyzem87,
            R.raw.dyzem88,
            R.raw.dyzem89,
            R.raw.dyzem90,
            R.raw.dyzem91,
            R.raw.dyzem92,
    };
    /**
     * File names aligned by index with emotionTags; they go into tagFileNames and from there into
     * each KeyStartEnd.
     */
    private static final String[] emotionFileNames = {
            "dyzem0.png",
            "dyzem1.png",
            "dyzem2.png",
            "dyzem3.png",
            "dyzem4.png",
            "dyzem5.png",
            "dyzem6.png",
            "dyzem7.png",
            "dyzem8.png",
            "dyzem9.png",
            "dyzem10.png",
            "dyzem11.png",
            "dyzem12.png",
            "dyzem13.png",
            "dyzem14.png",
            "dyzem15.png",
            "dyzem16.png",
            "dyzem17.png",
            "dyzem18.png",
            "dyzem19.png",
            "dyzem20.png",
            "dyzem21.png",
            "dyzem22.png",
            "dyzem23.png",
            "dyzem24.png",
            "dyzem25.png",
            "dyzem26.png",
            "dyzem27.png",
            "dyzem28.png",
            "dyzem29.png",
            "dyzem30.png",
            "dyzem31.png",
            "dyzem32.png",
            "dyzem33.png",
            "dyzem34.png",
            "dyzem35.png",
            "dyzem36.png",
            "dyzem37.png",
            "dyzem38.png",
            "dyzem39.png",
            "dyzem40.png",
            "dyzem41.png",
            "dyzem42.png",
            "dyzem43.png",
            "dyzem44.png",
            "dyzem45.png",
            "dyzem46.png",
            "dyzem47.png",
            "dyzem48.png",
            "dyzem49.png",
            "dyzem51.png",
            "dyzem52.png",
            "dyzem53.png",
            "dyzem54.png",
            "dyzem55.png",
            "dyzem56.png",
            "dyzem57.png",
            "dyzem58.png",
            "dyzem59.png",
            "dyzem60.png",
            "dyzem61.png",
            "dyzem62.png",
            "dyzem63.png",
            "dyzem64.png",
            "dyzem65.png",
            "dyzem66.png",
            "dyzem67.png",
            "dyzem68.png",
            "dyzem69.png",
            "dyzem70.png",
            "dyzem71.png",
            "dyzem72.png",
            "dyzem73.png",
            "dyzem74.png",
            "dyzem75.png",
            "dyzem76.png",
            "dyzem77.png",
            "dyzem78.png",
            "dyzem79.png",
            "dyzem80.png",
            "dyzem81.png",
            "dyzem82.png",
            "dyzem83.png",
            "dyzem84.png",
            "dyzem85.png",
            "dyzem86.png",
            "dyzem87.png",
            "dyzem88.png",
            "dyzem89.png",
            "dyzem90.png",
            "dyzem91.png",
            "dyzem92.png",

    };
    /**
     * Position i here names the same emotion as position i in emotionIcons and emotionTags.
     * getEmotionDrawable, the static maps and onClick all depend on that, so add, remove or
     * reorder entries in every array together.
     */
    private static final String[] emotionNames = {"[哭笑]", "[哈哈]", "[嘻嘻]", "[偷笑]", "[得意]",
            "[滑稽]", "[飞吻]", "[打脸]", "[挖鼻孔]", "[摊手]",
            "[无聊]", "[BINGO]", "[疑问]", "[委屈]", "[害羞]", "[汗]",
            "[冷]", "[斜眼]", "[尴尬]", "[鼓掌]", "[机智]",
            "[微笑]", "[污]", "[捂脸]", "[扶眼镜]", "[惊恐]", "[咆哮]",
            "[泪]", "[可怜]", "[思考]", "[仰慕]", "[酷]", "[流鼻血]",
            "[吐舌头]", "[愤怒]", "[No]", "[鄙视]", "[喷]", "[生病]",
            "[鬼脸]", "[悲剧]", "[安慰]", "[抓狂]", "[凝视]", "[花心]",
            "[拜拜]", "[目瞪口呆]", "[呕吐]", "[闭嘴]", "[晕]", "[瞌睡]",
            "[衰]", "[饿]", "[奋斗]", "[财迷]", "[剪刀手]", "[坏笑]", "[不开心]",
            "[惊讶]", "[舔屏]", "[砸死你]", "[白眼]", "[囧]", "[左哼哼]",
            "[右哼哼]", "[屁股]", "[雷焦]", "[GOOD]", "[BAD]", "[OK]", "[ROCK]",
            "[握手]", "[举个例子]", "[比心]", "[勾引]", "[加一]", "[拉勾]", "[抱抱]",
            "[围观]", "[花]", "[大便]", "[咖啡]", "[蛋糕]", "[晚安]", "[礼物]",
            "[心]", "[心碎]", "[肥皂]", "[猪头]", "[碰杯]", "[狗]", "[喵]"
    };
    // 所有标签
    private static final String[] emotionTags = {
            "[/哭笑]", "[/哈哈]", "[/嘻嘻]", "[/偷笑]", "[/得意]",
            "[/滑稽]", "[/飞吻]", "[/打脸]", "[/挖鼻孔]", "[/摊手]",
            "[/无聊]", "[/BINGO]", "[/疑问]", "[/委屈]", "[/害羞]", "[/汗]",
            "[/冷]", "[/斜眼]", "[/尴尬]", "[/鼓掌]", "[/机智]",
            "[/微笑]", "[/污]", "[/捂脸]", "[/扶眼镜]", "[/惊恐]", "[/咆哮]",
            "[/泪]", "[/可怜]", "[/思考]", "[/仰慕]", "[/酷]", "[/流鼻血]",
            "[/吐舌头]", "[/愤怒]", "[/NO]", "[/鄙视]", "[/喷]", "[/生病]",
            "[/鬼脸]", "[/悲剧]", "[/摸头]", "[/抓狂]", "[/凝视]", "[/花心]",
            "[/再见]", "[/目瞪口呆]", "[/呕吐]", "[/闭嘴]", "[/晕]", "[/瞌睡]",
            "[/衰]", "[/饿]", "[/加油]", "[/财迷]", "[/剪刀手]", "[/坏笑]", "[/不开心]",
            "[/惊讶]", "[/舔屏]", "[/砸死你]", "[/白眼]", "[/囧]", "[/左哼哼]",
            "[/右哼哼]", "[/屁股]", "[/雷焦]", "[/GOOD]", "[/BAD]", "[/OK]", "[/ROCK]",
            "[/握手]", "[/举个例子]", "[/比心]", "[/勾引]", "[/加一]", "[/拉勾]", "[/抱抱]",
            "[/围观]", "[/花]", "[/大便]", "[/咖啡]", "[/蛋糕]", "[/晚安]", "[/礼物]",
            "[/心]", "[/心碎]", "[/肥皂]", "[/猪鼻子]", "[/干杯]", "[/狗]", "[/猫]"
    };
    /**
     * Drawable ids in grid order: initView places them on the pages in this order, so index k is
     * also the click tag of its cell.
     */
    private static final int[] emotionIcons = {
            R.drawable.dyzem0,
            R.drawable.dyzem1,
            R.drawable.dyzem2,
            R.drawable.dyzem3,
            R.drawable.dyzem4,
            R.drawable.dyzem5,
            R.drawable.dyzem6,
            R.drawable.dyzem7,
            R.drawable.dyzem8,
            R.drawable.dyzem9,
            R.drawable.dyzem10,
            R.drawable.dyzem11,
            R.drawable.dyzem12,
            R.drawable.dyzem13,
            R.drawable.dyzem14,
            R.drawable.dyzem15,
            R.drawable.dyzem16,
            R.drawable.dyzem17,
            R.drawable.dyzem18,
            R.drawable.dyzem19,
            R.drawable.dyzem20,
            R.drawable.dyzem21,
            R.drawable.dyzem22,
            R.drawable.dyzem23,
            R.drawable.dyzem24,
            R.drawable.dyzem25,
            R.drawable.dyzem26,
            R.drawable.dyzem27,
            R.drawable.dyzem28,
            R.drawable.dyzem29,
            R.drawable.dyzem30,
            R.drawable.dyzem31,
            R.drawable.dyzem32,
            R.drawable.dyzem33,
            R.drawable.dyzem34,
            R.drawable.dyzem35,
            R.drawable.dyzem36,
            R.drawable.dyzem37,
            R.drawable.dyzem38,
            R.drawable.dyzem39,
            R.drawable.dyzem40,
            R.drawable.dyzem41,
            R.drawable.dyzem42,
            R.drawable.dyzem43,
            R.drawable.dyzem44,
            R.drawable.dyzem45,
            R.drawable.dyzem46,
            R.drawable.dyzem47,
            R.drawable.dyzem48,
            R.drawable.dyzem49,
            R.drawable.dyzem51,
            R.drawable.dyzem52,
            R.drawable.dyzem53,
            R.drawable.dyzem54,
            R.drawable.dyzem55,
            R.drawable.dyzem56,
            R.drawable.dyzem57,
            R.drawable.dyzem58,
            R.drawable.dyzem59,
            R.drawable.dyzem60,
            R.drawable.dyzem61,
            R.drawable.dyzem62,
            R.drawable.dyzem63,
            R.drawable.dyzem64,
            R.drawable.dyzem65,
            R.drawable.dyzem66,
            R.drawable.dyzem67,
            R.drawable.dyzem68,
            R.drawable.dyzem69,
            R.drawable.dyzem70,
            R.drawable.dyzem71,
            R.drawable.dyzem72,
            R.drawable.dyzem73,
            R.drawable.dyzem74,
            R.drawable.dyzem75,
            R.drawable.dyzem76,
            R.drawable.dyzem77,
            R.drawable.dyzem78,
            R.drawable.dyzem79,
            R.drawable.dyzem80,
            R.drawable.dyzem81,
            R.drawable.dyzem82,
            R.drawable.dyzem83,
            R.drawable.dyzem84,
            R.drawable.dyzem85,
            R.drawable.dyzem86,
            R.drawable.dyzem87,
            R.drawable.dyzem88,
            R.drawable.dyzem89,
            R.drawable.dyzem90,
            R.drawable.dyzem91,
            R.drawable.dyzem92,
    };

    // 所有表情的正则匹配
    public static String emotionRegex = "";
    // 所有标签的正则匹配
    public static String tagRegex = "";
    // 表情名-->drawable
    static HashMap<String, Integer> emotionIconMap = new HashMap<>(23);
    /**
     * Maps tag text to file name; the next map maps tag text to raw id. Both are filled from
     * emotionTags in the second static block, so every string tagRegex can match is a key in each.
     */
    static Map<String, String> tagFileNames;
    static Map<String, Integer> tagRawIds;
    // 建立索引
    static {
        // Static blocks run in source order, so this map is full before the next block reads its
        // size and keys.
        for (int i = 0; i < emotionNames.length; i++) {
            emotionIconMap.put(emotionNames[i], emotionIcons[i]);
        }
    }

    static {
        // Builds emotionRegex as one parenthesized alternation: the names are joined with the |
        // separator, then every [ and ] gets a backslash so it matches literally, e.g. [哈哈]
        // becomes \[哈哈\].
        StringBuilder builder = new StringBuilder("(");
        // 需要转义的符号
        builder.append(StringUtils.joinArray(emotionNames, "|").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]"));
        // Appends the map's keys, escaped the same way, as further alternatives after another |.
        if (emotionIconMap.size() > 0) {
            builder.append("|").append(StringUtils.joinCollection(emotionIconMap.keySet(), "|").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]"));

        }
        builder.append(")");
        // buildEmotionSpans uses each whole match, the bracketed name, as the lookup key for
        // getEmotionDrawable.
        emotionRegex = builder.toString();

        Map<String, String> fileNames = new HashMap<>();
        // The loop bound is emotionTags.length, so emotionFileNames and emotionRawIds need at
        // least as many entries, or class initialization fails with an index error.
        for (int i = 0; i < emotionTags.length; i++) {
            fileNames.put(emotionTags[i], emotionFileNames[i]);
        }
        tagFileNames = fileNames;

        tagRawIds = new HashMap<>();
        for (int i = 0; i < emotionTags.length; i++) {
            tagRawIds.put(emotionTags[i], emotionRawIds[i]);
        }


        // Same escaping for the tags, e.g. [/OK] becomes \[/OK\]; the slash needs none.
        String regex = StringUtils.joinArray(emotionTags, "|").replaceAll("\\[", "\\\\[").replaceAll("\\]", "\\\\]");
        builder = new StringBuilder();
        builder.append("(").append(regex).append(")");
        tagRegex = builder.toString();


    }

    /**
     * 根据传入的文本构建表情
     *
     * @param content content 输入的文本
     * @return 带表情的SpannableStringBuilder
     */
    public static SpannableStringBuilder buildEmotionSpans(Context context, String content) {
        SpannableStringBuilder sequence = new SpannableStringBuilder(content);
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(emotionRegex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            // 得到匹配的表情字符串"[哭笑]"
            String key = matcher.group();
            // Every match is one of emotionNames, so the scan in getEmotionDrawable finds its
            // drawable.
            Drawable icon = EmotionPanel.getEmotionDrawable(context, key);
            // A null drawable stops the loop, leaving any later matches in content as plain text.
            if (icon == null) {
                break;
            }
            // 实现图标的自适应
            icon.setBounds(0,0, DisplayUtils.dpToPxRaw(25),DisplayUtils.dpToPxRaw(25));
            // The 25dp square bounds are set first, so the span draws every emotion at that size
            // whatever the source image. The span covers the whole bracketed name, e.g. range 0 to
            // 4 for [哭笑] at the start.
            DrawableSpan span = new DrawableSpan(icon);
            sequence.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sequence;
    }

    /**
     * 构建文档标签
     *
     * @param context 上下文
     * @param content 内容 content 输入的文本
     * @param view    view在解析时需要callback
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder buildTagSpans(Context context, String content, View view) {
        // Returns null, not an empty builder, whenever StringUtils.isEmpty reports content empty,
        // so callers must handle null.
        if (StringUtils.isEmpty(content))return null;
        SpannableStringBuilder sequence = new SpannableStringBuilder(content);
        Pattern pattern = Pattern.compile(tagRegex);
        Matcher matcher = pattern.matcher(content);
        boolean hasTag = false;
        // The first pass records each match's raw id, file name and range; the second pass
        // attaches spans from this list.
        List<KeyStartEnd> keyStartEnds = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            String fileName = tagFileNames.get(group);
            // Unboxes the map value. Matches come only from tagRegex, which is built from the same
            // tags as tagRawIds, so the key is present; ids of zero or less are skipped and that
            // tag stays plain text.
            int rawId = tagRawIds.get(group);
            if (rawId <= 0) {
                continue;
            }
            KeyStartEnd keyStartEnd = new KeyStartEnd();
            keyStartEnd.resId = rawId;
            keyStartEnd.fileName = fileName;
            keyStartEnd.start = matcher.start();
            keyStartEnd.end = matcher.end();
            keyStartEnds.add(keyStartEnd);
            hasTag = true;
        }
        // hasTag is true exactly when keyStartEnds is non-empty.
        if (hasTag) {
            for (KeyStartEnd keyStartEnd : keyStartEnds) {
                // Each tag gets its own GifSpan with view as its callback. Exclusive-exclusive
                // flags keep text typed at either edge outside the span.
                GifSpan span = new GifSpan(context, keyStartEnd.resId, 0, true);
                span.setCallback(view);
                sequence.setSpan(span, keyStartEnd.start, keyStartEnd.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // Text with no tags comes back as a plain copy of content.
        return sequence;
    }


    /**
     * Same matching and GifSpan steps as buildTagSpans, but for text that is already a
     * SpannableString. The SpannableStringBuilder copy keeps the spans already on content, so the
     * tag spans are added on top of them.
     */
    public static SpannableStringBuilder applyTagSpans(Context context, SpannableString content, View view) {
        if (StringUtils.isEmpty(content))return null;
        SpannableStringBuilder sequence = new SpannableStringBuilder(content);
        Pattern pattern = Pattern.compile(tagRegex);
        Matcher matcher = pattern.matcher(content);
        boolean hasTag = false;
        List<KeyStartEnd> keyStartEnds = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            String fileName = tagFileNames.get(group);
            int rawId = tagRawIds.get(group);
            if (rawId <= 0) {
                continue;
            }
            KeyStartEnd keyStartEnd = new KeyStartEnd();
            keyStartEnd.resId = rawId;
            keyStartEnd.fileName = fileName;
            keyStartEnd.start = matcher.start();
            keyStartEnd.end = matcher.end();
            keyStartEnds.add(keyStartEnd);
            hasTag = true;
        }
        if (hasTag) {
            for (KeyStartEnd keyStartEnd : keyStartEnds) {
                GifSpan span = new GifSpan(context, keyStartEnd.resId, 0, true);
                span.setCallback(view);
                sequence.setSpan(span, keyStartEnd.start, keyStartEnd.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sequence;
    }

    /**
     * One tag match: its raw id, its file name and its start-inclusive, end-exclusive range in the
     * text.
     */
    private static class KeyStartEnd {
        int resId;
        String fileName;
        int start;
        int end;
    }

    /**
     * Variant of buildTagSpans that wraps content in a new SpannableString and returns it, with
     * the same null result for empty content and the same spans.
     */
    public static SpannableString buildTagSpannableString(Context context, String content, View view) {
        if (StringUtils.isEmpty(content))return null;
        SpannableString sequence = new SpannableString(content);
        Pattern pattern = Pattern.compile(tagRegex);
        Matcher matcher = pattern.matcher(content);
        boolean hasTag = false;
        List<KeyStartEnd> keyStartEnds = new ArrayList<>();
        while (matcher.find()) {
            String group = matcher.group();
            String fileName = tagFileNames.get(group);
            int rawId = tagRawIds.get(group);
            if (rawId <= 0) {
                continue;
            }
            KeyStartEnd keyStartEnd = new KeyStartEnd();
            keyStartEnd.resId = rawId;
            keyStartEnd.fileName = fileName;
            keyStartEnd.start = matcher.start();
            keyStartEnd.end = matcher.end();
            keyStartEnds.add(keyStartEnd);
            hasTag = true;
        }
        if (hasTag) {
            for (KeyStartEnd keyStartEnd : keyStartEnds) {
                GifSpan span = new GifSpan(context, keyStartEnd.resId, 0, true);
                span.setCallback(view);
                sequence.setSpan(span, keyStartEnd.start, keyStartEnd.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sequence;
    }
    /**
     * GONE also gives up the panel's space in the parent layout, unlike INVISIBLE.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Builds the whole grid once: inflates the layout into this view, makes pageCount pages of
     * rowCount by columnCount icons, then wires up the pager and one index dot per page.
     */
    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflater returns this panel itself, so rootView is this and
        // findViewById searches the inflated children.
        rootView = inflater.inflate(R.layout.higame_view_emotion_panel, this, true);
        indexLayout = rootView.findViewById(R.id.emotion_panel_index);
        pager = rootView.findViewById(R.id.emotion_pamel_vp);
        // Doubles keep the division fractional before ceil. 24 cells minus the delete key leaves
        // 23 per page, so 92 icons give 92 / 23 = 4.0, or 4 pages, while 93 would give 4.04,
        // rounded up to 5.
        pageCount = Math.ceil(emotionIcons.length / (rowCount * columnCount - 1));
        int margin = DisplayUtils.dpToPxRaw(4);
        // k is the next icon to place and is not reset per page, so the second page starts at
        // index 23.
        int k = 0;
        for (int i = 0; i < pageCount; i++) {
            LinearLayout page = new LinearLayout(this.context);
            // Side padding is twice the 4dp cell margin.
            page.setPadding(2 * margin, 0, 2 * margin, 0);

            page.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            page.setOrientation(LinearLayout.VERTICAL);

            pageViews.add(page);
            for (double row = 0; row < rowCount; row++) {
                LinearLayout rowLayout = new LinearLayout(this.context);
                // Height 0 with weight 1 splits the page height evenly between the rows; the icons
                // below do the same across each row's width.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                rowParams.weight = 1;
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                page.addView(rowLayout);
                for (double column = 0; column < columnCount; column++) {
                    ImageView icon = new ImageView(this.context);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    iconParams.gravity = Gravity.CENTER;
                    iconParams.weight = 1;
                    iconParams.setMargins(margin, margin, margin, margin);
                    icon.setLayoutParams(iconParams);
                    // Every cell, the delete key included, uses this panel as its click listener.
                    icon.setOnClickListener(this);
                    // 每页最后一格为删除键
                    if (column == columnCount - 1 && row == rowCount - 1) {
                        // Reached only for the last column of the last row, so each page has
                        // exactly one delete key, tagged -1 for onClick.
                        icon.setScaleType(ImageView.ScaleType.CENTER);
                        icon.setImageResource(R.drawable.higame_icon_emotion_delete);
                        icon.setTag(-1);
                    } else if (k < emotionIcons.length) {
                        // The tag is the icon's index, which onClick uses to pick both the tag
                        // text and the drawable; once k passes the last icon, the remaining cells
                        // get no image.
                        icon.setImageResource(emotionIcons[k]);
                        icon.setTag(k);
                        k++;
                    }
                    rowLayout.addView(icon);
                }
            }
        }
        // The adapter is set after pageViews is filled, so its first getCount sees every page.
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
        int indexMargin = DisplayUtils.dpToPxRaw(6);
        int indexSize = DisplayUtils.dpToPxRaw(6);
        // One dot per page; dot 0 starts with the selected image because the pager opens on page
        // 0.
        for (int i = 0; i < pageCount; i++) {
            ImageView indexDot = new ImageView(this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indexSize, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            indexDot.setLayoutParams(params);
            // The margins go on the params object already attached above, so they still take
            // effect.
            params.leftMargin = indexMargin;
            params.rightMargin = indexMargin;
            if (i == 0) {
                indexDot.setImageResource(R.drawable.higame_icon_emotion_index_1);
            } else {
                indexDot.setImageResource(R.drawable.higame_icon_emotion_index_2);
            }
            indexLayout.addView(indexDot);
            indexDots.add(indexDot);
        }
    }

    /**
     * Marks the dot at position as selected and resets all others, so one dot shows as selected
     * after each page change.
     */
    private void updateIndexDots(int position) {
        for (int i = 0; i < indexDots.size(); i++) {
            ImageView indexDot = indexDots.get(i);
            if (i == position) {
                indexDot.setImageResource(R.drawable.higame_icon_emotion_index_1);
            } else {
                indexDot.setImageResource(R.drawable.higame_icon_emotion_index_2);
            }
        }
    }

    private PagerAdapter pagerAdapter = new EmotionPagerAdapter(this);
    /**
     * Only onPageSelected does any work, keeping the dots in step with the visible page.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateIndexDots(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setGameInputPanel are dropped.
        if (inputPanel == null) {
            return;
        }
        // Unboxes the Integer tag set in initView: -1 for the delete key, otherwise an icon index.
        int index = (int) v.getTag();
        if (index >= 0 && index < emotionTags.length) {
            // Inserts the tag form, not the bracketed name. For example, index 0 inserts [/哭笑], a
            // 5-char string whose whole range gets the image span.
            String tag = emotionTags[index];
            SpannableStringBuilder sequence = new SpannableStringBuilder(tag);
            Drawable icon = getResources().getDrawable(emotionIcons[index]);
            // 实现图标的自适应
            icon.setBounds(0,0, DisplayUtils.dpToPxRaw(25),DisplayUtils.dpToPxRaw(25));
            // Baseline alignment is passed here, while buildEmotionSpans uses DrawableSpan's
            // one-argument constructor.
            DrawableSpan span = new DrawableSpan(icon, ImageSpan.ALIGN_BASELINE);
            sequence.setSpan(span, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputPanel.insertEmotion(sequence);
        }
        // Only the delete key carries -1, so this is the only path to deleteEmotion.
        if (index == -1) {
            inputPanel.deleteEmotion();
        }
    }

    /**
     * Until this is called, onClick neither inserts nor deletes anything.
     */
    void setGameInputPanel(InputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }
}
