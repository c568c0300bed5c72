package com.lantadex.huiyi.scanner.entity;

import java.util.List;

/**
 * What a scanned check-in code found: the hospital and the user's patients who can check in
 * there.
 */
public class ScanData {

    private String corpName;
    private List<PatientListBean> patientList;

    public String getCorpName() {
        return corpName;
    }

    public List<PatientListBean> getPatientList() {
        return patientList;
    }

    /**
     * One patient. checked is the choice state of the patient list, not part of the answer.
     */
    public static class PatientListBean {
        private long id;
        private String patientName;
        private String idNo;
        private boolean bindCard;
        private transient boolean checked;

        public long getId() {
            return id;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getIdNo() {
            return idNo;
        }

        public boolean isBindCard() {
            return bindCard;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
