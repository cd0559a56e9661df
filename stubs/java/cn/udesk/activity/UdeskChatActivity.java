// Stand-in for the Udesk SDK's chat screen: goods card, sent messages and the config's extra function buttons; no chat server.
package cn.udesk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrirex.hkfight.R;

import cn.udesk.UdeskSDKManager;
import cn.udesk.aac.UdeskViewMode;
import cn.udesk.config.UdeskConfig;
import cn.udesk.model.FunctionMode;

/**
 * Unlike the SDK's chat screen, which connects to the Udesk server and shows agent replies, this
 * one only lists texts added locally through UdeskViewMode.
 */
public class UdeskChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout goods = new LinearLayout(this);
        goods.setId(R.id.ll_goods);
        goods.setVisibility(View.GONE);
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(this);
        image.setId(R.id.iv_image);
        goods.addView(image, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setId(R.id.tv_name);
        texts.addView(name);
        TextView price = new TextView(this);
        price.setId(R.id.tv_price);
        texts.addView(price);
        goods.addView(texts);
        root.addView(goods);

        LinearLayout messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        UdeskViewMode viewMode = new UdeskViewMode(messages);

        UdeskConfig config = UdeskSDKManager.sConfig;
        if (config != null) {
            LinearLayout functions = new LinearLayout(this);
            for (FunctionMode mode : config.extreFunctions) {
                Button button = new Button(this);
                button.setText(mode.getName());
                button.setCompoundDrawablesWithIntrinsicBounds(0, mode.getIconSrc(), 0, 0);
                button.setOnClickListener(v -> {
                    if (config.functionItemClickCallBack != null) {
                        config.functionItemClickCallBack.callBack(this, viewMode, mode.getId(), mode.getName());
                    }
                });
                functions.addView(button);
            }
            root.addView(functions);
        }
        setContentView(root);
    }
}
