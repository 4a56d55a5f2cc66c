package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\f\u0018\u00002\u00020\u0001B#\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0006R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\b\"\u0004\b\f\u0010\nR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\b\"\u0004\b\u000e\u0010\n\u00a8\u0006\u000f",
   d2 = {"Lcom/pelrotia/matchmaker/bean/MsgItemBean;", "Ljava/io/Serializable;", "text", "", "sendName", "receiveName", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "getReceiveName", "()Ljava/lang/String;", "setReceiveName", "(Ljava/lang/String;)V", "getSendName", "setSendName", "getText", "setText", "component-net_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class MsgItemBean implements Serializable {
   @Nullable
   private String text;
   @Nullable
   private String sendName;
   @Nullable
   private String receiveName;

   public MsgItemBean(@Nullable String text, @Nullable String sendName, @Nullable String receiveName) {
      this.text = text;
      this.sendName = sendName;
      this.receiveName = receiveName;
   }

   @Nullable
   public final String getReceiveName() {
      return this.receiveName;
   }

   @Nullable
   public final String getSendName() {
      return this.sendName;
   }

   @Nullable
   public final String getText() {
      return this.text;
   }

   public final void setReceiveName(@Nullable String receiveName) {
      this.receiveName = receiveName;
   }

   public final void setSendName(@Nullable String sendName) {
      this.sendName = sendName;
   }

   public final void setText(@Nullable String text) {
      this.text = text;
   }
}
