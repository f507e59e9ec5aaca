/*
 * Stand-in for CityPickerView (not served by any registry; its city database is not here):
 * showCityPicker() shows a dialog with province, city and district fields filled with the
 * configured defaults; OK reports the typed names through select().
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

/**
 * Picks are free text here: OK reports whatever is typed, with no check against a place list, and
 * init only keeps the context, whereas the real CityPickerView loads its bundled city data and
 * lets the user choose only from it on wheels.
 */
public class CityPickerView {

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        final EditText province = field(fields, config.getDefaultProvinceName());
        final EditText city = field(fields, config.getDefaultCityName());
        final EditText district = field(fields, config.getDefaultDistrict());
        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(fields)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(province.getText().toString(), city.getText().toString(),
                                district.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private EditText field(LinearLayout parent, String text) {
        EditText editText = new EditText(context);
        editText.setText(text);
        parent.addView(editText);
        return editText;
    }

    /** Reports a pick of these names to the listener. */
    public void select(String province, String city, String district) {
        if (listener != null) {
            listener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district));
        }
    }
}
