/*
 * Base fragment that logs each lifecycle callback under getLogTag() and implements BaseView's
 * completion and error callbacks. onError shows the message as a short toast and then finishes
 * through onComplete, which hides the progress indicator. onDestroyView clears the view cache
 * after logging.
 */
package cn.a.lib.view.use;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.base.util.core.BaseView;
import app.base.util.core.Logger;

import cn.a.lib.view.CommonFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class UseFragment extends CommonFragment implements BaseView {

    public HashMap findViewCache;

    @Override
    public void onComplete() {
        hideProgress();
    }

    @Override
    public void onError(@NotNull String msg) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // onError must only be called while attached.
        FragmentActivity activity = requireActivity();
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
        // Hides progress after the toast, so an error also ends any loading state.
        onComplete();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each lifecycle override calls super first and then logs, so the log line follows the
        // framework's work for that step.
        super.onCreate(savedInstanceState);
        Logger.log(getLogTag(), "onCreate()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(getLogTag(), "onActivityCreated()");
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(getLogTag(), "onCreateView()");
        // Only logs; the view itself comes from CommonFragment's onCreateView.
        return super.onCreateView(layoutInflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Logger.log(getLogTag(), "onAttach()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(getLogTag(), "onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(getLogTag(), "onStop()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(getLogTag(), "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getLogTag(), "onResume()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log(getLogTag(), "onDetach()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(getLogTag(), "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(getLogTag(), "onDestroyView()");
        // Called through dynamic dispatch, so a subclass override such as AppBarFragment's runs
        // instead of the method below.
        clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        // Does nothing while findViewCache is still null.
        HashMap hashMap = findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
