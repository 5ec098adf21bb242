package com.lanlatra.novel.modules.index.bean;

import com.lanlatra.novel.modules.user.bean.UserBeanSupport;
import com.lanlatra.novel.widget.WidgetFlags;

public class RedCountBean {

    private static final short[] codeTable = {2480, 2480, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2480, 2480, 2480, 2499, 2557, 2559, 2546, 2480, 2493, 2480, 2525, 2559, 2548, 2480, 2559, 2546, 2550, 2533, 2531, 2547, 2545, 2532, 2553, 2559, 2558, 2480, 2532, 2559, 2559, 2556, 2480, 2534, 2465, 2494, 2468, 2480, 2546, 2537, 2480, 2523, 2553, 2530, 2556, 2553, 2550, 2487, 2480, 2480, 2480, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2512, 2542, 2480, 2480};
    public int data;

    public RedCountBean() {
        // For a zero or negative flag, the resolved text must parse as a long or this constructor
        // throws NumberFormatException.
        if (WidgetFlags.getFlag() <= 0) {
            long parseLong = Long.parseLong(IndexBeanSupport.resolveText("5uanZpraTjVaYGR"));
            System.out.println(parseLong);
        }
    }

    /**
     * Returns null for a negative flag. Otherwise it returns the shared static array itself, so
     * writes by a caller affect every later call.
     */
    public static short[] getCodeTable() {
        if (WidgetFlags.getFlag() < 0) {
            return null;
        }
        return codeTable;
    }

    /**
     * The value returned comes from the accessor, not from the table passed to decode.
     */
    public int decodeLabel() {
        // the result of this call is discarded
        UserBeanSupport.decode(getCodeTable(), 0, IndexBeanSupport.seed ^ 0xfffffc06, 2448);
        return IndexBeanAccessors.getData(this);
    }
}
