/*
 * Kotlin two-argument function that casts a Long and a String and hands both to
 * JalsaNoApplication.pairOf.
 */
package com.JalsaNo.Main.Application;

import kotlin.jvm.functions.Function2;

public final class ApplicationLookupFunction implements Function2 {
   @Override
   public final Object invoke(Object first, Object second) {
      return JalsaNoApplication.pairOf((Long) first, (String) second);
   }
}
