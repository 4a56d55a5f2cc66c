package com.pelrotia.matchmaker.widget.base.params;

import android.widget.RelativeLayout;

import com.pelrotia.matchmaker.util.DensityUtil;

import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001\u0005B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016\u00a8\u0006\u0006"}, d2 = {"Lcom/pelrotia/matchmaker/widget/base/params/RelativeParams;", "Lcom/pelrotia/matchmaker/widget/base/params/BaseWidgetParams;", "()V", "convertToParams", "Landroid/widget/RelativeLayout$LayoutParams;", "Builder", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class RelativeParams extends BaseWidgetParams {
    private static transient boolean[] $jacocoData;

    @Override
    @NotNull
    public RelativeLayout.LayoutParams convertToParams() {
        boolean[] $jacocoInit = $jacocoInit();
        RelativeLayout.LayoutParams res = new RelativeLayout.LayoutParams(getWidth(), getHeight());
        $jacocoInit[1] = true;
        Iterator<Integer> iterator = getAlignRules().iterator();
        $jacocoInit[2] = true;
        while (iterator.hasNext()) {
            int value = iterator.next().intValue();
            if (value == 0) {
                res.addRule(10);
                $jacocoInit[3] = true;
            } else if (value == 1) {
                res.addRule(9);
                $jacocoInit[4] = true;
            } else if (value == 2) {
                res.addRule(11);
                $jacocoInit[5] = true;
            } else if (value != 4) {
                if (value != 5) {
                    res.addRule(12);
                    $jacocoInit[8] = true;
                } else {
                    res.addRule(15);
                    $jacocoInit[7] = true;
                }
            } else {
                res.addRule(14);
                $jacocoInit[6] = true;
            }
        }
        res.leftMargin = getMarginLeft();
        $jacocoInit[9] = true;
        res.topMargin = getMarginTop();
        $jacocoInit[10] = true;
        res.rightMargin = getMarginRight();
        $jacocoInit[11] = true;
        res.bottomMargin = getMarginBottom();
        $jacocoInit[12] = true;
        return res;
    }

    public RelativeParams() {
        $jacocoInit()[0] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] $jacocoInit = Offline.getProbes(1007822847766600423L, "com/pelrotia/matchmaker/widget/base/params/RelativeParams", 14);
        $jacocoData = $jacocoInit;
        return $jacocoInit;
    }

    @Metadata(d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00002\u0006\u0010\u0006\u001a\u00020\u0007J\b\u0010\b\u001a\u0004\u0018\u00010\u0004J\u000e\u0010\t\u001a\u00020\u00002\u0006\u0010\n\u001a\u00020\u0007J\u000e\u0010\u000b\u001a\u00020\u00002\u0006\u0010\n\u001a\u00020\u0007J\u000e\u0010\f\u001a\u00020\u00002\u0006\u0010\n\u001a\u00020\u0007J\u000e\u0010\r\u001a\u00020\u00002\u0006\u0010\n\u001a\u00020\u0007J\u000e\u0010\u000e\u001a\u00020\u00002\u0006\u0010\n\u001a\u00020\u0007J\u000e\u0010\u000f\u001a\u00020\u00002\u0006\u0010\n\u001a\u00020\u0007R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010"}, d2 = {"Lcom/pelrotia/matchmaker/widget/base/params/RelativeParams$Builder;", "", "()V", "params", "Lcom/pelrotia/matchmaker/widget/base/params/RelativeParams;", "addAlignRule", "rule", "", "build", "heightDp", "value", "marginBottom", "marginLeft", "marginRight", "marginTop", "widthDp", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
    public static final class Builder {
        private static transient boolean[] $jacocoData;
        @Nullable
        private RelativeParams params;

        private static boolean[] $jacocoInit() {
            boolean[] zArr = $jacocoData;
            if (zArr != null) {
                return zArr;
            }
            boolean[] $jacocoInit = Offline.getProbes(6332806034542578893L, "com/pelrotia/matchmaker/widget/base/params/RelativeParams$Builder", 29);
            $jacocoData = $jacocoInit;
            return $jacocoInit;
        }

        public Builder() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
            this.params = new RelativeParams();
            $jacocoInit[1] = true;
        }

        @NotNull
        public final Builder widthDp(int value) {
            boolean[] $jacocoInit = $jacocoInit();
            if (value == BaseWidgetParamsKt.WRAP_CONTENT || value == BaseWidgetParamsKt.MATCH_CONTENT) {
                RelativeParams relativeParams = this.params;
                if (relativeParams == null) {
                    $jacocoInit[2] = true;
                } else {
                    relativeParams.setWidth(value);
                    $jacocoInit[3] = true;
                }
            } else {
                RelativeParams relativeParams2 = this.params;
                if (relativeParams2 == null) {
                    $jacocoInit[4] = true;
                } else {
                    relativeParams2.setWidth(DensityUtil.dpToPx(value));
                    $jacocoInit[5] = true;
                }
            }
            $jacocoInit[6] = true;
            return this;
        }

        @NotNull
        public final Builder heightDp(int value) {
            boolean[] $jacocoInit = $jacocoInit();
            if (value == BaseWidgetParamsKt.WRAP_CONTENT || value == BaseWidgetParamsKt.MATCH_CONTENT) {
                RelativeParams relativeParams = this.params;
                if (relativeParams == null) {
                    $jacocoInit[7] = true;
                } else {
                    relativeParams.setHeight(value);
                    $jacocoInit[8] = true;
                }
            } else {
                RelativeParams relativeParams2 = this.params;
                if (relativeParams2 == null) {
                    $jacocoInit[9] = true;
                } else {
                    relativeParams2.setHeight(DensityUtil.dpToPx(value));
                    $jacocoInit[10] = true;
                }
            }
            $jacocoInit[11] = true;
            return this;
        }

        @NotNull
        public final Builder marginRight(int value) {
            boolean[] $jacocoInit = $jacocoInit();
            RelativeParams relativeParams = this.params;
            if (relativeParams == null) {
                $jacocoInit[22] = true;
            } else {
                relativeParams.setMarginRight(DensityUtil.dpToPx(value));
                $jacocoInit[23] = true;
            }
            $jacocoInit[24] = true;
            return this;
        }

        @NotNull
        public final Builder marginBottom(int value) {
            boolean[] $jacocoInit = $jacocoInit();
            RelativeParams relativeParams = this.params;
            if (relativeParams == null) {
                $jacocoInit[25] = true;
            } else {
                relativeParams.setMarginBottom(DensityUtil.dpToPx(value));
                $jacocoInit[26] = true;
            }
            $jacocoInit[27] = true;
            return this;
        }

        @NotNull
        public final Builder addAlignRule(int rule) {
            boolean[] $jacocoInit = $jacocoInit();
            RelativeParams relativeParams = this.params;
            if (relativeParams == null) {
                $jacocoInit[12] = true;
            } else {
                List<Integer> alignRules = relativeParams.getAlignRules();
                if (alignRules == null) {
                    $jacocoInit[13] = true;
                } else {
                    alignRules.add(Integer.valueOf(rule));
                    $jacocoInit[14] = true;
                }
            }
            $jacocoInit[15] = true;
            return this;
        }

        @NotNull
        public final Builder marginLeft(int value) {
            boolean[] $jacocoInit = $jacocoInit();
            RelativeParams relativeParams = this.params;
            if (relativeParams == null) {
                $jacocoInit[16] = true;
            } else {
                relativeParams.setMarginLeft(DensityUtil.dpToPx(value));
                $jacocoInit[17] = true;
            }
            $jacocoInit[18] = true;
            return this;
        }

        @NotNull
        public final Builder marginTop(int value) {
            boolean[] $jacocoInit = $jacocoInit();
            RelativeParams relativeParams = this.params;
            if (relativeParams == null) {
                $jacocoInit[19] = true;
            } else {
                relativeParams.setMarginTop(DensityUtil.dpToPx(value));
                $jacocoInit[20] = true;
            }
            $jacocoInit[21] = true;
            return this;
        }

        @Nullable
        public final RelativeParams build() {
            boolean[] $jacocoInit = $jacocoInit();
            RelativeParams relativeParams = this.params;
            $jacocoInit[28] = true;
            return relativeParams;
        }
    }
}
