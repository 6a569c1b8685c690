/*
 * Presenter for the message screen whose model is an empty anonymous MessageContract.Model.
 */
package com.dratenia.android.ui.message;

public class MessagePresenter extends MessageContract.MessagePresenter {
    @Override
    protected MessageContract.Model createModel() {
        return new MessageContract.Model() {
        };
    }
}
