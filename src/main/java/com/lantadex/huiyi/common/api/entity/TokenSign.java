/*
 * Pairs a sign number with a token sign string; the fields are package-private, so code in the
 * same package can also set them directly.
 */
package com.lantadex.huiyi.common.api.entity;

public class TokenSign {
    String signNo;
    String tokenSign;

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getTokenSign() {
        return tokenSign;
    }

    public void setTokenSign(String tokenSign) {
        this.tokenSign = tokenSign;
    }
}
