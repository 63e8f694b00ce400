// Stands in for ShareSDK's framework.ShareSDK (Mob, served only from Mob's own repository). It is a
// sharing / sign-in service stand-in: there is no share platform behind it.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The stand-in connects to no share platform, so there is nothing to set up. */
    public static void initSDK(Context context) {
    }
}
