/*
 * Wraps SimpleEventBus.identity as an RxJava Function for use in operators like map.
 */
package com.JalsaNo.Main.ArchiverPackage;

import io.reactivex.functions.Function;

public final class SimpleEventBusMapper implements Function<Object, Object> {

  @Override
  public final Object apply(Object o) {
    return SimpleEventBus.identity(o);
  }
}
