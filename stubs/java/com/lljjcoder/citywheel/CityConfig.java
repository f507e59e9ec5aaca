/*
 * Stand-in for CityPickerView (not served by any registry): the picker's settings, stored.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    private boolean showGAT;
    private String title = "";
    private String cancelTextColorStr;
    private String confirmTextColorStr;
    private String titleBackgroundColorStr;
    private boolean provinceCyclic = true;
    private boolean cityCyclic = true;
    private boolean districtCyclic = true;
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";

    private CityConfig(Builder builder) {
        wheelType = builder.wheelType;
        showGAT = builder.showGAT;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelTextColorStr(String color) {
        cancelTextColorStr = color;
    }

    public void setConfirmTextColorStr(String color) {
        confirmTextColorStr = color;
    }

    public void setTitleBackgroundColorStr(String color) {
        titleBackgroundColorStr = color;
    }

    public void setProvinceCyclic(boolean cyclic) {
        provinceCyclic = cyclic;
    }

    public void setCityCyclic(boolean cyclic) {
        cityCyclic = cyclic;
    }

    public void setDistrictCyclic(boolean cyclic) {
        districtCyclic = cyclic;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }

    public static class Builder {
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showGAT;

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
