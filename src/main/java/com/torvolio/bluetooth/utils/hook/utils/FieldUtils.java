package com.torvolio.bluetooth.utils.hook.utils;

import com.torvolio.bluetooth.utils.StringUtils;

import java.lang.reflect.Field;

/**
 * Reflection helper for declared fields of a single class. Superclass fields are not searched.
 */
public class FieldUtils {
    /**
     * Returns null when the field does not exist, or when it is not accessible and forceAccess is false.
     */
    public static Field getDeclaredField(Class<?> cls, String fieldName, boolean forceAccess) {
        Validate.isTrue(cls != null, "The class must not be null");
        Validate.isTrue(StringUtils.isNotBlank(fieldName), "The field name must not be blank/empty");
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            if (MemberUtils.isAccessible(declaredField)) {
                return declaredField;
            }
            if (!forceAccess) {
                return null;
            }
            declaredField.setAccessible(true);
            return declaredField;
        } catch (NoSuchFieldException unused) {
            return null;
        }
    }
}
