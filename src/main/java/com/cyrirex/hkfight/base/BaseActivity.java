/*
 * Builds every page's view tree in onCreate and then runs the subclass hooks, so a subclass
 * supplies only layouts and overrides. Shared state lives in fields that the hooks read: mActivity
 * and mContext point at this activity, tv_right is set only when a toolbar was added, and
 * progressLayout drives the loading, content and error states. Each instance registers with the
 * default EventBus before its hooks run and unregisters in onDestroy, and onEvent is the catch-all
 * subscriber that subclasses override.
 */
package com.cyrirex.hkfight.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;
import com.cyrirex.hkfight.weight.ProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 页面基类。界面 = getBaseLayout()（默认 base_activity：竖直排列，内含 ProgressLayout progress_layout），
 * 顶部插入 getToolbarLayout()（默认 base_toolbar：iv_back、tv_title、tv_right），getLayoutId() 的内容放进
 * progress_layout；任一返回 -1 表示不要。之后 ButterKnife 绑定，依次调 initView、loadData、initListener。
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Activity mActivity;
    public Context mContext;
    /** 页面数据已成功加载过 */
    protected boolean isLoad;
    /**
     * Null when getToolbarLayout returns -1, or when the toolbar layout has no tv_right view.
     */
    public TextView tv_right;
    /** 整个界面的根 View，弹窗以它为锚 */
    public View parentView;
    /**
     * Null if the base layout has no progress_layout; the show helpers check for this.
     */
    private ProgressLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Inflated without a parent. A toolbar is added into it by casting to ViewGroup, so a
        // custom base layout used with a toolbar must have a ViewGroup root.
        parentView = View.inflate(this, getBaseLayout(), null);
        if (getToolbarLayout() != -1) {
            // The parent is passed with attachToRoot false so the toolbar gets parentView's layout
            // params; addView at index 0 then puts it above the content.
            View toolbar = LayoutInflater.from(this).inflate(getToolbarLayout(), (ViewGroup) parentView, false);
            ((ViewGroup) parentView).addView(toolbar, 0);
            tv_right = toolbar.findViewById(R.id.tv_right);
            // Any toolbar layout needs an iv_back view. The click goes through back() so that
            // subclasses can override it.
            toolbar.findViewById(R.id.iv_back).setOnClickListener(v -> back());
        }
        progressLayout = parentView.findViewById(R.id.progress_layout);
        if (getLayoutId() != -1) {
            // The content becomes a child of progressLayout; with -1 nothing is added, which is
            // how MainActivity works.
            View.inflate(this, getLayoutId(), progressLayout);
        }
        // The view tree is set before ButterKnife.bind so that the bound fields can find their
        // views.
        setContentView(parentView);
        setStatusBar();
        ButterKnife.bind(this);
        // Registered before initView and loadData, so events posted while they run can already
        // reach this page.
        EventBus.getDefault().register(this);
        // Views are prepared before loadData, which may use them, and listeners are attached last.
        initView(savedInstanceState);
        loadData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    protected int getBaseLayout() {
        return R.layout.base_activity;
    }

    protected int getToolbarLayout() {
        return R.layout.base_toolbar;
    }

    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
    }

    /**
     * Also run again by the error view's retry click, so it should tolerate repeated calls.
     */
    public void loadData() {
    }

    public void initListener() {
    }

    /**
     * Called right after setContentView; override it to change the status bar styling.
     */
    protected void setStatusBar() {
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 标题栏返回键
     */
    public void back() {
        finish();
    }

    protected void setBackTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Uses tv_right directly, so it needs a toolbar that contains tv_right.
     */
    protected void setRightText(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧按钮显示图标；页面自带的 tv_right 是 ImageView 时直接设图
     */
    protected void setRightIcon(int resId) {
        // Looks the view up again instead of using tv_right, so a tv_right from the page's own
        // layout is found too.
        View right = findViewById(R.id.tv_right);
        // Any view that is not an ImageView is cast to TextView, and the icon becomes its right
        // compound drawable.
        if (right instanceof ImageView) {
            ((ImageView) right).setImageResource(resId);
        } else {
            ((TextView) right).setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
        right.setVisibility(View.VISIBLE);
    }

    protected void showProress() {
        if (progressLayout != null) progressLayout.showLoading();
    }

    protected void showContent() {
        if (progressLayout != null) progressLayout.showContent();
    }

    /**
     * 显示错误页，点击重新 loadData
     */
    protected void showError(String msg) {
        // Retry shows the loading view and reruns loadData; loadData must itself call showContent
        // or showError to leave that state.
        if (progressLayout != null) progressLayout.showError(msg, v -> {
            showProress();
            loadData();
        });
    }

    public void tsg(String msg) {
        ToastCommom.createToastConfig().ToastShow(this, msg);
    }

    /**
     * Delivered on the main thread. The Object parameter matches every event type under EventBus's
     * default event inheritance, so overrides filter with instanceof.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }
}
