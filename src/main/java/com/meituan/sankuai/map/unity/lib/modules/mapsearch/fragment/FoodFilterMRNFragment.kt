/*
 * Keeps food filter settings as static companion-object strings shared by every instance and any
 * caller; all fields start empty except category.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment

import androidx.fragment.app.Fragment

class FoodFilterMRNFragment : Fragment() {

    companion object{
        var mrnPage:String=""
        var filterParams:String=""
        var filterOptions:String=""
        var filterSource:String=""
        var filterTitle:String=""
        /**
         * Only field with a non-empty default, so readers get "food" until something assigns
         * another value.
         */
        var category:String="food"
        var filterHint:String=""
        var filterKey:String=""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
