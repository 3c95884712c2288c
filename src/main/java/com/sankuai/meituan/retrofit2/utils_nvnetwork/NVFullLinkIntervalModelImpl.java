/*
 * Exposes an instance of g through the DefaultNVFullLinkIntervalModel getters, one getter per
 * field: the three request getters return fields a, b and c, the three response getters return d,
 * e and f, and the forward getter returns g. Every method first asks PatchProxy.isSupport under
 * its own hash key; when that reports true, the method body is skipped and the value from
 * accessDispatch is returned instead. The wrapped instance is set in the constructor and read
 * again on each getter call, so changes to its fields are seen on the next call.
 */
package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import androidx.annotation.NonNull;

import com.dianping.nvnetwork.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ext.DefaultNVFullLinkIntervalModel;

public class NVFullLinkIntervalModelImpl extends DefaultNVFullLinkIntervalModel {

    /**
     * Public and non-final, so it can be reassigned after construction; each getter reads whatever
     * it holds at call time.
     */
    public g originModel;
    public static ChangeQuickRedirect changeQuickRedirect;


    public NVFullLinkIntervalModelImpl(@NonNull g originModel) {
        // When a dispatch target is reported, the constructor returns at once and neither the null
        // check nor the assignment below runs.
        if (PatchProxy.isSupport(new Object[]{originModel}, this, changeQuickRedirect, false, "205311644bc93ee80d72c75fa9cf48bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{originModel}, this, changeQuickRedirect, false, "205311644bc93ee80d72c75fa9cf48bf");
            return;
        }
        // Rejecting null here makes a bad argument fail at construction rather than on a later
        // getter call.
        if (originModel == null) throw new NullPointerException("originModel=null");
        this.originModel = originModel;
    }

    @Override
    public double getRequestInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b94d426a330f8a931275541c4287cfd6",
                4611686018427387904L)) {
            // accessDispatch yields an Object; the (double) cast unboxes it through Double, so a
            // null or non-Double result throws at this line.
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b94d426a330f8a931275541c4287cfd6");
        }
        // Each getter returns one field directly, with no conversion or aggregation.
        return originModel.a;
    }

    @Override
    public double getRequestCompressInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1746810204cf6199006a4c52c29aaf9",
                4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1746810204cf6199006a4c52c29aaf9");
        }
        return originModel.b;
    }

    @Override
    public double getRequestEncryptInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f65823977a2af07199f85b6eb4b50258",
                4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f65823977a2af07199f85b6eb4b50258");
        }
        return originModel.c;
    }

    @Override
    public double getResponseInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21bdcab3c1546d4de29db38de39f43e8",
                4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21bdcab3c1546d4de29db38de39f43e8");
        }
        return originModel.d;
    }

    @Override
    public double getResponseDecompressInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4fcc22b2c717a771666556736d26c6a",
                4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4fcc22b2c717a771666556736d26c6a");
        }
        return originModel.e;
    }

    @Override
    public double getResponseDecryptInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7929327f3dd8466c0842dfe04e96d061",
                4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7929327f3dd8466c0842dfe04e96d061");
        }
        return originModel.f;
    }

    @Override
    public double getSharkServerForwardInterval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8b8efe2ae327e5fefcbad935be8cfc6",
                4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8b8efe2ae327e5fefcbad935be8cfc6");
        }
        return originModel.g;
    }
}
