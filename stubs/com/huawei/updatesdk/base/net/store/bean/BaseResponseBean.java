/*
 * Stand-in for the Huawei update SDK's BaseResponseBean (not served by Maven Central): the base of
 * the update store's response beans, holding the HTTP response code and the store's return code.
 * Only the members that the project's code calls.
 */
package com.huawei.updatesdk.base.net.store.bean;

public class BaseResponseBean {
    private int responseCode;
    private int rtnCode_;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getRtnCode() {
        return rtnCode_;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode_ = rtnCode;
    }
}
