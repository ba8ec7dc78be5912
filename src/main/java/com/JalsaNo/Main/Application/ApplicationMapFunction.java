/*
 * Adapts a stored Kotlin function into an RxJava map step: apply passes that function and the
 * input to the JalsaNoApplication flatMap helper picked by dispatchIndex.
 */
package com.JalsaNo.Main.Application;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Routes an Rx map step to the JalsaNoApplication handler chosen by dispatchIndex.
public final class ApplicationMapFunction implements Function {
   public final int dispatchIndex;
   public final Function1 function;

   public ApplicationMapFunction(int dispatchIndex, Function1 function) {
      this.dispatchIndex = dispatchIndex;
      this.function = function;
   }

   @Override
   public final Object apply(Object input) {
      // Index 0 expects an RxCallbacks.IndexedConsumer and any other index an
      // ApplicationCallbackFunction; a mismatched function object fails the cast inside apply.
      switch (dispatchIndex) {
         case 0:
            input = JalsaNoApplication.flatMapLwSource((RxCallbacks.IndexedConsumer) function, input);
            break;
         default:
            input = JalsaNoApplication.flatMapWfmSource((ApplicationCallbackFunction) function, input);
      }

      return input;
   }
}
