/*
 * Six callbacks, each given the int position of the item it acts on.
 */
package com.dratenia.android.listener;

public interface ObjDetailListener {
    void inputObj(int position);

    void filter(int position);

    void bin(int position);

    void time(int position);

    void zs(int position);

    void removeObj(int position);
}
