/*
 * Stand-in for the game's native library (libcocos2dcpp): the four JNI methods that
 * BadmintonLegend declares, each logging one line through android.util.Log, tag "cocos2dcpp",
 * so a run shows what reached the game. The Cocos2d-x game itself is not rebuilt.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL
Java_com_dorderio_badminton_flick_free_BadmintonLegend_onGameVideoWatched(JNIEnv *env, jclass cls) {
    say(env, "onGameVideoWatched");
}

JNIEXPORT void JNICALL
Java_com_dorderio_badminton_flick_free_BadmintonLegend_onGameTaskFinishReward(JNIEnv *env, jclass cls, jint reward) {
    char text[48];
    snprintf(text, sizeof text, "onGameTaskFinishReward %d", (int) reward);
    say(env, text);
}

JNIEXPORT void JNICALL
Java_com_dorderio_badminton_flick_free_BadmintonLegend_onGameIconClicked(JNIEnv *env, jclass cls) {
    say(env, "onGameIconClicked");
}

JNIEXPORT void JNICALL
Java_com_dorderio_badminton_flick_free_BadmintonLegend_onGameSignInSuccessed(JNIEnv *env, jclass cls, jboolean ok) {
    say(env, ok ? "onGameSignInSuccessed true" : "onGameSignInSuccessed false");
}
