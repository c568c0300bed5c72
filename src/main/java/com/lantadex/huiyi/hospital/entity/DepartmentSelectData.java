/*
 * Mutable data holder with two parts: corp carries corpId, corpName, needPassword and
 * scheduleRule, and multiDeptOutParams carries a multiDept number and a list of departments. Each
 * department may have children, and each child may have its own children list of the same type, so
 * the tree can nest to any depth. Both department types use AppoConfigListData for their
 * appoConfigList entries. There is no logic; each value is whatever was last set, or the Java
 * default of 0, false or null.
 */
package com.lantadex.huiyi.hospital.entity;

import java.util.List;

public class DepartmentSelectData {

    /**
     * Null until setCorp runs; check it before reading corpId or corpName.
     */
    private CorpData corp;
    /**
     * Null until set; it is the only path to the department list.
     */
    private MultiDeptOutParamsData multiDeptOutParams;

    public CorpData getCorp() {
        return corp;
    }

    public void setCorp(CorpData corp) {
        this.corp = corp;
    }

    public MultiDeptOutParamsData getMultiDeptOutParams() {
        return multiDeptOutParams;
    }

    public void setMultiDeptOutParams(MultiDeptOutParamsData multiDeptOutParams) {
        this.multiDeptOutParams = multiDeptOutParams;
    }

    /**
     * Four values for one corp; an int field never set reads 0, which cannot be told apart from an
     * explicit 0.
     */
    public static class CorpData {

        private int corpId;
        /**
         * Stored as an int, not a boolean; nothing here gives meaning to its values.
         */
        private int needPassword;
        private String corpName;
        private int scheduleRule;

        public int getCorpId() {
            return corpId;
        }

        public void setCorpId(int corpId) {
            this.corpId = corpId;
        }

        public int getNeedPassword() {
            return needPassword;
        }

        public void setNeedPassword(int needPassword) {
            this.needPassword = needPassword;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public int getScheduleRule() {
            return scheduleRule;
        }

        public void setScheduleRule(int scheduleRule) {
            this.scheduleRule = scheduleRule;
        }
    }

    public static class MultiDeptOutParamsData {

        /**
         * An int that nothing here interprets; it reads 0 when never set.
         */
        private int multiDept;
        /**
         * May be null or empty; each element is one top-level department.
         */
        private List<DeptOutParamsData> deptOutParams;

        public int getMultiDept() {
            return multiDept;
        }

        public void setMultiDept(int multiDept) {
            this.multiDept = multiDept;
        }

        public List<DeptOutParamsData> getDeptOutParams() {
            return deptOutParams;
        }

        public void setDeptOutParams(List<DeptOutParamsData> deptOutParams) {
            this.deptOutParams = deptOutParams;
        }

        /**
         * One top-level department with its corp, its parent's code, name and PY strings, its own
         * code, name and PY strings, intro text, a deleted flag and three lists.
         */
        public static class DeptOutParamsData {
            /**
             * id exists only on top-level departments; ChildrenData has no id field.
             */
            private int id;
            private int corpId;
            private String corpName;
            private String parentDeptCode;
            private String parentDeptName;
            /**
             * parentDeptPY and parentDeptSimplePY are kept as given; nothing here derives one from
             * the other.
             */
            private String parentDeptPY;
            private String parentDeptSimplePY;
            private String deptCode;
            private String deptName;
            private String deptPY;
            private String deptSimplePY;
            private int serialNum;
            /**
             * bigDeptCode is an int while baseDeptCode is a String, so the two cannot be compared
             * without conversion.
             */
            private int bigDeptCode;
            private String baseDeptCode;
            private String bigDeptName;
            /**
             * Defaults to false when never set.
             */
            private boolean deleted;
            private String deptIntro;

            public int getId() {
                return id;
            }

            public String getBigDeptName() {
                return bigDeptName;
            }

            /**
             * Sub-departments of this entry; null until set.
             */
            private List<ChildrenData> children;
            /**
             * The element type is left open, so readers get each element only as Object and must
             * cast it.
             */
            private List<?> regConfigList;
            /**
             * Entries of type AppoConfigListData, each a regType number with a desc text.
             */
            private List<AppoConfigListData> appoConfigList;

            public int getCorpId() {
                return corpId;
            }

            public void setCorpId(int corpId) {
                this.corpId = corpId;
            }

            public String getCorpName() {
                return corpName;
            }

            public void setCorpName(String corpName) {
                this.corpName = corpName;
            }

            public String getParentDeptCode() {
                return parentDeptCode;
            }

            public void setParentDeptCode(String parentDeptCode) {
                this.parentDeptCode = parentDeptCode;
            }

            public String getParentDeptName() {
                return parentDeptName;
            }

            public void setParentDeptName(String parentDeptName) {
                this.parentDeptName = parentDeptName;
            }

            public String getParentDeptPY() {
                return parentDeptPY;
            }

            public void setParentDeptPY(String parentDeptPY) {
                this.parentDeptPY = parentDeptPY;
            }

            public String getParentDeptSimplePY() {
                return parentDeptSimplePY;
            }

            public void setParentDeptSimplePY(String parentDeptSimplePY) {
                this.parentDeptSimplePY = parentDeptSimplePY;
            }

            public String getDeptCode() {
                return deptCode;
            }

