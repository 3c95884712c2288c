package com.meituan.android.mrn.component.list.node;

/** The root node of a list item's native-built tree. */
public class ListItemNode extends DomNode {
}
