package com.meituan.android.neohybrid.container;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.android.neohybrid.core.NeoConfig;

/**
 * Base of the NeoHybrid page fragments: carries the page's {@link NeoConfig} in its arguments.
 */
public abstract class NeoWrapperFragment extends Fragment {

    public static final String ARG_NEO_CONFIG = "neo_config";

    /** The page's config, or null before the arguments are set. */
    public NeoConfig getNeoConfig() {
        Bundle args = getArguments();
        return args == null ? null : (NeoConfig) args.getParcelable(ARG_NEO_CONFIG);
    }
}
