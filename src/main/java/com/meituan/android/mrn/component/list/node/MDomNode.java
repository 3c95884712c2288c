package com.meituan.android.mrn.component.list.node;

import java.util.List;
import java.util.Map;

/** A node of a box DSL given as JSON (read with Gson): its props and children. */
public class MDomNode {
    private Map<String, Object> props;
    private List<MDomNode> children;

    public Map<String, Object> getPropsMap() {
        return props;
    }

    public List<MDomNode> getChildren() {
        return children;
    }
}
