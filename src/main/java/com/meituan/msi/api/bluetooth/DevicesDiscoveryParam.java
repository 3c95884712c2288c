/*
 * Holds the parameters for device discovery: whether duplicates are allowed, the reporting
 * interval, optional service filters and a power level. The checker accepts only "low", "medium"
 * or "high" for the power level. getPowerLevel turns that string into a number.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@MsiSupport
public class DevicesDiscoveryParam extends MtPrivacyParam {
    public static final String LEVEL_HIGH = "high";
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean allowDuplicatesKey;
    /**
     * Milliseconds between batched reports, compared against elapsedRealtime differences; 0
     * reports each device as soon as it is found.
     */
    public int interval;
    @MsiParamChecker(in = {"low", "medium", LEVEL_HIGH})
    public String powerLevel = "medium";
    public List<String> services;

    /**
     * Returns 2 for "high" and 1 for everything else, including "low", "medium" and null. equals
     * is called on the constant, so a null powerLevel doesn't throw.
     */
    public int getPowerLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4383dfcfd57f30a21013d460bf2b1a2c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4383dfcfd57f30a21013d460bf2b1a2c")).intValue();
        } else if (LEVEL_HIGH.equals(this.powerLevel)) {
            return 2;
        } else {
            return 1;
        }
    }
}
