/*
 * Builds the fragment's view in onCreateView by wrapping the subclass layout in a new
 * ProgressLayout and then running the subclass hooks on it. EventBus registration spans onCreate
 * to onDestroy, so a fragment whose view is gone but which is still alive keeps receiving events.
 * The loading, content and error helpers cast mRootView, so they work only after onCreateView.
 */
package com.cyrirex.hkfight.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.weight.ProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Fragment 基类。setLayout() 的布局放进一个 ProgressLayout（mRootView，id progress_layout），ButterKnife 绑定后
 * 依次调 initView1、initView、loadData、initListener。
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    public View mRootView;
    /** 数据已成功加载过 */
    protected boolean isLoad;
    /** 界面已建好（懒加载用） */
    protected boolean isInit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so a single registration covers every
        // view recreation; onEvent can therefore run before mRootView is set.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every view creation.
        mActivity = getActivity();
        ProgressLayout progressLayout = new ProgressLayout(mActivity);
        // Gives the wrapper the same progress_layout id that BaseActivity's layout uses.
        progressLayout.setId(R.id.progress_layout);
        // Inflated straight into progressLayout, so the layout's root gets ProgressLayout's layout
        // params.
        inflater.inflate(setLayout(), progressLayout, true);
        mRootView = progressLayout;
        ButterKnife.bind(this, mRootView);
        initView1(savedInstanceState);
        initView(savedInstanceState);
        // Runs on every onCreateView, including when the view is rebuilt; subclasses can use
        // isLoad and isInit to skip repeated work.
        loadData();
        initListener();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract int setLayout();

    public void initView1(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    public void initListener() {
    }

    /**
     * Valid only after onCreateView has set mRootView.
     */
    protected void showProress() {
        ((ProgressLayout) mRootView).showLoading();
    }

    protected void showContent() {
        ((ProgressLayout) mRootView).showContent();
    }

    /**
     * 显示错误页，点击重新 loadData
     */
    protected void showError(String msg) {
        ((ProgressLayout) mRootView).showError(msg, v -> {
            // Retry shows the loading view and reruns loadData, which must then call showContent
            // or showError.
            showProress();
            loadData();
        });
    }

    public void tsg(String msg) {
        ToastCommom.createToastConfig().ToastShow(mActivity, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }
}
