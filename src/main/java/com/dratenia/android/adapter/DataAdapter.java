/*
 * Binds data records into rows that show the target, the observatory and the view time, plus a
 * container filled at bind time with the record's results. When order_type is 1, Glide loads each
 * result string as a rounded image 600 pixels high that opens WatchImageActivity on tap. When
 * order_type is 2, each string becomes a grey text line that copies itself to the clipboard on
 * tap. A share row passes its position to the YhListener given to setYhListener, and is hidden
 * when the adapter was built with type 1.
 */
package com.dratenia.android.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.android.R;
import com.dratenia.android.base.adapter.BaseAdapterHelper;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.entity.DataEntity;
import com.dratenia.android.listener.YhListener;
import com.dratenia.android.ui.data.WatchImageActivity;

public class DataAdapter extends CommRecyclerAdapter<DataEntity> {
    private Context mContext;
    private YhListener yhListener;

    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * These point at the views of whichever row was bound last; each bind reassigns them.
     */
    TextView tvItemAddress;
    LinearLayout lyShare;
    int type;

    public DataAdapter(Context context, int type) {
        super(context, R.layout.item_data);
        mContext = context;
        this.type = type;
        // Fetched once here, so copy clicks in any row reuse the same clipboard service.
        cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setYhListener(YhListener yhListener) {
        this.yhListener = yhListener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DataEntity item, final int position) {

        helper.setText(R.id.tv_object, item.target_name);
        helper.setText(R.id.tv_address, item.observatory_name);


        tvItemAddress = helper.getView(R.id.tv_item_address);
        // Reset to visible on every bind because rows are recycled; only the image branch hides it
        // again.
        tvItemAddress.setVisibility(View.VISIBLE);
        lyShare = helper.getView(R.id.ly_share);
        lyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yhListener is not null-checked, so setYhListener must be called before any share
                // row is tapped.
                yhListener.onShare(position);
            }
        });
        if (type == 1) {
            lyShare.setVisibility(View.GONE);
        } else {
            lyShare.setVisibility(View.VISIBLE);
        }
        final LinearLayout view = helper.getView(R.id.ll_downAddress);
        // Tagging the container with the item id and clearing its children stops a recycled row
        // from keeping views added for an earlier record.
        view.setTag(item.id);
        view.removeAllViews();
        // Null or empty results leave the container empty, and order_type values other than 1 and
        // 2 add nothing either.
        if (item.result != null && item.result.size() > 0) {
            switch (item.order_type) {
                case 1:
                    for (final String s : item.result) {
                        tvItemAddress.setVisibility(View.GONE);
                        ImageView image = new ImageView(mContext);
                        // Each image is full width with a fixed height of 600 pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600);
                        image.setLayoutParams(layoutParams);

                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .transform(new RoundedCorners(20))
                                .priority(Priority.HIGH);
                        Glide.with(mContext).load(s).apply(options).into(image);

                        // The image is attached only while the container's tag still equals this
                        // item's id.
                        if (((int) view.getTag()) == item.id) {
                            view.addView(image);
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WatchImageActivity.start(mContext, s, true);
                                }
                            });
                        }
                    }
                    break;
                case 2:

                    for (final String s : item.result) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(s);
                        // Each text line gets colour c_99, 14sp text, and margins of 0 on the left
                        // and 10 on the top, right and bottom.
                        textView.setTextColor(mContext.getResources().getColor(R.color.c_99));
                        textView.setTextSize(14);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        layoutParams1.setMargins(0, 10, 10, 10);
                        textView.setLayoutParams(layoutParams1);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the exact result string as plain text labelled "Url",
                                // then confirms with a short toast.
                                mClipData = ClipData.newPlainText("Url", s);
                                cm.setPrimaryClip(mClipData);
                                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        view.addView(textView);
                    }
                    break;
            }
        }
        helper.setText(R.id.tv_time, item.view_time);
    }
}
