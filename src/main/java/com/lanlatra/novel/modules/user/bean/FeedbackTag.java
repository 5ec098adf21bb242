package com.lanlatra.novel.modules.user.bean;

import com.lanlatra.novel.modules.index.bean.IndexBeanAccessors;
import com.lanlatra.novel.modules.index.bean.IndexBeanSupport;
import com.lanlatra.novel.widget.WidgetConstants;

/**
 * description 意见反馈标签
 */
public class FeedbackTag {

    private static final short[] codeTable = {1927, 1927, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 1927, 1927, 1927, 2036, 1994, 1992, 1989, 1927, 1930, 1927, 2026, 1992, 1987, 1927, 1992, 1989, 1985, 2002, 2004, 1988, 1990, 2003, 1998, 1992, 1993, 1927, 2003, 1992, 1992, 1995, 1927, 2001, 1942, 1929, 1939, 1927, 1989, 2014, 1927, 2028, 1998, 2005, 1995, 1998, 1985, 1920, 1927, 1927, 1927, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 2023, 2009, 1927, 1927};
    public String content;
    public int type;

    public FeedbackTag() {
        // For a zero or positive flag, the resolved text must be a valid Float.valueOf input or
        // construction throws NumberFormatException.
        if (IndexBeanSupport.getFlag() >= 0) {
            Float f = Float.valueOf(UserBeanSupport.resolveText("vRxgCfNi67ZGU"));
            System.out.println(f);
        }
    }

    /**
     * The condition is inverted compared with RedCountBean: the shared table is returned only for
     * a negative flag, and null otherwise. Callers must accept null.
     */
    public static short[] getCodeTable() {
        if (UserBeanSupport.getFlag() < 0) {
            return codeTable;
        }
        return null;
    }

    /**
     * The returned string comes from getContent, not from the decode call above it.
     */
    public String decodeLabel() {
        // the result of this call is discarded
        UserBeanSupport.decode(getCodeTable(), 0, WidgetConstants.seed ^ 271, 1959);
        return UserBeanSupport.getContent(this);
    }

    public int getType() {
        return IndexBeanAccessors.getType(this);
    }
}
