/*
 * Collects page-transformer classes in public static fields, so other code can pick a pager
 * animation by field and create the instance itself. The fields store Class objects, not
 * instances. None of them is final, so any code can replace an entry at runtime. Choose by the
 * class a field holds, not by its letter.
 */
package com.pelrotia.matchmaker.view.banner;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.view.banner.transformer.DefaultPageTransformer;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerB;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerC;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerD;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerE;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerG;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerH;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerI;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerJ;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerK;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerL;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerM;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerN;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerO;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerP;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerQ;
import com.pelrotia.matchmaker.view.banner.transformer.PageTransformerR;

public class Transformer {


    /**
     * Points to DefaultPageTransformer; no PageTransformerA class is used.
     */
    public static Class<? extends ViewPager.PageTransformer> transformerA = DefaultPageTransformer.class;

    public static Class<? extends ViewPager.PageTransformer> transformerB = PageTransformerB.class;


    public static Class<? extends ViewPager.PageTransformer> transformerC = PageTransformerC.class;


    /**
     * From here on, the field letter and the class letter differ: transformerD holds
     * PageTransformerJ.
     */
    public static Class<? extends ViewPager.PageTransformer> transformerD = PageTransformerJ.class;


    /**
     * transformerE and transformerF hold PageTransformerD and PageTransformerE, and transformerG
     * to transformerI match their class letters again.
     */
    public static Class<? extends ViewPager.PageTransformer> transformerE = PageTransformerD.class;


    public static Class<? extends ViewPager.PageTransformer> transformerF = PageTransformerE.class;


    public static Class<? extends ViewPager.PageTransformer> transformerG = PageTransformerG.class;


    public static Class<? extends ViewPager.PageTransformer> transformerH = PageTransformerH.class;


    public static Class<? extends ViewPager.PageTransformer> transformerI = PageTransformerI.class;


    /**
     * transformerJ through transformerO each hold the class one letter later, PageTransformerK up
     * to PageTransformerP.
     */
    public static Class<? extends ViewPager.PageTransformer> transformerJ = PageTransformerK.class;


    public static Class<? extends ViewPager.PageTransformer> transformerK = PageTransformerL.class;


    public static Class<? extends ViewPager.PageTransformer> transformerL = PageTransformerM.class;


    public static Class<? extends ViewPager.PageTransformer> transformerM = PageTransformerN.class;


    public static Class<? extends ViewPager.PageTransformer> transformerN = PageTransformerO.class;


    public static Class<? extends ViewPager.PageTransformer> transformerO = PageTransformerP.class;


    /**
     * transformerP jumps to PageTransformerR, which leaves PageTransformerQ for the last field.
     */
    public static Class<? extends ViewPager.PageTransformer> transformerP = PageTransformerR.class;

    /**
     * Matches its class letter, unlike the field before it.
     */
    public static Class<? extends ViewPager.PageTransformer> transformerQ = PageTransformerQ.class;

}
