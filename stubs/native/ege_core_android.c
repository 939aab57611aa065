/*
 * Stand-in for the native game engine libege.core.android.so (a host program that is not rebuilt
 * here). It implements the natives that the Java side calls, and each writes one line through
 * android.util.Log naming the call and its arguments, so a run shows what reached the engine.
 * OnBackPressed never consumes Back.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define TAG "ege.core"

static jclass gLog, gString, gArrays;
static jmethodID gLogI, gValueOf, gDeepToString;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	/* Global refs, so that a thread attached later (which finds only system classes) can log. */
	gLog = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "android/util/Log"));
	gString = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/String"));
	gArrays = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/util/Arrays"));
	gLogI = (*env)->GetStaticMethodID(env, gLog, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	gValueOf = (*env)->GetStaticMethodID(env, gString, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	gDeepToString = (*env)->GetStaticMethodID(env, gArrays, "deepToString", "([Ljava/lang/Object;)Ljava/lang/String;");
	return JNI_VERSION_1_6;
}

/* Copies the Java string into out, as modified UTF-8, cut to n bytes. */
static const char *copy(JNIEnv *env, jstring s, char *out, size_t n)
{
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(out, n, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	(*env)->DeleteLocalRef(env, s);
	return out;
}

/* String.valueOf(o): "null" for null. */
static const char *text(JNIEnv *env, jobject o, char *out, size_t n)
{
	return copy(env, (*env)->CallStaticObjectMethod(env, gString, gValueOf, o), out, n);
}

static void log_line(JNIEnv *env, const char *fmt, ...)
{
	char line[4096];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jstring tag = (*env)->NewStringUTF(env, TAG), msg = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, gLog, gLogI, tag, msg);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, msg);
}

#define B(b) ((b) ? "true" : "false")

/* com.braravik.android.AndroidJNILib */

JNIEXPORT jboolean JNICALL Java_com_braravik_android_AndroidJNILib_OnBackPressed(JNIEnv *env, jclass c)
{
	log_line(env, "AndroidJNILib.OnBackPressed() -> false");
	return JNI_FALSE;
}

#define LIFECYCLE(name) \
	JNIEXPORT void JNICALL Java_com_braravik_android_AndroidJNILib_##name(JNIEnv *env, jclass c) \
	{ \
		log_line(env, "AndroidJNILib." #name "()"); \
	}

LIFECYCLE(OnStartActivity)
LIFECYCLE(OnRestartActivity)
LIFECYCLE(OnResumeActivity)
LIFECYCLE(OnPauseActivity)
LIFECYCLE(OnStopActivity)
LIFECYCLE(onMemoryLow)

JNIEXPORT void JNICALL Java_com_braravik_android_AndroidJNILib_onConfigureChanged(JNIEnv *env, jclass c, jobject config)
{
	char s[2048];
	log_line(env, "AndroidJNILib.onConfigureChanged(%s)", text(env, config, s, sizeof s));
}

JNIEXPORT void JNICALL Java_com_braravik_android_AndroidJNILib_onWindowFocusChanged(JNIEnv *env, jclass c, jboolean hasFocus)
{
	log_line(env, "AndroidJNILib.onWindowFocusChanged(%s)", B(hasFocus));
}

/* com.braravik.android.AndroidView */

JNIEXPORT void JNICALL Java_com_braravik_android_AndroidView_init(JNIEnv *env, jobject view, jobject activity,
	jobject context, jobject assets, jstring dataDir, jstring sdcard, jstring packageName, jstring apkPath,
	jint sdk, jbyteArray savedState, jint width, jint height)
{
	char a[256], c[256], as[256], d[512], sd[512], p[256], apk[512], state[128] = "null";
	if (savedState != NULL) {
		jsize n = (*env)->GetArrayLength(env, savedState);
		jbyte bytes[32];
		int len = snprintf(state, sizeof state, "%d bytes ", (int) n);
		(*env)->GetByteArrayRegion(env, savedState, 0, n < 32 ? n : 32, bytes);
		for (int i = 0; i < n && i < 32; i++)
			len += snprintf(state + len, sizeof state - len, "%02x", (unsigned char) bytes[i]);
	}
	log_line(env, "AndroidView.init(activity=%s, context=%s, assets=%s, dataDir=%s, sdcard=%s, packageName=%s, "
		"apkPath=%s, sdk=%d, nativeSavedState=%s, width=%d, height=%d)",
		text(env, activity, a, sizeof a), text(env, context, c, sizeof c), text(env, assets, as, sizeof as),
		text(env, dataDir, d, sizeof d), text(env, sdcard, sd, sizeof sd), text(env, packageName, p, sizeof p),
		text(env, apkPath, apk, sizeof apk), (int) sdk, state, (int) width, (int) height);
}

/* com.braravik.android.AndroidEditBox */

#define EDITBOX(name) \
	JNIEXPORT void JNICALL Java_com_braravik_android_AndroidEditBox_##name(JNIEnv *env, jclass c, jstring ch, jint data) \
	{ \
		char s[1024]; \
		log_line(env, "AndroidEditBox." #name "(%s, %d)", text(env, ch, s, sizeof s), (int) data); \
	}

EDITBOX(OnReturnEditBox)
EDITBOX(OnCancelEditBox)
EDITBOX(OnHideEditBox)

/* com.valnetec.entertainment.fatalrace.FatalRaceHost */

JNIEXPORT void JNICALL Java_com_valnetec_entertainment_fatalrace_FatalRaceHost_sendEventToCpp(JNIEnv *env, jobject host,
	jstring name, jobjectArray args)
{
	char n[256], s[2048];
	log_line(env, "FatalRaceHost.sendEventToCpp(%s, %s)", text(env, name, n, sizeof n),
		copy(env, (*env)->CallStaticObjectMethod(env, gArrays, gDeepToString, args), s, sizeof s));
}

/* com.valnetec.entertainment.fatalrace.ClientJNI: the dialogs' results */

JNIEXPORT void JNICALL Java_com_valnetec_entertainment_fatalrace_ClientJNI_onPlayerInfoDialogEnd(JNIEnv *env, jclass c,
	jboolean confirm, jint userData, jstring name, jstring location, jstring phoneNumber)
{
	char n[512], l[256], p[256];
	log_line(env, "ClientJNI.onPlayerInfoDialogEnd(%s, %d, %s, %s, %s)", B(confirm), (int) userData,
		text(env, name, n, sizeof n), text(env, location, l, sizeof l), text(env, phoneNumber, p, sizeof p));
}

#define DIALOG_END(name, type) \
	JNIEXPORT void JNICALL Java_com_valnetec_entertainment_fatalrace_ClientJNI_##name(JNIEnv *env, jclass c, \
		type userData, jboolean confirm, jstring phoneNumber) \
	{ \
		char p[256]; \
		log_line(env, "ClientJNI." #name "(%lld, %s, %s)", (long long) userData, B(confirm), text(env, phoneNumber, p, sizeof p)); \
	}

DIALOG_END(onPlayerScoreDialogEnd, jint)
DIALOG_END(onPlayerRewarddialogEnd, jint)
DIALOG_END(onSpecialOfferDialogEnd, jlong)
