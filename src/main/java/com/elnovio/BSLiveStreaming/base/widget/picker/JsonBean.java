package com.elnovio.BSLiveStreaming.base.widget.picker;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of assets/province.json: {"name": "...", "city": [{"name": "...", "area": ["..."]}]}.
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    /**
     * Never null: a province without cities gives an empty list.
     */
    public List<CityBean> getCityList() {
        return city == null ? new ArrayList<CityBean>() : city;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        /**
         * Never null: a city without districts gives an empty list.
         */
        public List<String> getArea() {
            return area == null ? new ArrayList<String>() : area;
        }
    }
}
