// Stand-in for Meituan Turbo's JSON code-generation marker (com.meituan.android.turbo.annotations.JsonType); Gson reads these beans by reflection.
package com.meituan.android.turbo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface JsonType {
}
