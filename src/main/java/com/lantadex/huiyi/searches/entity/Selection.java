/*
 * Describes one filter group for the search popup: a title shown as the row heading, a parameter
 * name, and its options. Each option keeps a value, the label shown on its tag, and an isSelect
 * flag that starts false, is toggled by tag taps and is cleared by reset.
 */
package com.lantadex.huiyi.searches.entity;

import java.util.List;

/**
 * 类描述：筛选对象
 */
public class Selection {

    private String candidateName;
    private String paramName;
    /**
     * Order matters: tag positions index into this list when a tap flips a flag.
     */
    private List<SelectionsBean> selections;

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public List<SelectionsBean> getSelections() {
        return selections;
    }

    public void setSelections(List<SelectionsBean> selections) {
        this.selections = selections;
    }

    public static class SelectionsBean {

        private int selectionValue;
        private String selectionDescribe;
        /**
         * The only state the popup changes; confirm hands these flags back through the list.
         */
        private boolean isSelect;

        public int getSelectionValue() {
            return selectionValue;
        }

        public void setSelectionValue(int selectionValue) {
            this.selectionValue = selectionValue;
        }

        public String getSelectionDescribe() {
            return selectionDescribe;
        }

        public void setSelectionDescribe(String selectionDescribe) {
            this.selectionDescribe = selectionDescribe;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
