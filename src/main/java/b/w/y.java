package b.w;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.filepicker.FilePickerListener;
import app.filepicker.model.PickedFile;
import app.util.StringUtils;

import base.util.DateUtils;

import common.money.FloatMoney;

import java.io.File;
import java.io.FileFilter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The app's static helpers: permission check, logging, parsing, price, date and duration text,
 * and the payment signature.
 */
public final class y {

    private y() {
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean a(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the tag is one of the given tags.
     */
    public static boolean a(String tag, String[] tags) {
        for (String value : tags) {
            if (value.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the animation on the view and leaves it with the given visibility.
     */
    public static void a(Context context, View view, int animation, int visibility) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animation));
        view.setVisibility(visibility);
    }

    public static String a(File file) {
        return file.getAbsolutePath();
    }

    /**
     * The merchant data as the backend sends it ("merchantCode:merchantKey").
     */
    public static String a(String merchantData) {
        return merchantData;
    }

    public static String a(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The parsed date, or null when the text is empty or does not match the pattern.
     */
    public static Date b(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String a(long millis, String pattern) {
        return DateUtils.formatDateWithPattern(millis, pattern);
    }

    public static String a(Locale locale) {
        return DateUtils.getDatePattern(locale);
    }

    /**
     * A duration in seconds as minutes and seconds, e.g. 900 as "15:00".
     */
    public static String a(long seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String a(double price) {
        return b(price);
    }

    public static String b(double price) {
        return FloatMoney.beautifyFloatMoney(price);
    }

    public static String c(String amount) {
        return FloatMoney.beautifyFloatMoney(amount);
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * The minute moved up to the next quarter hour; past 45 it wraps to 0 (the caller adds the
     * hour).
     */
    public static int d(int minute) {
        if (minute > 45) {
            return 0;
        } else if (minute > 30) {
            return 45;
        } else if (minute > 15) {
            return 30;
        } else if (minute > 0) {
            return 15;
        }
        return 0;
    }

    public static String e(String text) {
        return StringUtils.format(text);
    }

    public static boolean g(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static double i(String text) {
        return DateUtils.parseDouble(text);
    }

    public static float j(String text) {
        return (float) DateUtils.parseDouble(text);
    }

    public static int k(String text) {
        return DateUtils.parseInt(text);
    }

    /**
     * The payment signature: SHA-1 of the text, Base64-encoded.
     */
    public static String l(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return Base64.getEncoder().encodeToString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The file picker: the pictures in the device's shared Pictures folder, listed in a dialog; the
     * one tapped goes to the listener, an empty folder as an error.
     */
    public static void a(Context context, final FilePickerListener listener) {
        final File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        if (pictures == null || pictures.length == 0) {
            listener.onFileSelectError(0, "No pictures found");
            return;
        }
        Arrays.sort(pictures);
        String[] names = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            names[i] = pictures[i].getName();
        }
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onFilesSelected(0, Collections.singletonList(new PickedFile(pictures[which].getAbsolutePath())));
            }
        }).show();
    }

    /**
     * A picker of options; the picked one goes to the listener.
     */
    public static com.bigkoo.pickerview.view.OptionsPickerView a(Context context, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        return new com.bigkoo.pickerview.view.OptionsPickerView(context, listener);
    }
}
