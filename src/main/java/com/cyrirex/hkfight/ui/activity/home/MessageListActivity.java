/*
 * Shows one kind of message list. launch passes a type, and initView titles the screen for ORDER
 * or SYSTEM and adds MessageFragment with that type. A missing type defaults to SYSTEM. Any other
 * value gets no title but still reaches the fragment.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.R;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.home.MessageFragment;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

  public static final int ORDER = 0;
  public static final int SYSTEM = 1;
  private int type; //消息类型

  public static void launch(Context context, int type) {
    Intent intent = new Intent(context, MessageListActivity.class);
    intent.putExtra("type", type);
    // NEW_TASK lets launch start the screen from a Context that is not an Activity. CLEAR_TOP
    // finishes any activities above an existing instance in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    type = getIntent().getIntExtra("type", SYSTEM);
    if (type == SYSTEM)
      setBackTitle("系统消息");
    else if (type == ORDER)
      setBackTitle("订单消息");
    // A recreated activity gets its fragment back from the saved state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.content_container,
          MessageFragment.newInstance(type)).commit();
    }
  }

  @Override
  public void loadData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_content;
  }
}
