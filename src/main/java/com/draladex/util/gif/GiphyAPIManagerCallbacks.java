/*
 * Receives preview URL lists, failures and tapped share URLs, all on the main thread.
 */
package com.draladex.util.gif;

import java.util.List;

public interface GiphyAPIManagerCallbacks {
    void onItemClick(String url);

    void onResultListReady(List<String> urls, Boolean isTrending);

    void onNoGifFoundOrError();

}
