// Stand-in for Twitter Kit's result (Twitter Kit is no longer served by any registry): the stand-in
// sign-in always refuses, so no result is made here.
package com.twitter.sdk.android.core;

public class Result<T> {
    public T data;
}
