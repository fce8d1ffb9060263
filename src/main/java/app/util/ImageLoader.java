/*
 * Every public method ends in one of two load calls, one for a path string and one for a Drawable;
 * the other names are plain aliases, so a change to load changes them all. The string version
 * picks one of three branches: blank, existing local file, or anything else passed to Glide as a
 * string.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbevan.patient.R;

import java.io.File;

/**
 * Loads an image into an ImageView with Glide: a URL, a local file path or a drawable; with none,
 * the placeholder shows.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Clearing cancels any earlier Glide request on this view, so a slow earlier load cannot
        // later replace the placeholder.
        if (StringUtils.isBlank(url)) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.img_placeholder);
        } else if (new File(url).isFile()) {
            Glide.with(context).load(new File(url)).placeholder(R.drawable.img_placeholder).into(imageView);
        } else {
            Glide.with(context).load(url).placeholder(R.drawable.img_placeholder).into(imageView);
        }
    }

    /**
     * Uses the view's context, so the request follows that view's Glide lifecycle.
     */
    public static void load(View view, String url, ImageView imageView) {
        load(view.getContext(), url, imageView);
    }

    /**
     * Unlike the string version, this sets no placeholder.
     */
    public static void load(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, Drawable drawable, ImageView imageView) {
        load(context, drawable, imageView);
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        load(context, drawable, imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadFromUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadFile(Context context, String path, ImageView imageView) {
        load(context, path, imageView);
    }

    public static void loadFromFile(Context context, String path, ImageView imageView) {
        load(context, path, imageView);
    }

    public static void loadImageFromPath(Context context, String path, ImageView imageView) {
        load(context, path, imageView);
    }

    public static void loadProfileImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }
}
