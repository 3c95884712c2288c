/*
 * Gson-mapped control config: the top-level data map pairs each String key with a ComponentInfo,
 * which holds an owning-business config and a component version config. Those nested configs share
 * an enabled flag and a version list, and two of them add a level and a message. @Keep stops
 * shrinking from renaming these fields, so reflection-based JSON mapping still finds them.
 */
package com.meituan.android.nom.lyingkit.horn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

@Keep
public class LyingkitControlConfigModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A JSON object with no "data" key leaves this null rather than an empty map.
     */
    public Map<String, ComponentInfo> data;

    @Keep
    public class BelongBizRemindConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;
        public int level;
        public String message;
        /**
         * Filled from the JSON key componentVersions, as in VerifyBelongBiz and
         * ComponentVersionConfig.
         */
        @SerializedName("componentVersions")
        public List<String> versions;
    }

    @Keep
    public class VerifyBelongBiz {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;
        @SerializedName("componentVersions")
        public List<String> versions;
    }

    @Keep
    public static final class ComponentVersionConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;
        public int level;
        public String message;
        @SerializedName("componentVersions")
        public List<String> versions;
    }

    @Keep
    public class BelongBizConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Two fields here are read from renamed keys, validBelongBizList and
         * belongBizRemindConfig, while verifyBelongBiz uses its own field name.
         */
        @SerializedName("validBelongBizList")
        public List<BelongBiz> belongBizList;
        @SerializedName("belongBizRemindConfig")
        public BelongBizRemindConfig remindConfig;
        public VerifyBelongBiz verifyBelongBiz;
    }

    @Keep
    public class BelongBiz {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appName;
        public String belongBiz;
    }

    @Keep
    public class ComponentInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These keys are snake_case, unlike the camelCase keys inside the nested configs.
         */
        @SerializedName("belongbiz_config")
        public BelongBizConfig belongBizConfig;
        @SerializedName("component_version_config")
        public ComponentVersionConfig versionConfig;

        public ComponentInfo() {
            // The enclosing model instance is passed to PatchProxy; if a Robust patch covers this
            // constructor it runs through accessDispatch, otherwise the constructor does nothing
            // more.
            Object[] objArr = {LyingkitControlConfigModel.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c354359fc65deca41289c9c4e5e54a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c354359fc65deca41289c9c4e5e54a7");
            }
        }
    }
}
