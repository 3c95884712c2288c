// Stand-in for the Meituan passport SDK's signed-in user (pojo.User).
package com.meituan.passport.pojo;

public class User {
    public long id;
    public String token;
}
