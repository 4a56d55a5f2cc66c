/*
 * Checks SpanUtils on official-message text. Keywords become AreaClickSpans whose click reports
 * the index of their GotoBean in the list. A highlight word gets a ForegroundColorSpan in the
 * given color. link builds a GotoBean from a keyword and its target.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.pelrotia.matchmaker.hongniang.im.beans.GotoBean;
import com.pelrotia.matchmaker.hongniang.view.AreaClickSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    private static GotoBean link(String keyWord, String gotoStr) {
        GotoBean bean = new GotoBean();
        bean.setKeyWord(keyWord);
        bean.setGotoStr(gotoStr);
        return bean;
    }

    @Test
    public void officialMessageKeywordsBecomeLinksToTheirTargets() {
        String content = "完成认证后去充值，再看看活动";
        // The links are listed in a different order from the order their words appear in content.
        // A click that reported a position instead of the matching link's index would fail the
        // check below.
        List<GotoBean> links = Arrays.asList(link("活动", "goto_activity"), link("充值", "goto_recharge"));
        List<Integer> clicked = new ArrayList<>();

        SpannableString text = SpanUtils.getClickableSpan(clicked::add, content, links, "#3f446f", true);

        AreaClickSpan[] spans = text.getSpans(0, text.length(), AreaClickSpan.class);
        assertEquals(2, spans.length);
        for (AreaClickSpan span : spans) {
            // The text each span covers must equal the keyword of the link whose index its click
            // passed to clicked.
            String word = content.substring(text.getSpanStart(span), text.getSpanEnd(span));
            span.onClick(null);
            assertEquals(word, links.get(clicked.get(clicked.size() - 1)).getKeyWord());
        }

        SpannableString notice = SpanUtils.getHighlightSpan(null, "恭喜获得10元奖励", "10元", "#FF5BC6", false);
        ForegroundColorSpan[] colored = notice.getSpans(0, notice.length(), ForegroundColorSpan.class);
        assertEquals(1, colored.length);
        // 10元 starts at index 4 of the notice, after four leading characters. The color string
        // #FF5BC6 is read as opaque 0xFFFF5BC6.
        assertEquals(4, notice.getSpanStart(colored[0]));
        assertEquals(0xFFFF5BC6, colored[0].getForegroundColor());
    }
}
