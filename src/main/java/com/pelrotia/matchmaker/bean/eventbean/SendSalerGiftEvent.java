package com.pelrotia.matchmaker.bean.eventbean;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/pelrotia/matchmaker/bean/eventbean/SendSalerGiftEvent;", "", "()V", "app_xinpeiRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class SendSalerGiftEvent
{

}
