/*
 * Activity base with no toolbar, because getToolbar returns null, that reports failures as a toast
 * showing the state code and message.
 */
package cn.a.lib.view.use;

import androidx.appcompat.widget.Toolbar;

import cn.a.lib.view.CommonActivity;

import lib.widget.toast.ToastHelper;

import org.jetbrains.annotations.NotNull;

public class UseActivity extends CommonActivity {
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void onFailed(int stateCode, @NotNull String message) {
        ToastHelper.show("error: " + stateCode + " " + message);
    }
}
