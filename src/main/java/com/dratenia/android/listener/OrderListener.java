/*
 * Twelve order actions, from delete and pay through to rating, each called with the int position
 * of the order it applies to.
 */
package com.dratenia.android.listener;

public interface OrderListener {
    void deleteOrder(int position);

    void paid(int position);

    void cancelPaid(int position);

    void cancelSub(int position);

    void changeSub(int position);

    void cancelApply(int position);

    void lookOrder(int position);

    void goLook(int position);

    void againOrder(int position);

    void applyAfter(int position);

    void rate(int position);

    void lookRate(int position);
}
