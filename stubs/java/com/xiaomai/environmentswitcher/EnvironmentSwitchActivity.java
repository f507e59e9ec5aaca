/*
 * Stand-in for EnvironmentSwitcher (not served by any registry): a plain screen listing each
 * module and the URL it answers with; nothing can be switched here. Declare it in the manifest.
 */
package com.xiaomai.environmentswitcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class EnvironmentSwitchActivity extends Activity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnvironmentSwitchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(TextUtils.join("\n\n", EnvironmentSwitcher.describeModules()));
        setContentView(text);
    }
}
