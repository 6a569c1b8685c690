/*
 * A centered popup that lists CtimeBean entries in a recycler view and returns the tapped one
 * through ContentListener. The constructor runs init, which binds the layout's recycler view to a
 * new SubTimeAdapter. setData then replaces the adapter's whole list. On a tap the popup dismisses
 * first, then passes adapter.getItem(position) to the listener if one is set.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.R;
import com.dratenia.android.adapter.SubTimeAdapter;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimePop extends BasePopupWindow {
    private Context mContext;
    private SubTimeAdapter adapter;
    private CommRecyclerView recyclerView;
    private ContentListener contentListener;

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setRecyclerView(CommRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TimePop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        mContext = context;
        init();
    }

    public void setData(List<NormalTimeEntity.ListBean.CtimeBean> data) {
        // The given list replaces the current items rather than appending to them.
        if (adapter != null) adapter.replaceAll(data);
    }

    private void init() {
        recyclerView = findViewById(R.id.recycle);
        adapter = new SubTimeAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dismissal starts before the callback, so the listener runs while the popup is
                // already closing.
                dismiss();
                if (contentListener != null) {
                    contentListener.content(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bin);
    }

    public interface ContentListener {
        void content(NormalTimeEntity.ListBean.CtimeBean bean);
    }
}
