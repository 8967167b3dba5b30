/*
 * Offers eight fixed recharge amounts as selectable tags and mirrors the chosen one into the
 * amount field. initData builds the list, hands it to a RechargeAdapter on the FlowTagLayout and
 * registers the selection listener. Isposition and rechargeEntity hold the current choice for
 * other code to read.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.shopmall.adapter.RechargeAdapter;
import com.meltetor.fxxt.fuc.shopmall.view.FlowTagLayout;
import com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf.OnTagSelectListener;
import com.meltetor.fxxt.fuc.user.entity.RechargeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值中心. Picking an amount tag fills the amount field. Clearing the selection empties it.
 */
public class VoucherCenterFragment extends BaseFragment {
    RechargeEntity rechargeEntity;
    List<RechargeEntity> entities;
    RechargeAdapter adapter;
    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.monet_edt)
    EditText monetEdt;//金额
    @BindView(R.id.speci_hot_grid)
    FlowTagLayout speciHotGrid;//金额列表

    /**
     * Index of the selected tag in entities, or -1 when no tag is selected.
     */
    public int Isposition = -1;

    private int Pay_type = 1;

    public static VoucherCenterFragment newInstance() {
        VoucherCenterFragment fragment = new VoucherCenterFragment();
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_vouchercenter;
    }


    @Override
    protected void baseInit() {
        super.baseInit();
        metitle.setlImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        initData();
    }

    private void initData() {
        // A new list is built on each call, so calling initData again replaces the amounts instead
        // of appending to them.
        entities = new ArrayList<>();
        entities.add(new RechargeEntity(1, "10"));
        entities.add(new RechargeEntity(2, "20"));
        entities.add(new RechargeEntity(3, "30"));
        entities.add(new RechargeEntity(4, "50"));
        entities.add(new RechargeEntity(5, "100"));
        entities.add(new RechargeEntity(6, "200"));
        entities.add(new RechargeEntity(7, "300"));
        entities.add(new RechargeEntity(8, "500"));
        speciHotGrid.setTagCheckedMode(1);
        adapter = new RechargeAdapter(mContext, entities);
        speciHotGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        speciHotGrid.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // Every index in the list is applied in turn, so the last one wins; for a
                    // selection of [2] the field shows "30" and Isposition becomes 2.
                    for (int i : selectedList) {
                        rechargeEntity = (RechargeEntity) parent.getAdapter().getItem(i);
                        monetEdt.setText(rechargeEntity.money);
                        Isposition = i;
                    }
                } else {
                    // Resetting to -1 keeps Isposition in step with the emptied amount field.
                    Isposition = -1;
                    monetEdt.setText("");
                }
            }
        });
    }
}
