package com.lantadex.huiyi.common.api.entity;

/**
 * The right toolbar button that a web page asks for through the JS bridge (setRightButton): how it
 * looks (display) and what a tap does (func).
 */
public class SetRightButtonBean {

    private DisplayBean display;
    private FuncBean func;

    public DisplayBean getDisplay() {
        return display;
    }

    public FuncBean getFunc() {
        return func;
    }

    /**
     * An icon (isIcon, icon url) or a text, optionally in a colour such as "#333333".
     */
    public static class DisplayBean {
        private boolean isIcon;
        private String icon;
        private String text;
        private String textColor;

        public boolean isIcon() {
            return isIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    /**
     * A native function (isNative, funcName such as "scan" or "open", with data such as the url to
     * open), or otherwise a callback to the page.
     */
    public static class FuncBean {
        private boolean isNative;
        private String funcName;
        private String data;

        public boolean isNative() {
            return isNative;
        }

        public String getFuncName() {
            return funcName;
        }

        public String getData() {
            return data;
        }
    }
}
