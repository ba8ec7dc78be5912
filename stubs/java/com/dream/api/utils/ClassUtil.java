package com.dream.api.utils;

import com.dream.api.constant.Device;

import java.lang.reflect.Method;

/**
 * Stand-in for the radio SDK's class selection (part of the vendor SDK that the checkout lacks):
 * which manager implementation serves the device family of this model (NB radios, business
 * phones, others), and a reflective call helper.
 */
public final class ClassUtil {
    private static final String COMMON = "com.dream.api.manager.common.";
    private static final String CALL = "com.dream.api.manager.call.";

    private ClassUtil() {
    }

    public static boolean isNB() {
        return PropUtil.isSupport(Device.PDM680, Device.PDC760, Device.PTC760, Device.PDC680, Device.PTC680);
    }

    static boolean isBusiness() {
        String mode = PropUtil.getDeviceMode();
        return mode.startsWith(Device.PNC380) || PropUtil.isSupport(Device.PDC550, Device.PNC360S, Device.MNC360,
                Device.PNC370SE, Device.PNC550, Device.PNC560);
    }

    public static String getCommonManagerImplName() {
        if (isNB()) return COMMON + "CommonManagerImpl_NB";
        if (isBusiness()) return COMMON + "CommonManagerImpl_Business";
        return COMMON + "CommonManagerImpl_Default";
    }

    /** The call manager of this family; null where the family has none. */
    public static String getCallManagerImplName() {
        if (isNB()) return CALL + "CallManagerImpl_NB";
        if (isBusiness()) return CALL + "CallManagerImpl_PDC550";
        return null;
    }

    /** Calls target.name(args); NoSuchMethodException when the device's class lacks it. */
    public static Object reflectMethod(Object target, String name, Class<?>[] types, Object[] args)
            throws NoSuchMethodException {
        Method method = target.getClass().getMethod(name, types == null ? new Class<?>[0] : types);
        try {
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (ReflectiveOperationException e) {
            LogUtil.e("reflectMethod " + name + " failed: " + e);
            return null;
        }
    }
}
