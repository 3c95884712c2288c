package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import org.json.JSONObject;

/** A message from the taxi H5 page: its type and the start ("f") and end ("t") place names. */
public class TaxiStartEndInfo {

    public String type;
    public String fName;
    public String tName;

    public TaxiStartEndInfo(JSONObject json) {
        type = json.optString("type");
        fName = json.optString("fName");
        tName = json.optString("tName");
    }
}
