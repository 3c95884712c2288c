/*
 * Serializable payload carrying a uuid, a client type that defaults to "android", and a
 * fingerprint; toString prints all three quoted.
 */
package com.meituan.grocery.common.biz.mtguard;

import java.io.Serializable;

public class AgainstCheating implements Serializable{
    public String uuid;
    public String ctype = "android";
    public String fingerprint;

    @Override
    public String toString() {
        return "AgainstCheating{" +
                "uuid='" + uuid + '\'' +
                ", ctype='" + ctype + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                '}';
    }
}
