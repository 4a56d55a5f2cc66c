package com.pelrotia.matchmaker.widget.base.process;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.widget.base.commu.MsgType;
import com.pelrotia.matchmaker.widget.base.widget.IWidget;

import java.util.List;
import java.util.Map;

/**
 * Makes widgets from their classes and files them under the message types they receive.
 */
public interface IProcessor {

    void parseAnnotation(IWidget widget, Map<MsgType, List<IWidget>> msgMap);

    IWidget process(FragmentActivity context, Class<? extends IWidget> clazz);
}
