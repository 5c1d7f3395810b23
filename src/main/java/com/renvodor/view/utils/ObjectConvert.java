/*
 * Maps every element of a list, in order, through a caller's Converter into a new ArrayList. A
 * null list gives an empty list, and null elements are passed to the converter as they are.
 */
package com.renvodor.view.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表逐项转换
 */
public class ObjectConvert {

    public interface Converter<T, R> {
        R convert(T t);
    }

    public static <T, R> List<R> convert(List<T> list, Converter<T, R> converter) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                result.add(converter.convert(t));
            }
        }
        return result;
    }
}
