/*
 * Stand-in for the maker's libiKVM64: the KVM link to the BMC (see stubs/bmc/BmcStandIn.java for its protocol).
 * RMConnection connects and logs in, RemoteVideo reports keys and LEDs and reads the platform version
 * of the login answer, SSLSocketClient registers the TLS link that all of these then go through.
 */
#include <stdio.h>
#include <string.h>

#include "link.h"

#define PERMISSION_SOCK_FAIL (-6)

static link_t kvm = { .fd = -1 };
static jint platform_ver;
static char token[256];
static jmethodID mGetIp, mGetPort, mGetToken, mGetUserName, mGetPassword;

static void get_string(JNIEnv *env, jobject obj, jmethodID m, char *buf, int max)
{
	jstring s = (*env)->CallObjectMethod(env, obj, m);
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : "";

	snprintf(buf, max, "%s", c);
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT jboolean JNICALL Java_tw_com_evvelio_ikvm_jni_RMConnection_init(JNIEnv *env, jclass cls, jclass cConnInfo, jclass cUserInfo)
{
	link_init(&kvm);
	mGetIp = (*env)->GetMethodID(env, cConnInfo, "getIp", "()Ljava/lang/String;");
	mGetPort = (*env)->GetMethodID(env, cConnInfo, "getPort", "()I");
	mGetToken = (*env)->GetMethodID(env, cConnInfo, "getOneTimeToken", "()Ljava/lang/String;");
	mGetUserName = (*env)->GetMethodID(env, cUserInfo, "getUserName", "()Ljava/lang/String;");
	mGetPassword = (*env)->GetMethodID(env, cUserInfo, "getPassword", "()Ljava/lang/String;");
	return mGetIp && mGetPort && mGetToken && mGetUserName && mGetPassword;
}

/* Connects to the BMC's KVM port, unless a TLS link is registered; the link is kept for the session */
JNIEXPORT jboolean JNICALL Java_tw_com_evvelio_ikvm_jni_RMConnection_keepActive(JNIEnv *env, jclass cls, jobject connInfo)
{
	char ip[64];

	get_string(env, connInfo, mGetIp, ip, sizeof(ip));
	get_string(env, connInfo, mGetToken, token, sizeof(token));
	if (kvm.ssl)
		return JNI_TRUE;
	link_close(env, &kvm);
	return link_connect(&kvm, ip, (*env)->CallIntMethod(env, connInfo, mGetPort)) == 0;
}

/* Sends the user, password and one-time token; returns the BMC's code */
JNIEXPORT jint JNICALL Java_tw_com_evvelio_ikvm_jni_RMConnection_checkValidUser(JNIEnv *env, jclass cls, jobject userInfo)
{
	char user[256], password[256], line[256];
	int code;

	get_string(env, userInfo, mGetUserName, user, sizeof(user));
	get_string(env, userInfo, mGetPassword, password, sizeof(password));
	if (link_printf(env, &kvm, "LOGIN %s %s %s\n", user, password, token) != 0
		|| link_readline(env, &kvm, line, sizeof(line)) < 0
		|| sscanf(line, "%d %i", &code, &platform_ver) != 2)
		return PERMISSION_SOCK_FAIL;
	return code;
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_ikvm_ui_RemoteVideo_sendKeyEvent(JNIEnv *env, jclass cls, jint usage, jboolean down)
{
	link_printf(env, &kvm, "KEY 0x%02X %d\n", usage, down ? 1 : 0);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_ikvm_ui_RemoteVideo_sendLEDStatus(JNIEnv *env, jclass cls, jint ledStatus)
{
	link_printf(env, &kvm, "LED 0x%02X\n", ledStatus);
}

JNIEXPORT jint JNICALL Java_tw_com_evvelio_ikvm_ui_RemoteVideo_getPlatformVersion(JNIEnv *env, jclass cls)
{
	return platform_ver;
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_ssl_SSLSocketClient_registerFunctionForNativeCode(JNIEnv *env, jobject obj, jobject readByteBuffer, jobject writeByteBuffer)
{
	link_set_ssl(env, &kvm, obj, readByteBuffer, writeByteBuffer);
}
