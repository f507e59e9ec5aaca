/*
 * Stand-in for CityPickerView (not served by any registry): the picker's title and default place,
 * stored; the other settings are ignored.
 */
package com.lljjcoder.citywheel;

/**
 * This stub keeps only the title and the default names; the colour, cyclic and Builder setters
 * ignore their arguments, whereas the real CityConfig applies them to the picker.
 */
public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    private String title = "";
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";

    private CityConfig() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelTextColorStr(String color) {
    }

    public void setConfirmTextColorStr(String color) {
    }

    public void setTitleBackgroundColorStr(String color) {
    }

    public void setProvinceCyclic(boolean cyclic) {
    }

    public void setCityCyclic(boolean cyclic) {
    }

    public void setDistrictCyclic(boolean cyclic) {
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
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
