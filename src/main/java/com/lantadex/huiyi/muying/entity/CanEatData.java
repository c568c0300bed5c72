/*
 * Data model for a food list: hot words plus food groups, where each group has a type image, a
 * type name and a list of DataBean items. Each item holds a code, a food name, an image URL and
 * three sub-beans, CfBean, YfBean and BabyBean. The three sub-beans have the same shape, a status
 * int and declare text. Only DataBean and the three sub-beans implement Parcelable, so a single
 * item can be put into a Parcel while CanEatData and FoodDataBean cannot. DataBean writes its
 * sub-beans with writeParcelable, which nests each bean's own writeToParcel inside the item's.
 */
package com.lantadex.huiyi.muying.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CanEatData {

    /**
     * Typed as ArrayList rather than List, so the setter accepts only ArrayList instances.
     */
    private ArrayList<String> hotWords;
    private List<FoodDataBean> foodData;

    public ArrayList<String> getHotWords() {
        return hotWords;
    }

    public void setHotWords(ArrayList<String> hotWords) {
        this.hotWords = hotWords;
    }

    public List<FoodDataBean> getFoodData() {
        return foodData;
    }

    public void setFoodData(List<FoodDataBean> foodData) {
        this.foodData = foodData;
    }

    /**
     * Not Parcelable, unlike its DataBean items.
     */
    public static class FoodDataBean {

        /**
         * Unlike typeName and data, typeImg has no setter, so this class offers only read access
         * to it.
         */
        private String typeImg;
        private String typeName;
        private List<DataBean> data;

        public String getTypeImg() {
            return typeImg;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * writeToParcel and the Parcel constructor both use the order code, foodName, imgUrl, cf,
         * yf, baby, and the two must stay in step.
         */
        public static class DataBean implements Parcelable {

            private int code;
            private String foodName;
            //食物 图片路径
            private String imgUrl;
            private CfBean cf;
            private YfBean yf;
            private BabyBean baby;

            /**
             * A separate public constructor is required, because the Parcel constructor removes
             * the implicit default one.
             */
            public DataBean() {
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getFoodName() {
                return foodName;
            }

            public void setFoodName(String foodName) {
                this.foodName = foodName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public CfBean getCf() {
                return cf;
            }

            public void setCf(CfBean cf) {
                this.cf = cf;
            }

            public YfBean getYf() {
                return yf;
            }

            public void setYf(YfBean yf) {
                this.yf = yf;
            }

            public BabyBean getBaby() {
                return baby;
            }

            public void setBaby(BabyBean baby) {
                this.baby = baby;
            }

            /**
             * The sub-beans do not override toString, so cf, yf and baby print as a class name and
             * hash code, or as null when unset.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "code=" + code +
                        ", foodName='" + foodName + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", cf=" + cf +
                        ", yf=" + yf +
                        ", baby=" + baby +
                        '}';
            }

            @Override
            public int describeContents() {
                // Zero means no file descriptors are among the written values.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.code);
                dest.writeString(this.foodName);
                dest.writeString(this.imgUrl);
                // writeParcelable stores the class name before the bean's own fields and writes a
                // null marker for a null bean. A missing cf, yf or baby therefore comes back as
                // null.
                dest.writeParcelable(this.cf, flags);
                dest.writeParcelable(this.yf, flags);
                dest.writeParcelable(this.baby, flags);
            }

            protected DataBean(Parcel in) {
                this.code = in.readInt();
                this.foodName = in.readString();
                this.imgUrl = in.readString();
                // readParcelable uses the given loader to load the class name that writeParcelable
                // stored, then builds the bean through that class's CREATOR. cf, yf and baby must
                // be read in the order they were written.
                this.cf = in.readParcelable(CfBean.class.getClassLoader());
                this.yf = in.readParcelable(YfBean.class.getClassLoader());
                this.baby = in.readParcelable(BabyBean.class.getClassLoader());
            }

            /**
             * Android finds this field by its exact name and modifiers when it rebuilds a DataBean
             * from a Parcel.
             */
            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            /**
             * Holds a status int and declare text. YfBean and BabyBean have the same fields and
             * the same parcel layout: the int first, then the string.
             */
            public static class CfBean implements Parcelable {

                private int status;
                private String declare;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getDeclare() {
                    return declare;
                }

                public void setDeclare(String declare) {
                    this.declare = declare;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The int is written before the string, and the Parcel constructor reads them
                    // in that order.
                    dest.writeInt(this.status);
                    dest.writeString(this.declare);
                }

                /**
                 * Kept public next to the Parcel constructor, which would otherwise remove the
                 * implicit default constructor.
                 */
                public CfBean() {
                }

                protected CfBean(Parcel in) {
                    this.status = in.readInt();
                    this.declare = in.readString();
                }

                /**
                 * Creator resolves here to Parcelable.Creator, which this class inherits as a
                 * member type by implementing Parcelable.
                 */
                public static final Creator<CfBean> CREATOR = new Creator<CfBean>() {
                    @Override
                    public CfBean createFromParcel(Parcel source) {
                        return new CfBean(source);
                    }

                    @Override
                    public CfBean[] newArray(int size) {
                        return new CfBean[size];
                    }
                };
            }

            /**
             * Same layout as CfBean: the status int, then the declare string.
             */
            public static class YfBean implements Parcelable {

                private int status;
                private String declare;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getDeclare() {
                    return declare;
                }

                public void setDeclare(String declare) {
                    this.declare = declare;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.status);
                    dest.writeString(this.declare);
                }

                public YfBean() {
                }

                /**
                 * Reads status before declare, matching writeToParcel.
                 */
                protected YfBean(Parcel in) {
                    this.status = in.readInt();
                    this.declare = in.readString();
                }

                public static final Creator<YfBean> CREATOR = new Creator<YfBean>() {
                    @Override
                    public YfBean createFromParcel(Parcel source) {
                        return new YfBean(source);
                    }

                    @Override
                    public YfBean[] newArray(int size) {
                        return new YfBean[size];
                    }
                };
            }

            /**
             * Same layout as CfBean and YfBean: status and then declare are parcelled in that
             * order.
             */
            public static class BabyBean implements Parcelable {

                private int status;
                private String declare;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getDeclare() {
                    return declare;
                }

                public void setDeclare(String declare) {
                    this.declare = declare;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.status);
                    dest.writeString(this.declare);
                }

                public BabyBean() {
                }

                protected BabyBean(Parcel in) {
                    this.status = in.readInt();
                    this.declare = in.readString();
                }

                public static final Creator<BabyBean> CREATOR = new Creator<BabyBean>() {
                    @Override
                    public BabyBean createFromParcel(Parcel source) {
                        return new BabyBean(source);
                    }

                    @Override
                    public BabyBean[] newArray(int size) {
                        // Returns an array of nulls of the given size for the framework to fill.
                        return new BabyBean[size];
                    }
                };
            }
        }
    }
}
