/*
 * Each instance is bound to one JalsaNoApplication and a fixed index, so one class can serve seven
 * different callbacks. invoke returns whatever the selected static handler returns.
 */
package com.JalsaNo.Main.Application;

import androidx.core.util.Pair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Routes a single-argument callback to the JalsaNoApplication handler chosen by dispatchIndex.
public final class ApplicationCallbackFunction implements Function1 {
   public final JalsaNoApplication application;
   public final int dispatchIndex;

   public ApplicationCallbackFunction(JalsaNoApplication application, int dispatchIndex) {
      this.dispatchIndex = dispatchIndex;
      this.application = application;
   }

   @Override
   public final Object invoke(Object input) {
      // Each branch casts the input to the type its handler takes, so a wrong input type fails
      // with ClassCastException. Any index other than 0 to 5 falls to shouldInitWfm.
      switch (dispatchIndex) {
         case 0:
            input = JalsaNoApplication.onReloadShift(this.application, (Unit) input);
            break;
         case 1:
            input = JalsaNoApplication.onWfmUrlLoaded(this.application, (Pair) input);
            break;
         case 2:
            input = JalsaNoApplication.regenerateLwClient(this.application, (String) input);
            break;
         case 3: {
            // A null input fails here on unboxing.
            boolean flag = (Boolean) input;
            input = JalsaNoApplication.onFlagChanged(this.application, flag);
            break;
         }
         case 4:
            input = JalsaNoApplication.regenerateWfmClient(this.application, (String) input);
            break;
         case 5:
            input = JalsaNoApplication.wrapWithTimestamp(this.application, (Pair) input);
            break;
         default:
            input = JalsaNoApplication.shouldInitWfm(this.application, (Pair) input);
      }

      return input;
   }
}
