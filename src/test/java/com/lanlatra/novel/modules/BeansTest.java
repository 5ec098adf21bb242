/*
 * Checks that two plain beans can be built with no arguments and that their accessors return the
 * fields just set.
 */
package com.lanlatra.novel.modules;

import static org.junit.Assert.assertEquals;

import com.lanlatra.novel.modules.index.bean.RedCountBean;
import com.lanlatra.novel.modules.user.bean.FeedbackTag;

import org.junit.Test;

public class BeansTest {

    @Test
    public void beansConstructAndGiveTheirValues() {
        FeedbackTag tag = new FeedbackTag();
        tag.content = "slow";
        tag.type = 3;
        assertEquals("slow", tag.decodeLabel());
        assertEquals(3, tag.getType());
        RedCountBean count = new RedCountBean();
        count.data = 7;
        assertEquals(7, count.decodeLabel());
    }
}
