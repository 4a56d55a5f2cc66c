package com.pelrotia.matchmaker.bean.eventbean;

import java.io.Serializable;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0005R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\n\u0010\u0007\"\u0004\b\u000b\u0010\t\u00a8\u0006\f"}, d2 = {"Lcom/pelrotia/matchmaker/bean/eventbean/PagInfo;", "Ljava/io/Serializable;", "backEffect", "Lcom/pelrotia/matchmaker/bean/eventbean/BasePAGWrapper;", "beforeEffect", "(Lcom/pelrotia/matchmaker/bean/eventbean/BasePAGWrapper;Lcom/pelrotia/matchmaker/bean/eventbean/BasePAGWrapper;)V", "getBackEffect", "()Lcom/pelrotia/matchmaker/bean/eventbean/BasePAGWrapper;", "setBackEffect", "(Lcom/pelrotia/matchmaker/bean/eventbean/BasePAGWrapper;)V", "getBeforeEffect", "setBeforeEffect", "component-net_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class PagInfo
  implements Serializable
{
  @Nullable
  private BasePAGWrapper backEffect;
  @Nullable
  private BasePAGWrapper beforeEffect;
  
  public PagInfo(@Nullable BasePAGWrapper backEffect, @Nullable BasePAGWrapper beforeEffect)
  {
	this.backEffect = backEffect;
	this.beforeEffect = beforeEffect;
  }
  
  @Nullable
  public final BasePAGWrapper getBackEffect()
  {
	return this.backEffect;
  }
  
  @Nullable
  public final BasePAGWrapper getBeforeEffect()
  {
	return this.beforeEffect;
  }
  
  public final void setBackEffect(@Nullable BasePAGWrapper backEffect)
  {
	this.backEffect = backEffect;
  }
  
  public final void setBeforeEffect(@Nullable BasePAGWrapper beforeEffect)
  {
	this.beforeEffect = beforeEffect;
  }
}
