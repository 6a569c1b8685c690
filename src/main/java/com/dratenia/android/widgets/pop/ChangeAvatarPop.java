/*
 * Offers taking a photo or choosing from the album in a bottom sheet that slides up and ignores
 * outside touches. Each option button closes the popup first and then calls the matching
 * AvatarListener method, while Cancel only closes it.
 */
package com.dratenia.android.widgets.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dratenia.android.R;

import razerdp.basepopup.BasePopupWindow;

public class ChangeAvatarPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvPhoto, tvAlbum, tvCancel;


    public ChangeAvatarPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        init();
    }

    private void init() {
        tvPhoto = findViewById(R.id.tv_photo);
        tvAlbum = findViewById(R.id.tv_album);
        tvCancel = findViewById(R.id.tv_cancel);
        tvPhoto.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full popup height below its place over 500 ms; dismissal runs the
        // reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_change_avatar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo:
                // Dismissing before the callback means the popup is already closing when the
                // listener runs.
                dismiss();
                if (avatarListener != null)
                    avatarListener.takePhoto();
                break;

            case R.id.tv_album:
                dismiss();
                if (avatarListener != null)
                    avatarListener.takeAlbum();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    public interface AvatarListener {
        void takePhoto();

        void takeAlbum();
    }

    /**
     * Stays null until set; the option buttons then only close the popup.
     */
    private AvatarListener avatarListener;

    public void setAvatarListener(AvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }
}
