package com.racergame.racer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.racergame.racer.ads.model.AdBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK; there is no ad network here, and every placement has an ad ready.
 * Each call logs one line (tag "SDKAgent") with its arguments. Banner, native ad and icon are
 * plain solid views over the activity's content, the exit ad is a dialog, a video pays its reward
 * at once, and an offer finishes a task that exeActiveTaskReward pays once.
 */
public class SDKAgent {
    private static final String TAG = "SDKAgent";
    private static AdListener adListener;
    private static TaskActiveListener taskListener;
    private static Context appContext;
    private static final List<Integer> finishedTasks = new ArrayList<>();
    private static final Map<String, View> shownViews = new HashMap<>();

    private static void log(String call, Object... args) {
        Log.d(TAG, call + " " + Arrays.toString(args));
    }

    public static void setUmengAnalyticsType(int type) {
        log("setUmengAnalyticsType", type);
    }

    public static void setFacebookAnalytics(boolean enabled) {
        log("setFacebookAnalytics", enabled);
    }

    public static void setCoinUnit(String unit) {
        log("setCoinUnit", unit);
    }

    public static void setCoinCurrency(float currency) {
        log("setCoinCurrency", currency);
    }

    public static void setUnityZoneId(String zoneId) {
        log("setUnityZoneId", zoneId);
    }

    public static void setAdListener(AdListener listener) {
        log("setAdListener");
        adListener = listener;
    }

    public static void setTaskActivedListener(TaskActiveListener listener) {
        log("setTaskActivedListener");
        taskListener = listener;
    }

    public static void exeActiveTaskReward() {
        log("exeActiveTaskReward", finishedTasks);
        if (taskListener == null)
            return;
        for (int taskType : finishedTasks)
            taskListener.onReward(appContext, taskType);
        finishedTasks.clear();
    }

    public static void onCreate(Activity activity) {
        log("onCreate");
        appContext = activity.getApplicationContext();
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static boolean hasInterstitial(String scene) {
        log("hasInterstitial", scene);
        return true;
    }

    public static void showInterstitial(boolean controlTime, int displayType, String scene, int channel) {
        log("showInterstitial", controlTime, displayType, scene, channel);
    }

    public static void showInterstitial(boolean controlTime, int displayType, String scene) {
        log("showInterstitial", controlTime, displayType, scene);
    }

    public static void showInterstitial(String scene, int channel) {
        log("showInterstitial", scene, channel);
    }

    public static void showInterstitial(String scene) {
        log("showInterstitial", scene);
    }

    public static boolean hasInterstitialGift(String scene) {
        log("hasInterstitialGift", scene);
        return true;
    }

    public static void showInterstitialGift(String scene) {
        log("showInterstitialGift", scene);
    }

    public static boolean hasVideo(String scene) {
        log("hasVideo", scene);
        return true;
    }

    public static void showVideo(String scene) {
        log("showVideo", scene);
        AdBase video = new AdBase("video");
        if (adListener != null) {
            adListener.onAdShow(video);
            adListener.onRewarded(video);
            adListener.onAdClosed(video);
        }
    }

    public static boolean hasOffer(int taskType) {
        log("hasOffer", taskType);
        return true;
    }

    public static void showOffer(int taskType) {
        log("showOffer", taskType);
        finishedTasks.add(taskType);
    }

    public static void showOffer() {
        log("showOffer");
        finishedTasks.add(0);
    }

    public static boolean hasMore() {
        log("hasMore");
        return true;
    }

    public static void showMore() {
        log("showMore");
    }

    public static void showBanner(Activity activity, int gravity) {
        log("showBanner", gravity);
        banner(activity, gravity);
    }

    public static void showBanner(Activity activity) {
        log("showBanner");
        banner(activity, Gravity.BOTTOM);
    }

    public static void hideBanner(Activity activity) {
        log("hideBanner");
        remove("banner");
    }

    public static boolean hasNative(int nativeType, String scene) {
        log("hasNative", nativeType, scene);
        return true;
    }

    public static void showNative(Activity activity, int width, int height, int x, int y, String scene) {
        log("showNative", width, height, x, y, scene);
        place(activity, "native", "Native ad", 0xFF2E7D32, at(width, height, x, y));
    }

    public static void hideNative(Activity activity) {
        log("hideNative");
        remove("native");
    }

    public static boolean hasIcon() {
        log("hasIcon");
        return true;
    }

    public static void showIcon(Activity activity, int width, int height, int x, int y,
            final IconClickListener listener) {
        log("showIcon", width, height, x, y);
        View icon = place(activity, "icon", "Icon", 0, at(width, height, x, y));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF8C3100));
        states.addState(new int[0], new ColorDrawable(0xFFE65100));
        icon.setBackground(states);
        icon.setOnClickListener(v -> listener.onIconClick());
    }

    public static void hideIcon(Activity activity) {
        log("hideIcon");
        remove("icon");
    }

    public static void showExit(Activity activity, final ExitListener listener) {
        log("showExit");
        new AlertDialog.Builder(activity).setMessage("Leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit())
                .setNegativeButton("Stay", (dialog, which) -> listener.onNo()).show();
    }

    public static void exit(Activity activity) {
        log("exit");
        activity.finish();
    }

    private static void banner(Activity activity, int gravity) {
        float density = activity.getResources().getDisplayMetrics().density;
        place(activity, "banner", "Banner", 0xFF1565C0,
                new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density), gravity));
    }

    /** A -1 position centres the view on that axis. */
    private static FrameLayout.LayoutParams at(int width, int height, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                (x < 0 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT) | (y < 0 ? Gravity.CENTER_VERTICAL : Gravity.TOP));
        params.leftMargin = Math.max(x, 0);
        params.topMargin = Math.max(y, 0);
        return params;
    }

    private static View place(Activity activity, String key, String word, int color, FrameLayout.LayoutParams params) {
        remove(key);
        TextView view = new TextView(activity);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        activity.addContentView(view, params);
        shownViews.put(key, view);
        return view;
    }

    private static void remove(String key) {
        View view = shownViews.remove(key);
        if (view != null && view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}
