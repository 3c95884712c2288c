package com.meituan.android.mrn.component.boxview.transformer;

/** Rewrites a DSL value before the box view uses it, when it can. */
public interface ValueTransformer {
    boolean canTransform(Object value);

    Object transform(Object value);
}
