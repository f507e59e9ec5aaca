/*
 * Wraps a TimePickerView in a dialog anchored to the bottom of the screen. Each confirmed choice
 * goes to an ITimeSelectListener together with the current tag, and each scroll change goes to
 * onChange. Each init method first sets currentType, which getPickerTime turns into column flags,
 * and then builds the picker with its own range: the past twenty years, no range, the next year,
 * or January 1 up to a given calendar. show builds a twenty-year picker only when none exists yet.
 * The last confirmed date is kept in lastDate so that toType can format it.
 */
package com.elnovio.BSLiveStreaming.base.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bisinuolan.app.frame.utils.TimeUtils;
import com.elnovio.BSLiveStreaming.base.R;

import java.util.Calendar;
import java.util.Date;

public class CommonTimePicker {

    public TimePickerView timePickerView;
    public Context context;
    public ITimeSelectListener iSelectTimeCallback;

    public Date lastDate;

    /**
     * getPickerTime and toType check for specific codes; any other value, TYPE_FULL_DATE included,
     * gets all six columns and the full format.
     */
    public static int TYPE_FULL_DATE = 17;
    public static int TYPE_DATE = 18;
    public static int TYPE_MONTH = 19;
    public static int TYPE_MONTH_FULL = 20;

    /**
     * Starts at 0, so a picker built by show before any init uses all six columns.
     */
    public int currentType;
    int lastYears;
    /**
     * Sent with each onSelect call. It is -1 until show(int) sets it, and a plain show keeps
     * whichever tag was set last.
     */
    int tag=-1;

    /**
     * The picker library reads the six flags as year, month, day, hour, minute and second.
     * TYPE_DATE shows year to day, TYPE_MONTH shows year and month, and TYPE_MONTH_FULL shows
     * month through minute.
     */
    public boolean[] getPickerTime() {
        if (currentType == TYPE_DATE) {
            return new boolean[]{true, true, true, false, false, false};
        } else if (currentType == TYPE_MONTH) {
            return new boolean[]{true, true, false, false, false, false};
        } else if (currentType == TYPE_MONTH_FULL) {
            return new boolean[]{false, true, true, true, true, false};
        } else
            return new boolean[]{true, true, true, true, true, true};

    }

    public CommonTimePicker(@NonNull Context context) {
        this.context = context;
    }

    public CommonTimePicker setOnSelectListener(@NonNull ITimeSelectListener iSelectTimeCallback) {
        this.iSelectTimeCallback = iSelectTimeCallback;
        return this;
    }

    /**
     * When no picker exists, this builds one with the twenty-year range; the null-listener check
     * happens only on that first build.
     */
    public void show() throws Exception {
        if (timePickerView == null) {
            initPicker(context);
            if (iSelectTimeCallback == null)
                throw new Exception(" iSelectTimeCallback is null");

        }
        if (timePickerView != null)
            timePickerView.show();

    }
    /**
     * Stores the tag before anything else, so it reaches onSelect even when the picker was built
     * earlier.
     */
    public void show(int tag) throws Exception {
        this.tag = tag;
        if (timePickerView == null) {
            initPicker(context);
            if (iSelectTimeCallback == null)
                throw new Exception(" iSelectTimeCallback is null");

        }
        if (timePickerView != null)
            timePickerView.show();

    }
    /////////////// init ///////////////////

    public  CommonTimePicker init(Calendar begin,int type){
        // begin is the upper bound: the range runs from January 1 of begin's year to begin itself,
        // with begin preselected.
        currentType=type;
        initSinglePicker(context,begin);
        return this;
    }

    /**
     * The type is set before building because getPickerTime reads it; the range covers the past
     * twenty years.
     */
    public CommonTimePicker init(int type) {
        currentType = type;
        initPicker(context);
        return this;
    }
    /**
     * A span of 0 matches neither range branch, so no range or start date is set and the library's
     * defaults apply.
     */
    public CommonTimePicker initDefault(int type) {
        currentType = type;
        initPickerDefault(context);
        return this;
    }

    /**
     * A span of -1 gives a range from now to one year ahead.
     */
    public CommonTimePicker initFuture(int type){
        currentType = type;
        initPickerFuture(context);
        return this;
    }

