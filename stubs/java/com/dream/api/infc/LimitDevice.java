package com.dream.api.infc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the radio SDK's device limit (part of the vendor SDK that the checkout lacks): the
 * device models on which a manager method is available. ProxyFactory refuses the call on others.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LimitDevice {
    String[] value();
}
