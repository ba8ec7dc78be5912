package com.JalsaNo.Main;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

/**
 * classId 0 expects a Drawable for the quick dial adapter. Any other value expects a LiveData for
 * JalsaNoMain.
 */
public final class DelegatingFunction implements Function1 {
   public final int classId;
   public final Object target;

   public DelegatingFunction(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke(Object obj) {
      switch (classId) {
         case 0:
            return MTContactsQuickDialAdapter.setOnlineMuteIcon((MTContactsQuickDialAdapter) target, (Drawable)obj);
         default:
            return JalsaNoMain.observeLiveData((JalsaNoMain) target, (LiveData) obj);
      }
   }
}
