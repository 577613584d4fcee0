/*
 * Image helpers that resolve a Uri to a file path through the media store, bind URL loads to
 * ImageViews with Picasso and center-crop a bitmap to a square of a given edge. Scroll listeners
 * pause Glide requests while a RecyclerView moves and resume them when it stops. The only shared
 * state is TAG, which marks list-item Picasso requests.
 */
package com.bravador.tictalk.base.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.squareup.picasso.Picasso;

public class ImageUtils {
    /**
     * 获取图片的路径 Uri means Uniform Resource Identifier
     *
     * @return 返回的路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null uri gives null; no scheme or the file scheme returns the path directly, content
        // queries the DATA column, and any other scheme gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty result or a missing column leaves data null; the cursor is closed
                // either way.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    //unique tag for Picasso list item requests
    public static Object TAG = new Object();

    /**
     * load img from url into ImageView
     *
     * @param view             ImageView
     * @param url              String
     * @param placeImageDrawable Drawable
     */
    @BindingAdapter(value = {"imageUrl", "defaultImage"})
    public static void setImageViewImage(ImageView view, String url, Drawable placeImageDrawable) {
        // Data binding's requireAll defaults to true, so this adapter applies only when a view
        // sets both imageUrl and defaultImage.
        Picasso.with(view.getContext()).load(url).placeholder(placeImageDrawable).into(view);
    }

    /**
     * load img from url into ImageView for Lists with TAG,like ListView,RecyclerView
     *
     * @param view             ImageView
     * @param url              String
     * @param placeImageDrawable Drawable
     */
    @BindingAdapter(value = {"list_imageUrl", "list_defaultImage"})
    public static void setListItemImageView(ImageView view, String url, Drawable placeImageDrawable) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; the shared TAG lets all
        // list requests be paused or cancelled together through Picasso.
        Picasso.with(view.getContext()).load(url).placeholder(placeImageDrawable).config(Bitmap.Config.RGB_565).tag(TAG).into(view);
    }

    public static Bitmap centerSquareScaleBitmap(final Bitmap bitmap, final int edgeLength) {
        // Null input or a non-positive edge gives null.
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        final int widthOrg = bitmap.getWidth();
        final int heightOrg = bitmap.getHeight();
        // If either side is not larger than edgeLength, the input is returned unchanged and
        // uncropped, so the result may be the caller's own bitmap and need not be square.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
            // Scaling makes the shorter side equal edgeLength: 400x300 with edge 150 gives
            // longerEdge 150*400/300 = 200, so the scaled size is 200x150.
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;

            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            // The offsets center the crop: for 200x150 and edge 150, x is 25 and y is 0; integer
            // division drops the half pixel when the difference is odd.
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
            } catch (Exception e) {
                result = null;
            } finally {
                // Only the intermediate bitmap is recycled; the input stays owned by the caller.
                scaledBitmap.recycle();
            }
        }
        return result;
    }

    /**
     * Pauses Glide requests for rv's context while the list drags or settles and resumes them once
     * idle; the isPaused checks avoid repeated calls.
     */
    public static void optimizeRecyclerView(RecyclerView rv){
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RequestManager rm= Glide.with(rv.getContext());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (rm.isPaused())
                        rm.resumeRequests();
                } else {
                    if (!rm.isPaused())
                        rm.pauseRequests();
                }
            }
        });
    }

    /**
     * Same pattern, scoped to the fragment's request manager, so only that fragment's Glide loads
     * are paused.
     */
    public static void optimizeRecyclerViewWithFragment(RecyclerView view, final Fragment fragment){
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Glide.with(fragment).isPaused())
                        Glide.with(fragment).resumeRequests();
                } else {
                    if (!Glide.with(fragment).isPaused())
                        Glide.with(fragment).pauseRequests();
                }
            }
        });
    }






    /**
     * Same pattern, scoped to the activity's request manager.
     */
    public static void optimizeRecyclerViewWithActivity(RecyclerView view, final Activity activity){
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Glide.with((Activity) activity).isPaused())
                        Glide.with((Activity) activity).resumeRequests();
                } else {
                    if (!Glide.with((Activity) activity).isPaused())
                        Glide.with((Activity) activity).pauseRequests();
                }
            }
        });
    }

}
