/*
 * Shows a list of AsterPopEntity items in a popup that slides down from above and reports the
 * tapped item. init wires a CommRecyclerView to an AsterPopAdapter and registers this class as the
 * adapter's item listener. setData replaces the adapter's contents, and onItemClick forwards the
 * position and entry to GetSelectListener before closing.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.dratenia.android.R;
import com.dratenia.android.adapter.AsterPopAdapter;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.utils.DisplayUtils;
import com.dratenia.android.entity.AsterPopEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AsterPop extends BasePopupWindow implements OnItemClickListener {
    private AsterPopAdapter asterAdapter;
    private CommRecyclerView recyclerView;

    public AsterPop(Context context) {
        super(context);
        setAlignBackground(true);
        init();
    }

    private void init() {
        recyclerView = (CommRecyclerView) findViewById(R.id.recycle_pop_aster);
        asterAdapter = new AsterPopAdapter(getContext());
        recyclerView.setAdapter(asterAdapter);
        asterAdapter.setItemClickListener(this);
    }

    public void setData(List<AsterPopEntity> list) {
        // Guards calls made before init has built the adapter.
        if (asterAdapter == null) return;
        asterAdapter.replaceAll(list);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_aster);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350 dp above its final place and moves there over 450 ms; a tension of 1 lets it
        // pass the end point slightly before settling.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -DisplayUtils.dipToPx(getContext(), 350), 0);
        animation.setDuration(450);
        animation.setInterpolator(new OvershootInterpolator(1f));
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverses the show motion, moving 350 dp upward over the same 450 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -DisplayUtils.dipToPx(getContext(), 350));
        animation.setDuration(450);
        animation.setInterpolator(new OvershootInterpolator(-4f));

        return animation;
    }


    @Override
    public void onItemClick(int position) {
        if (getSelectListener != null) {
            getSelectListener.getItem(position, asterAdapter.getItem(position));
        }
        // The popup closes on every item tap, even when no listener is set.
        dismiss();
    }

    private GetSelectListener getSelectListener;

    public void setGetSelectListener(GetSelectListener getSelectListener) {
        this.getSelectListener = getSelectListener;
    }

    public interface GetSelectListener {
        void getItem(int position, AsterPopEntity item);
    }
}
