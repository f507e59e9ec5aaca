/*
 * Static helpers that extend the framework `CommonUtils`. One hides the soft keyboard for an
 * activity's focused view; the other two build city-wheel picker configurations. Both builders
 * take the wheel type from the caller and pass true to `setShowGAT`. They turn off cycling on all
 * three wheels and set a single-space title on a light grey title bar. Both preselect 北京市 / 北京市 /
 * 东城区 as defaults. They differ only in the cancel and confirm text colors: grey for the general
 * picker and black for the address dialog.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lljjcoder.citywheel.CityConfig;

public class CommonUtils extends com.bisinuolan.app.frame.utils.CommonUtils {

    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, and that comes from the focused view, so nothing happens
        // when no view has focus.
        if (inputManager.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 获取城市选择器, 生成地址信息配置
     *
     * @param wheelType 类型用以确定省市区
     */
    public static CityConfig getCityConfig(CityConfig.WheelType wheelType) {
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(wheelType)
                .setShowGAT(true)
                .build();
        cityConfig.setCancelTextColorStr("#999999");
        cityConfig.setConfirmTextColorStr("#999999");
        // With cycling off, each wheel stops at its first and last entry instead of wrapping
        // around.
        cityConfig.setCityCyclic(false);
        cityConfig.setProvinceCyclic(false);
        cityConfig.setDistrictCyclic(false);
        cityConfig.setTitle(" ");
        cityConfig.setTitleBackgroundColorStr("#EAEAEA");
        // These names preselect the wheels when the picker opens.
        cityConfig.setDefaultProvinceName("北京市");
        cityConfig.setDefaultCityName("北京市");
        cityConfig.setDefaultDistrict("东城区");
        return cityConfig;
    }

    /**
     * Same settings as `getCityConfig` except for black cancel and confirm text.
     */
    public static CityConfig getCityConfigforAddressDialog(CityConfig.WheelType wheelType) {
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(wheelType)
                .setShowGAT(true)
                .build();
        cityConfig.setCancelTextColorStr("#000000");
        cityConfig.setConfirmTextColorStr("#000000");
        cityConfig.setTitleBackgroundColorStr("#EAEAEA");
        cityConfig.setCityCyclic(false);
        cityConfig.setProvinceCyclic(false);
        cityConfig.setDistrictCyclic(false);
        cityConfig.setTitle(" ");
        cityConfig.setDefaultProvinceName("北京市");
        cityConfig.setDefaultCityName("北京市");
        cityConfig.setDefaultDistrict("东城区");
        return cityConfig;
    }
}
