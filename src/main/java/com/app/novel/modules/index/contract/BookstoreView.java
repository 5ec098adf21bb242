/*
 * The presenter calls these to show and hide loading per token, to ask for a reload, and to hand
 * over a loaded bookstore.
 */
package com.app.novel.modules.index.contract;

import com.lanlatra.novel.modules.index.bean.BookstoreBean;

/**
 * The bookstore page as its presenter sees it.
 */
public interface BookstoreView {

    void showLoading(Object token);

    void hideLoading(Object token);

    void reload();

    void showBookstore(BookstoreBean bookstoreBean);
}
