// Stand-in for the NetEase NIM SDK written for this app: only the type (and fields) the code names;
// no NIM service is used.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
}
