package com.rallalio.videocut.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.videocut.R;
import com.rallalio.videocut.bean.PayListBean;

/**
 * VIP plans, three a row. The selected plan gets the highlighted background; VipCenterActivity
 * keeps exactly one selected.
 */
public class VipDetailAdapter extends BaseQuickAdapter<PayListBean.ListsBean, BaseViewHolder> {

    public VipDetailAdapter() {
        super(R.layout.vip_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListBean.ListsBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvContent, "¥" + item.getZfb_price());
        helper.setBackgroundResource(R.id.itemLayout,
                item.isSelected() ? R.drawable.bg_ffbb33_corners : R.drawable.bg_f6f6f6_6corners);
    }
}
