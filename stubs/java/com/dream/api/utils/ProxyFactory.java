package com.dream.api.utils;

import com.dream.api.infc.LimitDevice;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Stand-in for the radio SDK's manager proxies (part of the vendor SDK that the checkout lacks). A
 * manager interface is served by its implementation behind a proxy that refuses, with an
 * SDKException, a method whose @LimitDevice list does not hold this device's model. An
 * implementation named by class is created by reflection; when it is not in this build the
 * manager is null.
 */
public final class ProxyFactory {
    private ProxyFactory() {
    }

    public static ProxyFactory newInstance() {
        return new ProxyFactory();
    }

    public <T> T getProxyManager(String implClassName, Class<T> type) {
        if (implClassName == null) return null;
        try {
            Constructor<?> constructor = Class.forName(implClassName).getDeclaredConstructor();
            constructor.setAccessible(true);
            return getProxyManager(constructor.newInstance(), type);
        } catch (ClassNotFoundException e) {
            LogUtil.e("no implementation " + implClassName);
            return null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new SDKException("cannot create " + implClassName + ": " + cause);
        } catch (ReflectiveOperationException e) {
            throw new SDKException("cannot create " + implClassName + ": " + e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxyManager(Object impl, Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            LimitDevice limit = method.getAnnotation(LimitDevice.class);
            if (limit != null && !PropUtil.isSupport(limit.value())) {
                throw new SDKException(method.getName() + " method is not support current mode "
                        + PropUtil.getDeviceMode() + ", only " + Arrays.toString(limit.value()));
            }
            try {
                method.setAccessible(true);
                return method.invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
