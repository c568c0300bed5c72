// Stand-in for the PingAn social-security-card SDK's request layer (essclib.pingan.ai.request.biap),
// not served by Maven: what the SDK's web page asks the app, read from JSON.
package essclib.pingan.ai.request.biap.bean;

public class H5CallBackBean {
    private String flag;
    private String action;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
