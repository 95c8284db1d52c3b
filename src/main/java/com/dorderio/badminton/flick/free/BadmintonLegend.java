/*
 * Hosts a Cocos2d-x game as its Android activity and bridges the native game code to an ad SDK,
 * Google Play Games leaderboards, the store review page and Umeng analytics. Ad show requests are
 * packed into Handler messages and carried out on the thread that ran onCreate. There,
 * getSceneType turns integer scene codes into scene names, and screen fractions are turned into
 * pixels. Availability checks and hides call the SDK directly. Results go back to the game through
 * the static native methods, for rewards, icon clicks and the sign-in outcome, while a private
 * preference, shouldLogin, decides across launches whether onCreate connects to Play Games
 * automatically.
 */
package com.dorderio.badminton.flick.free;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.racergame.racer.AdListener;
import com.racergame.racer.ExitListener;
import com.racergame.racer.IconClickListener;
import com.racergame.racer.SDKAgent;
import com.racergame.racer.TaskActiveListener;
import com.racergame.racer.ads.model.AdBase;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BadmintonLegend extends Cocos2dxActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "BadmintonLegend";
    /**
     * Static handle on the most recently created activity, set in onCreate and returned by
     * getActivity; null until the first onCreate runs.
     */
    private static BadmintonLegend instance;

    /**
     * Message what codes: each public show method posts one of these, and handleMessage switches
     * on it.
     */
    private final static int MSGTYPE_SHOWINTERSTITIAL = 1;
    private final static int MSGTYPE_SHOWBANNER = 2;
    private final static int MSGTYPE_SHOWVIDEO = 3;
    private final static int MSGTYPE_SHOWOFFER = 4;
    private final static int MSGTYPE_SHOWMORE = 5;
    private final static int MSGTYPE_SHOWNATIVE = 6;
    private final static int MSGTYPE_SHOWICON = 7;
    private final static int MSGTYPE_SHOWGIFT = 8;
    public Context context;
    /**
     * Gates showDebugInfo; while it is false, those debug lines are never logged.
     */
    private boolean debugSwitch = false;
    /**
     * Created at the end of onCreate, so the show methods that post to it can only be used after
     * onCreate has run.
     */
    protected Handler handler = null;
    /**
     * Screen size in pixels, read once in onCreate and used to turn fractional native and icon
     * sizes and positions into pixels.
     */
    DisplayMetrics displayerMetrics;
    /**
     * Request codes passed to startActivityForResult / startResolutionForResult, and checked in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Play Games client built in onCreate; it is null before then, which isSignedIn and
     * onActivityResult check for.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Implemented in the cocos2dcpp library loaded below; the ad, task and sign-in listeners call
     * these to notify the game.
     */
    public static native void onGameVideoWatched();
    public static native void onGameTaskFinishReward(int reward);
    public static native void onGameIconClicked();
    public static native void onGameSignInSuccessed(boolean successed);

    static {
        // Runs when the class is initialized, so the native methods above are bound before any
        // instance can call them.
        System.loadLibrary("cocos2dcpp");
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so getActivity returns this activity from here on.
        instance = this;
        this.context = this;
        GetDevice.setCxt(this);

        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The ad SDK is set up before the Play Games client is built or the login preference is
        // read.
        initAdSDK();

        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();

        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        // Defaults to true, so the first launch connects. A stored false, written after an
        // unresolvable failure or a reconnect-required leaderboard result, skips the automatic
        // connect until showRankList connects explicitly.
        boolean shouldLogin = sp.getBoolean("shouldLogin", true);
        if (shouldLogin) {
            mGoogleApiClient.connect();
        }

        displayerMetrics = getResources().getDisplayMetrics();

        // A Handler built without a looper argument binds to the thread running onCreate, so every
        // SDK show call below runs there, whatever thread posted the message.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                boolean isControlTime = true;
                int nDisplayType = 0;
                int nSceneType = 0;
                int nChannelType = 0;
                switch (msg.what) {
                    case MSGTYPE_SHOWINTERSTITIAL: {
                        // The list order is fixed by showInterstitial as flag, display type,
                        // scene, channel; the casts unbox the values it added.
                        List<Object> args = (List<Object>) msg.obj;
                        isControlTime = (boolean) args.get(0);
                        nDisplayType = (int) args.get(1);
                        nSceneType = (int) args.get(2);
                        nChannelType = (int) args.get(3);

                        String strSceneType = getSceneType(nSceneType);
                        // An unknown scene code maps to an empty name, and the request is dropped.
                        if (!strSceneType.isEmpty()) {
                            // The overload taking the flag and display type is used only when the
                            // flag is set and the display type is positive. A positive channel
                            // picks the overload that also takes it, e.g. (true, 2, 3, 0) calls
                            // showInterstitial(true, 2, "pause").
                            if (isControlTime && nDisplayType > 0) {
                                if (nChannelType > 0)
                                    SDKAgent.showInterstitial(true, nDisplayType, strSceneType, nChannelType);
                                else
                                    SDKAgent.showInterstitial(true, nDisplayType, strSceneType);
                            } else {
                                if (nChannelType > 0)
                                    SDKAgent.showInterstitial(strSceneType, nChannelType);
                                else
                                    SDKAgent.showInterstitial(strSceneType);
                            }
                        }
                        break;
                    }

                    case MSGTYPE_SHOWBANNER: {
                        int nCustomPosition = msg.arg1;
                        // Codes 1 to 6 choose bottom, top, left, right, vertical centre and
                        // horizontal centre; any other code calls the overload without a gravity.
                        switch (nCustomPosition) {
                            case 1: {
                                SDKAgent.showBanner(BadmintonLegend.this, Gravity.BOTTOM);
                                break;
                            }
                            case 2: {
                                SDKAgent.showBanner(BadmintonLegend.this, Gravity.TOP);
                                break;
                            }
                            case 3: {
                                SDKAgent.showBanner(BadmintonLegend.this, Gravity.LEFT);
                                break;
                            }
                            case 4: {
                                SDKAgent.showBanner(BadmintonLegend.this, Gravity.RIGHT);
                                break;
                            }
                            case 5: {
                                SDKAgent.showBanner(BadmintonLegend.this, Gravity.CENTER_VERTICAL);
                                break;
                            }
                            case 6: {
                                SDKAgent.showBanner(BadmintonLegend.this, Gravity.CENTER_HORIZONTAL);
                                break;
                            }
                            default: {
                                SDKAgent.showBanner(BadmintonLegend.this);
                                break;
                            }
                        }
                        break;
                    }
                    case MSGTYPE_SHOWVIDEO: {
                        nSceneType = msg.arg1;
                        String strSceneType = getSceneType(nSceneType);
                        if (!strSceneType.isEmpty()) {
                            SDKAgent.showVideo(strSceneType);
                        }
                        break;
                    }
                    case MSGTYPE_SHOWOFFER: {
                        nDisplayType = msg.arg1;
                        // Display types 0 to 2 are passed through; anything outside that range
                        // uses the no-argument call.
                        if (nDisplayType >= 0 && nDisplayType <= 2)
                            SDKAgent.showOffer(nDisplayType);
                        else
                            SDKAgent.showOffer();
                        break;
                    }
                    case MSGTYPE_SHOWMORE: {
                        SDKAgent.showMore();
                        break;
                    }
                    case MSGTYPE_SHOWNATIVE: {
                        // The order set by showNativeAd is posX, posY, width, height, scene, even
                        // though that method takes width and height first.
                        List<Object> args = (List<Object>) msg.obj;
                        float posX = (float) args.get(0);
                        float posY = (float) args.get(1);
                        float width = (float) args.get(2);
                        float height = (float) args.get(3);
                        nSceneType = (int) args.get(4);

                        String strSceneType = getSceneType(nSceneType);
                        if (!strSceneType.isEmpty()) {
                            // Sizes and positions are fractions of the screen: a negative width or
                            // height means the full screen size, and a negative position leaves -1
                            // for the SDK. E.g. on a 1080x1920 screen, width 0.5 and posX 0.25
                            // give 540 pixels wide at x 270, while posY -1 keeps y at -1.
                            int setWidth = displayerMetrics.widthPixels;
                            int setHeight = displayerMetrics.heightPixels;
                            if (width >= 0.0f) {
                                setWidth = (int) (displayerMetrics.widthPixels * width);
                            }
                            if (height >= 0.0f) {
                                setHeight = (int) (displayerMetrics.heightPixels * height);
                            }
                            int x = -1, y = -1;
                            if (posX >= 0.0f) {
                                x = (int) (displayerMetrics.widthPixels * posX);
                            }
                            if (posY >= 0.0f) {
                                y = (int) (displayerMetrics.heightPixels * posY);
                            }
                            showDebugInfo("MSGTYPE_SHOWNATIVE: width = " + setWidth + "height = " + setHeight + " posX = "
                                    + x + " posY = " + y);
                            SDKAgent.showNative(BadmintonLegend.this, setWidth, setHeight, x, y, strSceneType);
                        }
                        break;
                    }
                    case MSGTYPE_SHOWICON: {
                        // The same fraction-to-pixel rules as the native ad apply, but there is no
                        // scene code and the list holds the four values from showIconRecommend.
                        List<Object> args = (List<Object>) msg.obj;
                        float posX = (float) args.get(0);
                        float posY = (float) args.get(1);
                        float width = (float) args.get(2);
                        float height = (float) args.get(3);

                        int setWidth = displayerMetrics.widthPixels;
                        int setHeight = displayerMetrics.heightPixels;
                        if (width >= 0.0f) {
                            setWidth = (int) (displayerMetrics.widthPixels * width);
                        }
                        if (height >= 0.0f) {
                            setHeight = (int) (displayerMetrics.heightPixels * height);
                        }
                        int x = -1, y = -1;
                        if (posX >= 0.0f) {
                            x = (int) (displayerMetrics.widthPixels * posX);
                        }
                        if (posY >= 0.0f) {
                            y = (int) (displayerMetrics.heightPixels * posY);
                        }

                        showDebugInfo("MSGTYPE_SHOWNATIVE: width = " + setWidth + "height = " + setHeight + " posX = "
                                + x + " posY = " + y);
                        // The click listener forwards each icon click to the native game.
                        SDKAgent.showIcon(BadmintonLegend.this, setWidth, setHeight, x, y,
                                new IconClickListener() {
                                    @Override
                                    public void onIconClick() {
                                        onGameIconClicked();
                                    }
                                });

                        break;
                    }
                    case MSGTYPE_SHOWGIFT: {
                        // Shown as an interstitial gift for the named scene; unknown codes are
                        // ignored.
                        nSceneType = msg.arg1;
                        showDebugInfo("MSGTYPE_SHOWGIFT:nSceneType= " + nSceneType);
                        String strSceneType = getSceneType(nSceneType);
                        if (!strSceneType.isEmpty()) {
                            SDKAgent.showInterstitialGift(strSceneType);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        SDKAgent.onDestroy(this);
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // The SDK is paused before the superclass pause, mirroring onResume, where it resumes
        // after super.
        SDKAgent.onPause(this);
        super.onPause();
    }

    /**
     * Returns the activity typed as Object, namely the last instance whose onCreate ran.
     */
    public static Object getActivity() {
        return instance;
    }

    public void showExitAd() {
        // Only the exit callback acts, by asking the SDK to exit; choosing no leaves the game
        // running.
        SDKAgent.showExit(BadmintonLegend.this, new ExitListener() {
            public void onExit() {
                SDKAgent.exit(BadmintonLegend.this);
            }

            public void onNo() {
            }
        });
    }

    /**
     * Returns false without asking the SDK when the scene code has no name, e.g. code 9.
     */
    public boolean isExistInterstitial(int nSceneType) {
        String strSceneType = getSceneType(nSceneType);
        if (strSceneType.isEmpty())
            return false;
        return SDKAgent.hasInterstitial(strSceneType);
    }

    /**
     * Packs the arguments into a list in the order handleMessage unpacks them, then queues the
     * request, so the call returns before the ad appears.
     */
    public void showInterstitial(boolean isControlTime, int nDisplayType, int nSceneType, int nChannelType) {
        List<Object> values = new ArrayList<>();
        values.add(0, isControlTime);
        values.add(1, nDisplayType);
        values.add(2, nSceneType);
        values.add(3, nChannelType);
        handler.obtainMessage(MSGTYPE_SHOWINTERSTITIAL, values).sendToTarget();
    }

    /**
     * Unlike the show methods, hide and availability calls reach the SDK on the caller's thread.
     */
    public void hideBanner() {
        SDKAgent.hideBanner(BadmintonLegend.this);
    }

    public void showBanner(int nCustomPosition) {
        // The position code travels in arg1; the banner case in handleMessage maps it to a
        // gravity.
        handler.obtainMessage(MSGTYPE_SHOWBANNER, nCustomPosition, 0).sendToTarget();
    }

    public boolean isExistVideoAd(int nSceneType) {
        String strSceneType = getSceneType(nSceneType);
        if (strSceneType.isEmpty())
            return false;
        return SDKAgent.hasVideo(strSceneType);
    }

    public void showVideoAd(int nSceneType) {
        handler.obtainMessage(MSGTYPE_SHOWVIDEO, nSceneType, 0).sendToTarget();
    }

    public boolean isExistOffer(int nTaskType) {
        return SDKAgent.hasOffer(nTaskType);
    }

    public void showOffer(int nTaskType) {
        handler.obtainMessage(MSGTYPE_SHOWOFFER, nTaskType, 0).sendToTarget();
    }

    public boolean isExistMoreGame() {
        return SDKAgent.hasMore();
    }

    public void showMoreGame(int nSceneType) {
        handler.obtainMessage(MSGTYPE_SHOWMORE, nSceneType).sendToTarget();
    }

    public boolean isExistNativeAd(int nSceneType, int nNativeType) {
        String strSceneType = getSceneType(nSceneType);
        if (strSceneType.isEmpty())
            return false;
        return SDKAgent.hasNative(nNativeType, strSceneType);
    }

    public void hideNativeAd() {
        SDKAgent.hideNative(BadmintonLegend.this);
    }

    /**
     * Parameters arrive width first but are stored position first, to match the indexes
     * handleMessage reads.
     */
    public void showNativeAd(float width, float height, float posX, float posY, int nSceneType) {
        List<Object> values = new ArrayList<>();
        values.add(0, posX);
        values.add(1, posY);
        values.add(2, width);
        values.add(3, height);
        values.add(4, nSceneType);
        handler.obtainMessage(MSGTYPE_SHOWNATIVE, values).sendToTarget();
    }

    public boolean isExistIconRecommend() {
        return SDKAgent.hasIcon();
    }

    public void hideIconRecommend() {
        SDKAgent.hideIcon(BadmintonLegend.this);
    }

    public void showIconRecommend(float width, float height, float posX, float posY) {
        List<Object> values = new ArrayList<>();
        values.add(0, posX);
        values.add(1, posY);
        values.add(2, width);
        values.add(3, height);
        handler.obtainMessage(MSGTYPE_SHOWICON, values).sendToTarget();
    }

    public boolean isExistGiftAd(int nSceneType) {
        String strSceneType = getSceneType(nSceneType);
        if (strSceneType.isEmpty())
            return false;
        return SDKAgent.hasInterstitialGift(strSceneType);
    }

    public void showGiftAd(int nSceneType) {
        handler.obtainMessage(MSGTYPE_SHOWGIFT, nSceneType, 0).sendToTarget();
    }

    /****** GoogleLeaderBoard Services *******/
    public void submitScore(int score) {
        // Scores are dropped without notice while the client is not connected.
        if (isSignedIn()) {
            Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_highest_score), score);
        }
    }

    /**
     * When not signed in, this starts a connection instead of showing the board, so it must be
     * called again after connecting. It is also the only way to connect again after shouldLogin
     * was stored false.
     */
    public void showRankList() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
                    getString(R.string.leaderboard_highest_score)), RC_LEADERBOARD_UI);
        } else {
            mGoogleApiClient.connect();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reconnect-required result disconnects the client and stores shouldLogin false, so
        // later launches do not connect automatically.
        if (requestCode == RC_LEADERBOARD_UI) {
            if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.disconnect();
                }
                SharedPreferences sp = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("shouldLogin", false);
                edit.apply();
            }
        } else if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            // The sign-in resolution succeeded, so connect again.
            mGoogleApiClient.connect();
        }
        // Forwarded to the superclass after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /******** END LeaderBoard *********/

    /******* GameReviews ********/
    public void showGameReviews() {
        // Opens this app's store listing through a market details URI built from its own package
        // name.
        String url = "market://details?id=" + getPackageName();
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(it);
    }
    /******* END Reviews *********/

    /******* UMENG ANALYTICS *******/
    public void uploadEvent(String strEventID) {
        UMGameAgent.onEvent(this, strEventID);
    }

    public void uploadEvent(String strEventID, String strEventLabel) {
        UMGameAgent.onEvent(this, strEventID, strEventLabel);
    }

    public void uploadEvent(String strEventID, String strFieldName1, String strFieldValue1, String strFieldName2,
            String strFieldValue2) {
        // If both field names are equal, the second value replaces the first and only one pair is
        // sent.
        Map<String, String> map = new HashMap<>();
        map.put(strFieldName1, strFieldValue1);
        map.put(strFieldName2, strFieldValue2);
        UMGameAgent.onEvent(this, strEventID, map);
    }

    /******* END ANALYTICS ********/

    /*********** PrivateFunc *************/
    private void initAdSDK() {
        // Configures the SDK, registers the ad and task listeners, calls exeActiveTaskReward, and
        // only then calls SDKAgent.onCreate.
        SDKAgent.setUmengAnalyticsType(0);
        SDKAgent.setFacebookAnalytics(true);
        SDKAgent.setCoinUnit("coin");
        SDKAgent.setCoinCurrency(0.5f);
        SDKAgent.setUnityZoneId("rewardedVideoZone");

        /* setListener */
        SDKAgent.setAdListener(new AdListener() {
            public void onAdLoadSucceeded(AdBase adBase) {
            }

            public void onAdNoFound(AdBase adBase) {
            }

            public void onAdError(AdBase adBase, String arg1, Exception e) {
            }

            public void onAdShow(AdBase adBase) {
            }

            public void onAdView(AdBase adBase) {
            }

            public void onAdClicked(AdBase adBase) {
            }

            public void onAdViewEnd(AdBase adBase) {
            }

            public void onAdClosed(AdBase adBase) {
            }

            // Only the reward callback does anything, telling the native game a video was watched;
            // every other ad event is ignored.
            public void onRewarded(AdBase adBase) {
                onGameVideoWatched();
            }
        });

        SDKAgent.setTaskActivedListener(new TaskActiveListener() {
            // The task type is handed to native code as the reward value.
            public void onReward(Context ctx, int taskType) {
                onGameTaskFinishReward(taskType);
            }
        });

        /* executeTaskActiveReward */
        SDKAgent.exeActiveTaskReward();

        /* onCreate */
        SDKAgent.onCreate(this);
    }

    /**
     * Forces landscape when either the current configuration or the requested orientation is not
     * landscape.
     */
    private void adjustLandscape() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void showDebugInfo(String debugInfo) {
        if (debugSwitch)
            Log.d(TAG, debugInfo);
    }

    private String getSceneType(int nSceneType) {
        // Maps scene codes 0 to 8 to scene names. Any other code yields the empty string, which
        // every caller treats as an unknown scene and skips.
        String strSceneType = "";
        switch (nSceneType) {
            case 0: {
                strSceneType = "gift";
                break;
            }
            case 1: {
                strSceneType = "home";
                break;
            }
            case 2: {
                strSceneType = "main";
                break;
            }
            case 3: {
                strSceneType = "pause";
                break;
            }
            case 4: {
                strSceneType = "exit";
                break;
            }
            case 5: {
                strSceneType = "switchin";
                break;
            }
            case 6: {
                strSceneType = "appout";
                break;
            }
            case 7: {
                strSceneType = "success";
                break;
            }
            case 8: {
                strSceneType = "failed";
                break;
            }
            default:
                break;
        }
        return strSceneType;
    }

    @Override
    public void onConnected(@Nullable Bundle arg0) {
        Log.d(TAG, "onConnected() called. Sign in successful!");

        Log.d(TAG, "Sign-in succeeded.");

        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Storing true turns the automatic connect back on for the next launch, and the native
        // game learns that sign-in succeeded.
        edit.putBoolean("shouldLogin", true);
        edit.apply();
        onGameSignInSuccessed(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended(): attempting to connect");
        // Reconnects right away, whatever the suspension cause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "GoogleApiClient connection failed: " + connectionResult.toString());
        // Without a resolution, the failure is final for this run: the automatic connect is turned
        // off for later launches and native code is told sign-in failed. With one, the resolution
        // activity starts, and onActivityResult reconnects when it returns RESULT_OK.
        if (!connectionResult.hasResolution()) {
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("shouldLogin", false);
            edit.apply();
            onGameSignInSuccessed(false);
            return;
        }
        try {
            connectionResult.startResolutionForResult(this, RC_SIGN_IN);
        } catch (IntentSender.SendIntentException e) {
            // The intent was canceled before it was sent.
            Log.e(TAG, "Exception while starting resolution activity", e);
        }
    }

    private boolean isSignedIn() {
        // The null check covers calls made before onCreate has built the client.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }

}
