package com.meituan.android.base.ui;

import androidx.fragment.app.DialogFragment;

/** A dialog that picks an item from a two-level list; its adapter gives the groups and their children. */
public class ExpandableSelectorDialogFragment extends DialogFragment {

    public static class ExpandableAdapter {
    }
}