    /**
     * TYPE_DATE and TYPE_MONTH get their own formats, and every other type gets the full one;
     * lastDate stays null until a date is confirmed.
     */
    public String toType() {
        if (currentType == TYPE_DATE)
            return TimeUtils.date2Str(lastDate);
        else if (currentType == TYPE_MONTH)
            return TimeUtils.date2MouthStr(lastDate);
        else
            return TimeUtils.date2FullStr(lastDate);
    }


    private CommonTimePicker initPicker(Context context) {

        return initPicker(context, 20);
    }
    private CommonTimePicker initPickerDefault(Context context) {

        return initPicker(context, 0);
    }
    private CommonTimePicker initPickerFuture(Context context) {
        return initPicker(context, -1);
    }

    /**
     * The sign of lastYears picks the range: positive runs from that many years back up to now,
     * negative runs from now forward, and 0 sets nothing. For example, 20 moves only the start's
     * year back by 20 and keeps today's month, day and time.
     */
    private CommonTimePicker initPicker(Context context, final int lastYears) {
        this.lastYears = lastYears;
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                lastDate = date;
                if (iSelectTimeCallback != null)
                    iSelectTimeCallback.onSelect(date,tag);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (iSelectTimeCallback != null)
                    iSelectTimeCallback.onChange(date);
            }
        });
        if (lastYears > 0) {
            Calendar old = Calendar.getInstance();
            old.set(Calendar.YEAR, old.get(Calendar.YEAR) - lastYears);
            Calendar current = Calendar.getInstance();
            builder.setRangDate(old, current);
            builder.setDate(current);
        }else if (lastYears<0){
            Calendar old = Calendar.getInstance();
            // Subtracting a negative span moves old forward (-1 gives next year), so old becomes
            // the end of the range and current its start.
            old.set(Calendar.YEAR, old.get(Calendar.YEAR) - lastYears);
            Calendar current = Calendar.getInstance();
            builder.setRangDate(current, old);
            builder.setDate(current);
        }

        // The column flags depend on currentType, which has to be set before this runs.
        builder.setType(getPickerTime());

        timePickerView = builder.isDialog(true)
                .setSubmitColor(context.getResources().getColor(R.color.color_text_sub))
                .setCancelColor(context.getResources().getColor(R.color.color_text_sub)).build();//this为是否是dialog模式

        // Unlike the list picker, the container here uses MATCH_PARENT width instead of a measured
        // screen width.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return this;
    }

    /**
     * 可选范围：max 所在年份的一月起，到 max 为止
     */
    private CommonTimePicker initSinglePicker(Context context, Calendar max) {
        // Uses the same callbacks as initPicker: a confirmed date is stored in lastDate and sent
        // with the tag, and scroll changes go to onChange.
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                lastDate = date;
                if (iSelectTimeCallback != null)
                    iSelectTimeCallback.onSelect(date,tag);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (iSelectTimeCallback != null)
                    iSelectTimeCallback.onChange(date);
            }
        });


        // old is the start of January 1 in max's year.
        Calendar old = Calendar.getInstance();
        // Each field is set from year down to millisecond so that no part of the current time
        // remains in the start bound; getMinimum(MONTH) is January.
        old.set(Calendar.YEAR, max.get(Calendar.YEAR));
        old.set(Calendar.MONTH,old.getMinimum(Calendar.MONTH));
        old.set(Calendar.DAY_OF_MONTH, 1);
        old.set(Calendar.HOUR_OF_DAY, 0);
        old.set(Calendar.MINUTE, 0);
        old.set(Calendar.SECOND, 0);
        old.set(Calendar.MILLISECOND, 0);
        builder.setRangDate(old,max);
        builder.setDate(max);
        builder.setType(getPickerTime());

        timePickerView = builder.isDialog(true)
                .setSubmitColor(context.getResources().getColor(R.color.color_text_sub))
                .setCancelColor(context.getResources().getColor(R.color.color_text_sub)).build();//this为是否是dialog模式

        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return this;
    }
    /////////////// init end ///////////////////




    ///////////// interface //////////////////
    public interface ITimeSelectListener {
        void onSelect(Date date, int tag);

        /**
         * Fires on every scroll change before confirmation; lastDate is not updated by it.
         */
        void onChange(Date date);
    }

    ///////////// interface end ///////////////

}
