// Stand-in for the PingAn social-security-card SDK's request layer (essclib.pingan.ai.request.biap),
// not served by Maven: the result of a code scan ("001" read, "002" failed), written as JSON.
package essclib.pingan.ai.request.biap.bean;

import java.io.Serializable;

public class ScanCodeReultBean implements Serializable {
    private final String code;
    private final String result;

    public ScanCodeReultBean(String code, String result) {
        this.code = code;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
