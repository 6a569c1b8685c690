/*
 * Binds editable object rows, each with a time, a filter, a bin and a zs value, titled by its
 * one-based index. Filter, bin and time are picked from one BinFilterPop, created on first use and
 * shared by all rows. A click sets clickType and tells the pop the field and position; the pop's
 * callback then writes the chosen text into that field of mData and refreshes only that row. Taps
 * on zs, object input and remove go to the ObjDetailListener instead. In look mode the remove icon
 * is hidden and filter and bin are not connected to the pop.
 */
package com.dratenia.android.adapter;

import android.content.Context;
import android.view.View;

import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.ObjDetailEntity;
import com.dratenia.android.listener.ObjDetailListener;
import com.dratenia.android.widgets.pop.BinFilterPop;

public class ObjDetailAdapter extends CommRecyclerAdapter<ObjDetailEntity> {
    private boolean isFilter;
    /**
     * Read only when the pop is first built, so setTelescope_id must run before the first filter,
     * bin or time click for the pop to receive it.
     */
    private int telescope_id;
    private BinFilterPop pop;
    /**
     * Shared across all rows; the most recent click decides which field the pop's next result is
     * written to.
     */
    private int clickType = 1;//1 筛选 2 bin 3 时间
    private Context mContext;
    private ObjDetailListener objDetailListener;
    private boolean isLook;

    public ObjDetailAdapter(Context context, boolean isLook) {
        super(context, R.layout.item_obj_detail);
        mContext = context;
        this.isLook = isLook;
    }

    public void setTelescope_id(int telescope_id, boolean isFilter) {
        this.isFilter = isFilter;
        this.telescope_id = telescope_id;
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, ObjDetailEntity item, final int position) {
        // isFilter, set through setTelescope_id, shows or hides the filter row together with
        // view_filter.
        if (isFilter) {
            helper.setVisible(R.id.ll_filter, true);
            helper.setVisible(R.id.view_filter, true);
        } else {
            helper.setVisible(R.id.ll_filter, false);
            helper.setVisible(R.id.view_filter, false);
        }
        if (isLook) {
            helper.setVisible(R.id.image_remove, false);
        } else {
            helper.setVisible(R.id.image_remove, true);
            // Each pop click first makes sure the pop exists, then records the field so the
            // callback writes to it.
            helper.setOnClickListener(R.id.ll_filter, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPop();
                    clickType = 1;
                    pop.setType(1, position);
                    pop.showPopupWindow();
                }
            });
            helper.setOnClickListener(R.id.ll_bin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPop();
                    clickType = 2;
                    pop.setType(2, position);
                    pop.showPopupWindow();
                }
            });
        }

        // The format argument is position + 1, so the first row passes 1.
        helper.setText(R.id.tv_obj_title, mContext.getString(R.string.obj, position + 1));
        helper.setText(R.id.tv_time_content, item.time);
        helper.setText(R.id.tv_filter_content, item.filter);
        helper.setText(R.id.tv_bin_content, item.bin);
        helper.setText(R.id.ed_zs, item.zs);


        // Time stays editable in look mode too, because this listener is set outside the isLook
        // branch.
        helper.setOnClickListener(R.id.tv_time_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
                clickType = 3;
                pop.setType(3, position);
                pop.showPopupWindow();
            }
        });

        helper.setOnClickListener(R.id.ed_zs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) {
                    objDetailListener.zs(position);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_obj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) {
                    objDetailListener.inputObj(position);
                }
            }
        });

        helper.setOnClickListener(R.id.image_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (objDetailListener != null) {
                    objDetailListener.removeObj(position);
                }
            }
        });
    }

    public void setObjDetailListener(ObjDetailListener objDetailListener) {
        this.objDetailListener = objDetailListener;
    }

    private void initPop() {
        if (pop == null) {
            pop = new BinFilterPop(mContext, telescope_id);
            pop.setContentListener(new BinFilterPop.ContentListener() {
                @Override
                public void content(String content, int position) {
                    // The position here is the one the pop reports. For example, a bin choice
                    // reported for position 4 sets mData.get(4).bin and refreshes only row 4; a
                    // clickType outside 1 to 3 leaves mData unchanged.
                    if (clickType == 1) {
                        mData.get(position).filter = content;
                        notifyItemChanged(position);
                    } else if (clickType == 2) {
                        mData.get(position).bin = content;
                        notifyItemChanged(position);
                    } else if (clickType == 3) {
                        mData.get(position).time = content;
                        notifyItemChanged(position);
                    }

                }
            });
        }
    }
}
