/*
 * Base Fragment that gives subclasses a shared root view, a progress dialog and an empty-state
 * NoDataView placed over the root, plus helpers for hiding the keyboard and bottom padding.
 * Subclasses must assign root before onCreateView returns it; the dialog and empty-state helpers
 * call dismissAll first, so only one of them is visible at a time. On attach the host Activity
 * becomes context and, if it implements OnFragmentTriggerListener, the target of
 * onFragmentTriggerd; onDestroyView drops the dialog and unregisters the fragment from EventUtil.
 */
package com.c3.jbz.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.c3.jbz.base.event.EventUtil;
import com.c3.jbz.component.common.util.UIUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements NoDataView.OnNoDataClickListener, View.OnClickListener {

    protected Context context;
    protected View root;
    protected ProgressDialog dialog;
    protected String tag = null;
    /**
     * Set once onCreateView has run; never reset in this class.
     */
    protected boolean isCreated = false;

    /**
     * Looks up in root, not the Activity; null until root is set, and the unchecked cast means a
     * wrong T fails with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        if (root != null) {
            return (T) root.findViewById(viewId);
        }
        return null;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns root as is; if a subclass has not assigned it first, the fragment gets no view.
        isCreated = true;
        return root;
    }


    public boolean isCreated() {
        return isCreated;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call init, so it may run twice on one attach; it only reassigns
        // the same fields, so a repeat is harmless.
        init();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        init();

    }

    private void init() {
        context = getActivity();
        tag = getClass().getSimpleName();

        // An Activity that implements the listener is wired automatically, replacing any listener
        // set by hand before attach.
        if (context instanceof OnFragmentTriggerListener) {
            setOnFragmentTriggerdListener((OnFragmentTriggerListener) context);
        }
    }

    public interface OnFragmentTriggerListener {
        void onFragmentTrigger(int arg, Bundle data);
    }

    private OnFragmentTriggerListener onFragmentTriggerdListener;

    public void setOnFragmentTriggerdListener(OnFragmentTriggerListener onFragmentTriggerdListener) {
        this.onFragmentTriggerdListener = onFragmentTriggerdListener;
    }

    /**
     * Forwards to the listener, or does nothing if none is set.
     */
    public void onFragmentTriggerd(int arg, Bundle data) {
        if (this.onFragmentTriggerdListener != null) {
            this.onFragmentTriggerdListener.onFragmentTrigger(arg, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reflectively nulls the support Fragment's private child manager field after detach;
            // a library build without that field makes this throw RuntimeException.
            Field field = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            if (field != null) {
                field.setAccessible(true);
                field.set(this, null);
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a still-showing dialog and drops it so the next show builds one for the new
        // view.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dismissProgressDialog();
            }
            dialog = null;
        }
        EventUtil.unRegister(this);
    }


    /**
     * 得到根视图
     *
     * @return
     */
    public View getRoot() {
        return root;
    }

    //*******************进度对话框*****************

    /**
     * 进度对话框默认可以取消
     */
    public void showProgressDialog() {
        showProgressDialog(true);
    }

    public void showProgressDialog(boolean canCancel) {
        // dismissAll nulls dialog, so the check below finds null and each call builds a new
        // ProgressDialog on context.
        dismissAll();
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setCancelable(canCancel);
        dialog.show();
    }

    public void showProgressDialog(boolean canCancel, int gravity, int x, int y) {
        dismissAll();
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setCancelable(canCancel);
        // x and y arrive in dp and are converted to pixels here before ProgressDialog uses them as
        // window offsets.
        x = UIUtils.dp2px(x, context);
        y = UIUtils.dp2px(y, context);
        dialog.show(gravity, x, y);
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Only affects a dialog that exists; the setting is not kept for the next one.
     */
    public void setCancelableProgressDailog(boolean canCancel) {
        if (dialog != null) {
            dialog.setCancelable(canCancel);
        }
    }

    /**
     * 进度对话框是否正在显示
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissAll() {
        dismissProgressDialog();
        dismissNoData();
    }

    //**************NoData展示******************

    public void showNoDataView() {
        // textRes 0 routes to the overload with text and image shown but no text set.
        showNoDataView(0);
    }

    public void showNoDataViewImage(int imageRes) {
        showNoDataView(0, -1, 0, imageRes, false, true);
    }

    public void showNoDataViewText() {
        showNoDataView(0, -1, 0, 0, true, false);
    }

    public void showNoDataViewText(int textRes) {
        showNoDataView(textRes, -1, 0, 0, true, false);
    }

    public void showNoDataViewText(int textRes, int textColor) {
        showNoDataView(textRes, textColor, 0, 0, true, false);
    }

    public void showNoDataViewText(int textRes, int textColor, int textSize) {
        showNoDataView(textRes, textColor, textSize, 0, true, false);
    }

    public void showNoDataView(int textRes) {
        showNoDataView(textRes, -1, 0, 0, true, true);
    }

    public void showNoDataView(int textRes, int textColor, int textSize) {
        showNoDataView(textRes, textColor, textSize, 0, true, true);
    }

    public void showNoDataView(int textRes, int textColor) {
        showNoDataView(textRes, textColor, 0, 0, true, true);
    }


    /**
     * Sentinels: textRes, textSize and imageRes of 0 and textColor of -1 leave that attribute as
     * it was; since opaque white is also -1, white cannot be set through this path.
     */
    public void showNoDataView(int textRes, int textColor, int textSize, int imageRes, boolean showText, boolean showImage) {
        dismissAll();
        getNoDataView();
        noDataView.show(showText, showImage);
        // The view is added to root once and reused, so later calls only update and show it; with
        // a null root the method returns before anything becomes visible.
        if (noDataView.getParent() == null) {
            if (root == null) {
                return;
            }
            // Centering params are set only when the view has none yet; roots of other types throw
            // below.
            if (root instanceof FrameLayout) {
                if (noDataView.getLayoutParams() == null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    noDataView.setLayoutParams(layoutParams);
                }
            } else if (root instanceof RelativeLayout) {
                if (noDataView.getLayoutParams() == null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    noDataView.setLayoutParams(layoutParams);
                }
            } else {
                throw new IllegalStateException("we recommend the " + tag + "'s root view should be use 'FrameLayout' or 'RelativeLayout' when you invoke the method 'showNoDataView()'");
            }
            ((ViewGroup) root).addView(noDataView);
        }
        if (textRes != 0) {
            noDataView.setText(textRes);
        }
        if (imageRes != 0) {
            noDataView.setImageResource(imageRes);
        }
        if (textColor != -1) {
            noDataView.setTextColor(textColor);
        }
        if (textSize != 0) {
            noDataView.setTextSize(textSize);
        }
        noDataView.setVisibility(View.VISIBLE);
    }

    protected NoDataView noDataView;

    /**
     * Built lazily with this fragment as click listener, so taps reach onNoDataClicked.
     */
    public NoDataView getNoDataView() {
        if (noDataView == null) {
            noDataView = new NoDataView(context);
            noDataView.setNoDataClickListener(this);
        }
        return noDataView;
    }

    /**
     * GONE keeps the view attached for reuse while it takes no space.
     */
    public void dismissNoData() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to taps on the empty state.
     */
    @Override
    public void onNoDataClicked() {

    }

    public boolean isNoDataShowing() {
        return noDataView != null && noDataView.getVisibility() == View.VISIBLE;
    }

    
    //****************************虚拟导航栏适配****************************

    public void fitVirtualNavigationBar() {
        // Needs onCreateView to have run; keeps left, top and right padding and sets the bottom to
        // UIUtils.getVirtualNaviagitonBar's value.
        if(isCreated){
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), UIUtils.getVirtualNaviagitonBar(getActivity()));
        }

    }


    /**
     * 隐藏软键盘
     */
    public void hiddenKeyboard() {
        Activity activity = getActivity();
        // Each step is null-checked because the fragment may be detached or nothing may hold
        // focus.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
