// Stand-in for the measurement device SDK's body-fat data (the SDK is not to be had): the
// person's figures the scale's worker computes with.
package com.sellarel.mcloud.background.bodyfat;

public class BFData {
    private static final BFData instance = new BFData();
    private int height, age, sex, physicalQuality, group;

    public static BFData getInstance() {
        return instance;
    }

    public void setHeight(int height) { this.height = height; }
    public void setAge(int age) { this.age = age; }
    public void setSex(int sex) { this.sex = sex; }
    public void setPhysicalQuality(int physicalQuality) { this.physicalQuality = physicalQuality; }
    public void setGroup(int group) { this.group = group; }
}
