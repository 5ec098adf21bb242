/*
 * Static getters that return a public field of a RedCountBean or a FeedbackTag unchanged.
 */
package com.lanlatra.novel.modules.index.bean;

import com.lanlatra.novel.modules.user.bean.FeedbackTag;

/**
 * Field accessors of the index beans.
 */
public final class IndexBeanAccessors {

    private IndexBeanAccessors() {
    }

    public static int getData(RedCountBean bean) {
        return bean.data;
    }

    public static int getType(FeedbackTag tag) {
        return tag.type;
    }
}
