// Stands in for AndFrame's class com.andframe.m.b.b (collection operations), written from the app's calls.
package com.andframe.m.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class b {

    /** 集合为 null 或没有元素 */
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** 集合至少有一个元素 */
    public static boolean b(Collection<?> collection) {
        return !a(collection);
    }

    /** list 中不在 other 里的元素（按 equals 比较），保持 list 的顺序 */
    public static <T> List<T> a(List<T> list, List<T> other) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (other == null || !other.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** 从 list 中移除 remove 里的全部元素（按 equals 比较） */
    public static <T> void b(List<T> list, List<T> remove) {
        if (list != null && remove != null) {
            list.removeAll(remove);
        }
    }

    /** 两个列表元素相同且顺序一致（按 equals 比较） */
    public static <T> boolean c(List<T> left, List<T> right) {
        return left == null ? right == null : left.equals(right);
    }
}
