// Stand-in for the PingAn social-security-card SDK's request layer (essclib.pingan.ai.request.biap),
// not served by Maven: the result of a face photo check, read from and written as JSON.
package essclib.pingan.ai.request.biap.bean;

public class CheckPhotoReultBean {
    private String code;
    private String msgCode;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
