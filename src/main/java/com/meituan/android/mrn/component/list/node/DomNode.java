package com.meituan.android.mrn.component.list.node;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Pattern;

/** A node of a native-built view tree: its tags, component name, props and children. */
public class DomNode implements Cloneable {
    public static final Gson sGson = new Gson();
    /** A {@code $$name$$} placeholder of a DSL value. */
    public static final Pattern sPattern = Pattern.compile("\\$\\$[^$\"]+\\$\\$");

    private int reactTag = -1;
    private int rootTag = -1;
    private int parentTag = -1;
    private int eventId = -1;
    private String moduleName;
    private ReadableMap props;
    private ArrayList<DomNode> children = new ArrayList<>();
    private DomNode parentNode;

    public int getReactTag() {
        return reactTag;
    }

    public void setReactTag(int reactTag) {
        this.reactTag = reactTag;
    }

    public void setRootTag(int rootTag) {
        this.rootTag = rootTag;
    }

    public int getParentTag() {
        return parentTag;
    }

    public void setParentTag(int parentTag) {
        this.parentTag = parentTag;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public ReadableMap getProps() {
        return props;
    }

    public void setProps(ReadableMap props) {
        this.props = props;
    }

    public ArrayList<DomNode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<DomNode> children) {
        this.children = children;
    }

    public void setParentNode(DomNode parentNode) {
        this.parentNode = parentNode;
    }

    /** Whether prop {@code name} is true as JS reads a condition (not false, 0, "", null or undefined). */
    public static boolean getBooleanOfPropName(DomNode node, String name) {
        ReadableMap props = node.getProps();
        if (props == null || !props.hasKey(name) || props.isNull(name)) {
            return false;
        }
        Object value = props.toHashMap().get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String text = String.valueOf(value);
        return !text.isEmpty() && !"false".equals(text) && !"null".equals(text) && !"undefined".equals(text) && !"0".equals(text);
    }

    /** A copy of this node and of its subtree; the copy's children point at the copy. */
    @Override
    public DomNode clone() {
        try {
            DomNode copy = (DomNode) super.clone();
            copy.children = new ArrayList<>();
            for (DomNode child : children) {
                DomNode childCopy = child.clone();
                childCopy.parentNode = copy;
                copy.children.add(childCopy);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
