package com.torvolio.bluetooth.utils.hook.utils;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Member checks of the reflection helpers.
 */
public class MemberUtils {

    private MemberUtils() {
    }

    /** True for a public member the compiler wrote from source (not synthetic), usable without setAccessible. */
    public static boolean isAccessible(Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }
}
