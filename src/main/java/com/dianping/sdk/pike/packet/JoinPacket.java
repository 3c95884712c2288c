package com.dianping.sdk.pike.packet;

/** Asks the server to join an aggregation room (type 0) of a business. */
public class JoinPacket {
    public String bzId;
    public String aggId;
    public int type;
}
