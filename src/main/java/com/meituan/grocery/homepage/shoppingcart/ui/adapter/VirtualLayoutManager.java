package com.meituan.grocery.homepage.shoppingcart.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class VirtualLayoutManager extends LinearLayoutManager {

    public RecyclerView recyclerView;

    public VirtualLayoutManager(RecyclerView recyclerView){
        super(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView = recyclerView;
    }

}
