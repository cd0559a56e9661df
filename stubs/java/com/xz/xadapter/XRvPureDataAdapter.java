// Stand-in for the XAdapter library's XRvPureDataAdapter: a list adapter whose rows come from getItemLayout().
package com.xz.xadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.xz.xadapter.xutil.XRvViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class XRvPureDataAdapter<T> extends RecyclerView.Adapter<XRvViewHolder> {
    private List<T> mDatas = new ArrayList<>();

    public abstract int getItemLayout(int viewType);

    @Override
    public XRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XRvViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setDatas(List<T> datas) {
        setDatas(datas, true);
    }

    public void setDatas(List<T> datas, boolean refresh) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        if (refresh) notifyDataSetChanged();
    }
}
