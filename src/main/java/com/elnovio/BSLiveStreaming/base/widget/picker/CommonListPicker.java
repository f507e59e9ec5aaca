/*
 * Wraps an OptionsPickerView as a dialog anchored to the bottom of the screen that lists items and
 * passes the chosen one to an IListSelectListener. Callers add items with addLists, set the
 * listener, and then call init or show. initPicker hands lists to setPicker while it builds the
 * picker, so items need to be added before the picker is built. A selection maps the first
 * column's index back into lists.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bisinuolan.app.frame.utils.DisplayUtils;
import com.elnovio.BSLiveStreaming.base.R;

import java.util.ArrayList;
import java.util.List;

public class CommonListPicker<T> extends BaseCommon {

    public OptionsPickerView<String> optionPickerView;
    public IListSelectListener listSelectListener;

    public CommonListPicker(@NonNull Context context) {
        super(context);
    }

    public CommonListPicker init() {
        initPicker(context);
        return this;
    }

    /**
     * Creates the list on first use and then appends to it, so repeated calls keep adding items,
     * duplicates included.
     */
    public CommonListPicker addLists(List lists) {
        if (this.lists == null)
            this.lists = new ArrayList<>();
        this.lists.addAll(lists);
        return this;
    }

    @Override
    public void show() throws Exception {
        // The picker is built only on the first show. The listener check runs after that build and
        // only then, so later calls show the picker without checking.
        if (optionPickerView == null) {
            initPicker(context);
            if (listSelectListener == null)
                throw new Exception(" IListSelectListener is null");

        }
        if (optionPickerView != null)
            optionPickerView.show();

    }

    public CommonListPicker setOnSelectListener(@NonNull IListSelectListener selectListener) {
        this.listSelectListener = selectListener;
        return this;
    }

    /**
     * Builds a dialog-mode picker whose container spans the full screen width at the bottom with
     * no side margins, and whose window uses the library's slide animation.
     */
    private CommonListPicker initPicker(Context context) {
        optionPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row picked in the single column and is used directly as an index
                // into lists; when there is no listener the choice is dropped.
                if (listSelectListener != null)
                    listSelectListener.onItemSelect(lists.get(options1));
            }
        }).isDialog(true)
                .setSubmitColor(context.getResources().getColor(R.color.color_text_sub))
                .setCancelColor(context.getResources().getColor(R.color.color_text_sub)).build();//this为是否是dialog模式

        // The layout and window changes apply only when the picker returned a dialog.
        Dialog mDialog = optionPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DisplayUtils.getScreenWidth(context),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // Items come from lists as it stands at build time; if addLists was never called, lists is
        // null here.
        optionPickerView.setPicker(lists);
        return this;
    }

    public interface IListSelectListener<T> {
        void onItemSelect(T item);
    }

}
