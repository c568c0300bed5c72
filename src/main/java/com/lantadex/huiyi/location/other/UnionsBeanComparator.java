package com.lantadex.huiyi.location.other;

import com.lantadex.huiyi.location.entity.UnionsBean;

import java.util.Comparator;

/**
 * Orders cities by their sort letter, A to Z, with "#" (not a letter) last.
 */
public class UnionsBeanComparator implements Comparator<UnionsBean> {

    @Override
    public int compare(UnionsBean o1, UnionsBean o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        } else if ("#".equals(l1)) {
            return 1;
        } else if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
