/*
 * Stand-in for androidx.emoji:emoji's FontRequestEmojiCompatConfig (no registry serves
 * androidx.emoji). The font provider it names (Google Play services' fonts) is not on this host,
 * so the request is kept unsent.
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super();
    }
}
