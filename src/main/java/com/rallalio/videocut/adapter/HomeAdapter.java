package com.rallalio.videocut.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.videocut.R;
import com.rallalio.videocut.bean.HomeBean;

/**
 * Tool tiles of the home grid. HomeFragment reads the tapped tile's R.id.title text to pick the
 * tool, so the title must be shown exactly as given.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.home_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.setImageResource(R.id.imgIcon, item.getIcon());
        helper.setText(R.id.title, item.getTitle());
    }
}
