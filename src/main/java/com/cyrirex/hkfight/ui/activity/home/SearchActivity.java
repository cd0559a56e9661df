/*
 * Builds the search landing screen from one request. loadData posts the user id with a signature
 * and splits the reply into three rows of tappable chips, each drawn into its own FlowLayout:
 * recent searches, hot searches and goods categories. A recent or hot chip opens
 * SearchResultActivity with its text, while a category chip opens GoodsListActivity with the
 * category's ids. Pressing Enter on typed text also opens SearchResultActivity. Clearing the
 * history and any UpdateHistorySearch event both rerun loadData, so each refresh redraws all three
 * rows from scratch.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.bean.SearchHotItem;
import com.cyrirex.hkfight.bean.SearchList;
import com.cyrirex.hkfight.bean.eventbus.UpdateHistorySearch;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.KeyboardUtils;
import com.cyrirex.hkfight.util.ScreenUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FlowLayout;

import java.util.List;
import java.util.TreeMap;

public class SearchActivity extends BaseActivity {

  ImageView iv_clear;
  EditText etSearch;
  FlowLayout flRecent;
  FlowLayout flHot;
  FlowLayout tlCommon;

  private int type;

  /**
   * This entry point adds a type extra; the other leaves it out, so initView falls back to 0.
   */
  public static void launch(Context context, int type) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    type = getIntent().getIntExtra("type", 0);
  }

  @Override
  public void loadData() {
    super.loadData();
    // TreeMap keeps keys sorted for the signature. sign is computed from a map holding only
    // user_id and then added.
    TreeMap<String, String> map = new TreeMap();
    map.put("user_id", GlobalParam.getUserId());
    map.put("sign", SignUtil.getMd5(map));
    new RxHttp().send(ApiManager.getService().getSearchList(map),
        new Response<SearchList>(isLoad, mActivity) {
          @Override
          public void onSuccess(SearchList result) {
            showContent();
            // data fills the recent row, data1 the hot row and data2 the category row.
            addRecent(flRecent,result.data);
            addHotData(flHot,result.data1);
            addData(tlCommon,result.data2);
          }

          @Override
          public void onErrorShow(String msg) {
            showError(msg);
          }
        });
  }

  @Override
  public void onEvent(Object event) {
    super.onEvent(event);
    // Any UpdateHistorySearch event refetches the whole screen, the recent row included.
    if(event instanceof UpdateHistorySearch)
      loadData();
  }

  private void addRecent(FlowLayout flowLayout,List<SearchHotItem> list ){
    // The clear icon shows only when there is recent history; a null or empty list hides it.
    if(list == null || list.size() == 0)
      iv_clear.setVisibility(View.GONE);
    else
      iv_clear.setVisibility(View.VISIBLE);
    // One LayoutParams instance is shared by every chip in the row: 12 dp left margin, 5 dp above
    // and below, and none on the right.
    LinearLayout.LayoutParams MLP_TL = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    MLP_TL.setMargins(DpUtil.dip2px(mContext, 12f),
        DpUtil.dip2px(mContext, 5f), 0, DpUtil.dip2px(mContext, 5f)
    );
    // Old chips are removed before new ones are added, so a reload replaces the row rather than
    // appending to it.
    if(flowLayout!=null)
      flowLayout.removeAllViews();
    if(list == null)
      return;
    for (SearchHotItem info : list) {
      final TextView tl = new TextView(this);
      tl.setPadding(DpUtil.dip2px(mContext, 15f),
          DpUtil.dip2px(mContext, 3f), DpUtil.dip2px(mContext, 15f), DpUtil.dip2px(mContext, 3f));
      tl.setText(info.name);
      // A chip is at most the screen width less 24 dp. For example, on a 1080 px screen where 24
      // dp is 72 px, the limit is 1008 px, and a longer single-line name is cut with an ellipsis
      // at the end.
      tl.setMaxWidth(ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mContext, 24f));
      tl.setEllipsize(TextUtils.TruncateAt.END);
      tl.setSingleLine();
      tl.setTextSize(14);
      tl.setTextColor(getResources().getColor(R.color.black_title_color));
      tl.setBackgroundResource(R.drawable.shape_gray50);
      tl.setLayoutParams(MLP_TL);
      // A tap sends the chip's displayed text, which is the item's name, as the search term.
      tl.setOnClickListener(view -> SearchResultActivity.launch(mActivity, tl.getText().toString()));
      flowLayout.addView(tl, MLP_TL);
    }
  }

  private void addHotData(FlowLayout flowLayout,List<SearchHotItem> list ){
    LinearLayout.LayoutParams MLP_TL = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    MLP_TL.setMargins(DpUtil.dip2px(mContext, 12f),
        DpUtil.dip2px(mContext, 5f), 0, DpUtil.dip2px(mContext, 5f)
    );
    if(flowLayout!=null)
      flowLayout.removeAllViews();
    // Uses the same chip layout as addRecent but leaves the clear icon as it is.
    for (SearchHotItem info : list) {
      final TextView tl = new TextView(this);
      tl.setPadding(DpUtil.dip2px(mContext, 15f),
          DpUtil.dip2px(mContext, 3f), DpUtil.dip2px(mContext, 15f), DpUtil.dip2px(mContext, 3f));
      tl.setText(info.name);
      tl.setMaxWidth(ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mContext, 24f));
      tl.setEllipsize(TextUtils.TruncateAt.END);
      tl.setSingleLine();
      tl.setTextSize(14);
      tl.setTextColor(getResources().getColor(R.color.black_title_color));
      tl.setBackgroundResource(R.drawable.shape_gray50);
      tl.setLayoutParams(MLP_TL);
      tl.setOnClickListener(view -> SearchResultActivity.launch(mActivity, tl.getText().toString()));
      flowLayout.addView(tl, MLP_TL);
    }
  }

  private void addData(FlowLayout flowLayout,List<HomeGoodsCategory> list ){
    LinearLayout.LayoutParams MLP_TL = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    MLP_TL.setMargins(DpUtil.dip2px(mContext, 12f),
        DpUtil.dip2px(mContext, 5f), 0, DpUtil.dip2px(mContext, 5f)
    );
    if(flowLayout!=null)
      flowLayout.removeAllViews();
    // Category chips show type_name. When tapped, they pass it to GoodsListActivity together with
    // the category's parent_id and type_id.
    for (HomeGoodsCategory info : list) {
      final TextView tl = new TextView(this);
      tl.setPadding(DpUtil.dip2px(mContext, 15f),
          DpUtil.dip2px(mContext, 3f), DpUtil.dip2px(mContext, 15f), DpUtil.dip2px(mContext, 3f));
      tl.setText(info.type_name);
      tl.setMaxWidth(ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mContext, 24f));
      tl.setEllipsize(TextUtils.TruncateAt.END);
      tl.setSingleLine();
      tl.setTextSize(14);
      tl.setTextColor(getResources().getColor(R.color.black_title_color));
      tl.setBackgroundResource(R.drawable.shape_gray50);
      tl.setLayoutParams(MLP_TL);
      tl.setOnClickListener(view -> GoodsListActivity.launch(mActivity, tl.getText().toString(),
          info.parent_id, info.type_id));
      flowLayout.addView(tl, MLP_TL);
    }
  }



  /**
   * iv_back and tv_cancel both close the screen; iv_clear asks the server to clear the history.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.iv_clear:
        clean();
        break;
    }
  }

  @Override public void initListener() {
    super.initListener();
    etSearch.setOnKeyListener((v, keyCode, event) -> {
      // Only ACTION_DOWN is handled, so one Enter press opens one result screen. Returning false
      // on every path leaves the event to the EditText.
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
        String text = etSearch.getText().toString().trim();
        // A blank or all-space entry trims to empty, so the keyboard is hidden and a prompt is
        // shown instead of searching.
        if (TextUtils.isEmpty(text)) {
          KeyboardUtils.hideKeyboard(etSearch);
          tsg("请输入关键字");
          return false;
        }
        SearchResultActivity.launch(mActivity, text);
      }
      return false;
    });
  }

  /**
   * Sends the same signed user_id request to the remove endpoint. On success, loadData refetches,
   * so all rows are redrawn from the server's new reply.
   */
  private void clean() {
    TreeMap<String, String> map = new TreeMap();
    map.put("user_id", GlobalParam.getUserId());
    map.put("sign", SignUtil.getMd5(map));
    new RxHttp().send(ApiManager.getService().getRemoveSearch(map),
      new Response<BaseResult>(mActivity) {
        @Override
        public void onSuccess(BaseResult result) {
          loadData();
        }
      });
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_search;
  }

  /**
   * Returns -1 in place of a toolbar layout id; this layout supplies its own iv_back and tv_cancel
   * controls, which onClick handles.
   */
  @Override protected int getToolbarLayout() {
    return -1;
  }
}
