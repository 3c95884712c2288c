package com.sankuai.waimai.alita.platform.knbbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/** The base of Alita's KNB bridges: a KNB handler that reaches the Alita engine. */
public abstract class AbstractAlitaJsHandler extends BaseJsHandler {
}