            public void setDeptCode(String deptCode) {
                this.deptCode = deptCode;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDeptPY() {
                return deptPY;
            }

            public void setDeptPY(String deptPY) {
                this.deptPY = deptPY;
            }

            public String getDeptSimplePY() {
                return deptSimplePY;
            }

            public void setDeptSimplePY(String deptSimplePY) {
                this.deptSimplePY = deptSimplePY;
            }

            public int getSerialNum() {
                return serialNum;
            }

            public void setSerialNum(int serialNum) {
                this.serialNum = serialNum;
            }

            public int getBigDeptCode() {
                return bigDeptCode;
            }

            public void setBigDeptCode(int bigDeptCode) {
                this.bigDeptCode = bigDeptCode;
            }

            public String getBaseDeptCode() {
                return baseDeptCode;
            }

            public void setBaseDeptCode(String baseDeptCode) {
                this.baseDeptCode = baseDeptCode;
            }


            /**
             * Reports the stored flag only; an entry marked deleted still appears in
             * getDeptOutParams and in children lists.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public String getDeptIntro() {
                return deptIntro;
            }

            public void setDeptIntro(String deptIntro) {
                this.deptIntro = deptIntro;
            }

            /**
             * Returns the stored list, not a copy; null when setChildren was never called.
             */
            public List<ChildrenData> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenData> children) {
                this.children = children;
            }


            /**
             * Accepts a list of any element type, so elements of different kinds can be mixed.
             */
            public List<?> getRegConfigList() {
                return regConfigList;
            }

            public void setRegConfigList(List<?> regConfigList) {
                this.regConfigList = regConfigList;
            }

            public List<AppoConfigListData> getAppoConfigList() {
                return appoConfigList;
            }

            public void setAppoConfigList(List<AppoConfigListData> appoConfigList) {
                this.appoConfigList = appoConfigList;
            }

            /**
             * Used by both department types; regType is an int and desc a string, and neither
             * value is checked.
             */
            public static class AppoConfigListData {

                private int regType;
                private String desc;

                public int getRegType() {
                    return regType;
                }

                public void setRegType(int regType) {
                    this.regType = regType;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * A child department with the same fields as its parent type, except id,
             * parentDeptName, baseDeptCode, bigDeptName and deptIntro.
             */
            public static class ChildrenData {

                private int corpId;
                private String corpName;
                /**
                 * A child holds no reference to its parent object; only string fields such as
                 * parentDeptCode are stored.
                 */
                private String parentDeptCode;
                private String parentDeptPY;
                private String parentDeptSimplePY;
                /**
                 * deptCode is a String here as in the parent type, while bigDeptCode stays an int.
                 */
                private String deptCode;
                private String deptName;
                private String deptPY;
                private String deptSimplePY;
                private int serialNum;
                private int bigDeptCode;
                private boolean deleted;
                /**
                 * Children of the same type, so nesting can repeat to any depth.
                 */
                private List<ChildrenData> children;
                private List<?> regConfigList;
                /**
                 * Uses the enclosing AppoConfigListData type, the same one top-level departments
                 * use.
                 */
                private List<AppoConfigListData> appoConfigList;

                public int getCorpId() {
                    return corpId;
                }

                public void setCorpId(int corpId) {
                    this.corpId = corpId;
                }

                public String getCorpName() {
                    return corpName;
                }

                public void setCorpName(String corpName) {
                    this.corpName = corpName;
                }

                public String getParentDeptCode() {
                    return parentDeptCode;
                }

                public void setParentDeptCode(String parentDeptCode) {
                    this.parentDeptCode = parentDeptCode;
                }

                public String getParentDeptPY() {
                    return parentDeptPY;
                }

                public void setParentDeptPY(String parentDeptPY) {
                    this.parentDeptPY = parentDeptPY;
                }

                public String getParentDeptSimplePY() {
                    return parentDeptSimplePY;
                }

                public void setParentDeptSimplePY(String parentDeptSimplePY) {
                    this.parentDeptSimplePY = parentDeptSimplePY;
                }

                public String getDeptCode() {
                    return deptCode;
                }

                public void setDeptCode(String deptCode) {
                    this.deptCode = deptCode;
                }

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public String getDeptPY() {
                    return deptPY;
                }

                public void setDeptPY(String deptPY) {
                    this.deptPY = deptPY;
                }

                public String getDeptSimplePY() {
                    return deptSimplePY;
                }

                public void setDeptSimplePY(String deptSimplePY) {
                    this.deptSimplePY = deptSimplePY;
                }

                public int getSerialNum() {
                    return serialNum;
                }

                public void setSerialNum(int serialNum) {
                    this.serialNum = serialNum;
                }

                public int getBigDeptCode() {
                    return bigDeptCode;
                }

                public void setBigDeptCode(int bigDeptCode) {
                    this.bigDeptCode = bigDeptCode;
                }


                public boolean isDeleted() {
                    return deleted;
                }

                public void setDeleted(boolean deleted) {
                    this.deleted = deleted;
                }


                /**
                 * Returns the stored list itself, so changes made through it show in this object.
                 */
                public List<ChildrenData> getChildren() {
                    return children;
                }


                public List<?> getRegConfigList() {
                    return regConfigList;
                }

                public void setRegConfigList(List<?> regConfigList) {
                    this.regConfigList = regConfigList;
                }

                public List<AppoConfigListData> getAppoConfigList() {
                    return appoConfigList;
                }


            }
        }
    }
}
