/*
 * Copies an Integer or String array element by element into a new ArrayList, returning null rather
 * than an empty list when the array is null or has no elements, so callers must null-check the
 * result.
 */
package com.lantadex.huiyi.devices.utils;

import java.util.ArrayList;
import java.util.List;

public class ArrayListConverter {
    public static List<Integer> toList(Integer[] array) {
        List<Integer> list = new ArrayList<>();
        if (array != null && array.length > 0) {
            for (Integer i : array) {
                list.add(i);
            }
        } else {
            list = null;
        }
        return list;
    }

    public static List<String> toList(String[] array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.length > 0) {
            for (String i : array) {
                list.add(i);
            }
        } else {
            list = null;
        }
        return list;
    }
}
