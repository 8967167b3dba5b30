// Stand-in for UMeng share SDK (early 6.x) UMImage: the image attached to a share, from a resource or a url/path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
