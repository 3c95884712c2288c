/*
 * Each field in the companion object is static, so every instance and any caller read and write
 * one shared set of filter values.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment

import androidx.fragment.app.Fragment
import org.json.JSONArray
import org.json.JSONObject

class FilterMRNFragment : Fragment() {

    companion object{
        var mrnPage:String=""
        /**
         * Typed Any, so any object can be stored here; it starts as an empty JSONObject.
         */
        var filterParams:Any=JSONObject()
        var filterOptions:JSONArray= JSONArray()
        var filterSource:String=""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
