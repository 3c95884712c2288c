package com.dianping.nvnetwork;

/**
 * Shark's full-link timing of one request (obfuscated name), in milliseconds: request, request
 * compress, request encrypt, response, response decompress, response decrypt, server forward.
 */
public class g {
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
    public double f;
    public double g;
}
