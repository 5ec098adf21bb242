/*
 * Lists a BookstoreBean's books in one row layout, binding each book's title and author into its
 * row.
 */
package com.lanlatra.novel.modules.index.adpater;

import android.widget.TextView;

import com.lanlatra.basic.adapter.CommonRecyclerViewAdapter;
import com.lanlatra.basic.adapter.CommonViewHolder;
import com.lanlatra.novel.modules.index.bean.BookstoreBean;
import com.lanlatra.novel.modules_index.R;

import java.util.Collections;

/**
 * The books of a category's bookstore, one row each.
 */
public final class IndexBookStoreChildAdapter extends CommonRecyclerViewAdapter<BookstoreBean.Book> {

    public void setBookstoreBean(BookstoreBean bookstoreBean) {
        // A null books list becomes an empty list, so the adapter is cleared rather than handed
        // null.
        setData(bookstoreBean.books != null ? bookstoreBean.books : Collections.emptyList());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type gives every row the same type.
        return R.layout.item_index_bookstore_book;
    }

    @Override
    public void onBindItem(CommonViewHolder holder, int position, BookstoreBean.Book book) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(book.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_author)).setText(book.author);
    }
}
