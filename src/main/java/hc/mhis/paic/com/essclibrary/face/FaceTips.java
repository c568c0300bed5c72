/*
 * Maps a face detection status code to the Chinese prompt shown to the user; for example, 1008
 * gives a request to lower the head slightly and 1009 to raise it. Codes 1004 to 1007 and 1016 all
 * share the same face-the-camera prompt. The 2000 to 2040 codes ask for a blink, an open mouth, a
 * head shake, or a turn to the right or left.
 */
package hc.mhis.paic.com.essclibrary.face;

public class FaceTips {


    /**
     * Any code not listed returns an empty string rather than null, so callers always get a
     * non-null value.
     */
    public static String getFaceTip(int code) {
        String desc = "";
        switch (code) {
            case 1004:
                desc = "请正对摄像头";
                break;
            case 1005:
                desc = "请正对摄像头";
                break;
            case 1006:
                desc = "请正对摄像头";
                break;
            case 1007:
                desc = "请正对摄像头";
                break;
            case 1008:
                desc = "请稍微低头";
                break;
            case 1009:
                desc = "请稍微抬头";
                break;
            case 1010:
                desc = "光线太暗,请调整";
                break;
            case 1011:
                desc = "光线太亮,请调整";
                break;
            case 1012:
                desc = "图像模糊,请调整";
                break;
            case 1013:
                desc = "手机拿远一点";
                break;
            case 1014:
                desc = "手机拿近一点";
                break;
            case 1016:
                desc = "请正对摄像头";
                break;
            case 1017:
                desc = "请保持单人脸";
                break;
            case 1001:
                desc = "人脸检测中";
                break;
            case 2000:
                desc = "请缓慢眨眼";
                break;
            case 2010:
                desc = "请缓慢张嘴";
                break;
            case 2020:
                desc = "请缓慢摇头";
                break;
            case 2030:
                desc = "向右缓慢转头";
                break;
            case 2040:
                desc = "向左缓慢转头";
                break;
            case 1023:
                desc = "请不要遮挡嘴巴";
                break;
            case 1024:
                desc = "请不要遮挡眼睛";
                break;
            case 1025:
                desc = "请不要遮挡脸部";
                break;
            case 1026:
                desc = "请不要摇头";
                break;
            default:
                break;
        }
        return desc;
    }


}
