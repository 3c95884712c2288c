package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.android.barcodecashier.barcode.entity.PaySubType;

import java.util.ArrayList;

/**
 * The list of Meituan Pay's ways to pay; choosing one keeps it in {@link #selectedSubType} and closes the list
 * as a cancel, which the screen's cancel listener handles.
 */
public class ChoosePayTypeDialog extends Dialog {

    private final ListView listView;
    private ArrayList<PaySubType> paySubTypes = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public AdapterView.OnItemClickListener listener;
    public PaySubType selectedSubType;

    public ChoosePayTypeDialog(Context context, int theme) {
        super(context, theme);
        listView = new ListView(context);
        listener = (parent, view, position, id) -> {
            selectedSubType = paySubTypes.get(position);
            cancel();
        };
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        setContentView(listView);
    }

    public void setPaySubTypes(ArrayList<PaySubType> subTypes) {
        paySubTypes = subTypes == null ? new ArrayList<PaySubType>() : subTypes;
        ArrayList<String> names = new ArrayList<>();
        for (PaySubType subType : paySubTypes) {
            names.add(subType.getName());
        }
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
    }
}
