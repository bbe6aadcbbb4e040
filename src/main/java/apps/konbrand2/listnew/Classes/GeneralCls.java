/*
 * Static image helpers. One decodes a bitmap from a file in the app's assets. The other looks up a
 * drawable resource by file name, sets it on an ImageView and plays a fade animation.
 */
package apps.konbrand2.listnew.Classes;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import apps.konbrand2.listnew.R;

import java.io.IOException;
import java.io.InputStream;

public class GeneralCls {

     public static Bitmap getBitmapFromAssets(Context mContext,String ImageSource)
    {
        AssetManager assetManager = mContext.getAssets();
        InputStream istr;
        try {
            istr = assetManager.open(ImageSource);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed open leaves the stream null, so decoding still runs and the close below is
            // skipped.
            istr = null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static void SetImageFromDrawable(Context mContext,String ImageSource,ImageView vImg)
    {
        if (ImageSource != null)
        {
            // Drops everything from the first dot on, so "logo.png" is looked up as drawable
            // "logo".
            ImageSource = ImageSource.substring(0, ImageSource.indexOf("."));
        }
        int resId = mContext.getResources().getIdentifier("drawable/" + ImageSource, null, mContext.getPackageName());
        vImg.setImageResource(resId);
        vImg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fading));
    }

}
