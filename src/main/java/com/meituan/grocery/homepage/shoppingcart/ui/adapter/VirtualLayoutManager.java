/*
 * Vertical, non-reversed linear layout manager built from a RecyclerView: it takes the view's
 * context and keeps the view itself in a public field.
 */
package com.meituan.grocery.homepage.shoppingcart.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends LinearLayoutManager {

    public RecyclerView recyclerView;

    public VirtualLayoutManager(RecyclerView recyclerView){
        super(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView = recyclerView;
    }

}
