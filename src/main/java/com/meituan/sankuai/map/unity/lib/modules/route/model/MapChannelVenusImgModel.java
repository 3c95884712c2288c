/*
 * Describes one stored image by file key, original name, size and link; size is kept as text, and
 * only originalLink has a getter, so the other fields are read directly.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class MapChannelVenusImgModel extends BaseModel{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String fileKey;
    public String originalFileName;
    public String originalFileSize;

    public String originalLink;

    public String getOriginalLink() {
        return originalLink;
    }
}
