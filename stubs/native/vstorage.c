/*
 * Stand-in for the maker's libSharedLibrary64: the virtual media natives of VirtualStorage and the native
 * side of SSLSocketVirtualStorageClient. Each plugged device is one link to the BMC's virtual USB port
 * (see stubs/bmc/BmcStandIn.java for its protocol), plain or through the Java TLS client object.
 * Outcomes reach the window as status message indexes (NFGetMsgID, InfoRepository.getVMStatusString)
 * and button states (NFChangeGUIObject), each from the thread that VirtualStorage keeps waiting for them.
 */
#include <dirent.h>
#include <stdarg.h>
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#include "link.h"

#define DEVICES 4
#define MAX_FILES 256
#define MAX_READ 65536
#define QUEUE_LEN 64

/* VirtualStorage's GUI_OBJ_* bits */
#define GUI_OBJ_PLUGIN 0x0001
#define GUI_OBJ_PLUGOUT 0x0002
#define GUI_OBJ_REFRESH 0x0004
#define GUI_OBJ_CB 0x0010
#define GUI_OBJ_FILE_PATH_FIELD 0x0020
#define GUI_OBJ_SET_CB_IDX 0x0080
#define GUI_OBJ_OPEN_DEV_FILE_MF_EN 0x0200
#define CB_IDX_SHIFT 23
#define DEV_BITS(dev) ((dev) << 29)

/* Logical drive types, the combo box indexes */
enum { TYPE_NONE, TYPE_ISO, TYPE_IMG, TYPE_FOLDER };
static const char *type_names[] = { "No Select", "ISO File", "IMA/IMG File", "Folder" };
static const char *type_words[] = { "NONE", "ISO", "IMG", "FOLDER" };

/* Status message indexes of VMStatusString.properties */
enum { MSG_PLUGIN_OK, MSG_UNPLUG_OK, MSG_NO_PATH, MSG_NO_TYPE, MSG_CANNOT_OPEN, MSG_CONNECT_FAIL, MSG_REFUSED,
	   MSG_LINK_LOST, MSG_IMAGE_GONE };

typedef struct {
	int plugged;
	int type;
	int unplug_msg;				/* the message of the unplug asked for */
	char path[4096];
	int files;					/* a folder's files, else the image alone */
	char names[MAX_FILES][256];
	long long sizes[MAX_FILES];
	link_t link;
	char *buf;
} device_t;

typedef struct {
	int items[QUEUE_LEN];
	int head, count;
	pthread_cond_t cond;
} queue_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t dev_cond = PTHREAD_COND_INITIALIZER;
static queue_t msgs = { .cond = PTHREAD_COND_INITIALIZER }, guis = { .cond = PTHREAD_COND_INITIALIZER };
static device_t devices[DEVICES];
static int terminated;
static jobject vs;
static jmethodID mChangeGUIObject, mGetMsgID, mGetVMCount, mDbgPrint;
static char user[256], password[256], ip[64];
static int port, sectype;
static jclass cSSL;
static link_t *registering;		/* the device link that the TLS client object being made registers with */

static void put(queue_t *q, int item)
{
	pthread_mutex_lock(&lock);
	if (q->count < QUEUE_LEN) {
		q->items[(q->head + q->count++) % QUEUE_LEN] = item;
		pthread_cond_signal(&q->cond);
	}
	pthread_mutex_unlock(&lock);
}

/* Blocks until there is something to report */
static int take(queue_t *q)
{
	int item;

	pthread_mutex_lock(&lock);
	while (q->count == 0)
		pthread_cond_wait(&q->cond, &lock);
	item = q->items[q->head];
	q->head = (q->head + 1) % QUEUE_LEN;
	q->count--;
	pthread_mutex_unlock(&lock);
	return item;
}

static void vm_print(JNIEnv *env, const char *level, const char *fmt, ...)
{
	char text[512];
	va_list ap;
	jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);

	va_start(ap, fmt);
	vsnprintf(text, sizeof(text), fmt, ap);
	va_end(ap);
	(*env)->SetObjectArrayElement(env, args, 0, (*env)->NewStringUTF(env, level));
	(*env)->SetObjectArrayElement(env, args, 1, (*env)->NewStringUTF(env, text));
	(*env)->CallVoidMethod(env, vs, mDbgPrint, args);
	(*env)->DeleteLocalRef(env, args);
}

static void msg(int dev, int index)
{
	put(&msgs, DEV_BITS(dev) | index);
}

/* The buttons of a device that is not plugged in, for its type */
static int type_gui(int dev, int type)
{
	int gui = DEV_BITS(dev) | GUI_OBJ_CB | GUI_OBJ_REFRESH;

	if (type != TYPE_NONE)
		gui |= GUI_OBJ_FILE_PATH_FIELD | GUI_OBJ_PLUGIN;
	if (type == TYPE_FOLDER)
		gui |= GUI_OBJ_OPEN_DEV_FILE_MF_EN;
	return gui;
}

static void get_string(JNIEnv *env, jstring s, char *buf, int max)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;

	snprintf(buf, max, "%s", c ? c : "");
	if (c)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_JASWInit(JNIEnv *env, jobject obj, jint platformVer, jint companyId, jint boardId)
{
	jclass cls = (*env)->GetObjectClass(env, obj);

	vs = (*env)->NewGlobalRef(env, obj);
	mChangeGUIObject = (*env)->GetMethodID(env, cls, "NFChangeGUIObject", "(I)V");
	mGetMsgID = (*env)->GetMethodID(env, cls, "NFGetMsgID", "(I)V");
	mGetVMCount = (*env)->GetMethodID(env, cls, "NFGetVMCount", "(I)V");
	mDbgPrint = (*env)->GetMethodID(env, cls, "dbgVMPrint", "([Ljava/lang/Object;)V");
	for (int dev = 0; dev < DEVICES; dev++) {
		link_init(&devices[dev].link);
		devices[dev].buf = malloc(MAX_READ);
	}
	(*env)->CallVoidMethod(env, obj, (*env)->GetMethodID(env, cls, "NFFillVMVersion", "(Ljava/lang/String;)V"),
						   (*env)->NewStringUTF(env, "2.5.4 r1"));
	vm_print(env, "<6>", "platform 0x%x, company %d, board %d", platformVer, companyId, boardId);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_JASetUNamePwdIPPort(JNIEnv *env, jobject obj, jstring id, jstring pwd, jstring ipaddr, jint p, jint sec)
{
	get_string(env, id, user, sizeof(user));
	get_string(env, pwd, password, sizeof(password));
	get_string(env, ipaddr, ip, sizeof(ip));
	port = p;
	sectype = sec;
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_RefreshDevCBContents(JNIEnv *env, jobject obj, jint dev, jint index, jobjectArray items)
{
	for (int i = 0; i < 4; i++)
		(*env)->SetObjectArrayElement(env, items, i, (*env)->NewStringUTF(env, type_names[i]));
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_ChangeCBSelect(JNIEnv *env, jobject obj, jint dev, jint index)
{
	if (index < 0 || index > TYPE_FOLDER || devices[dev].plugged)
		return;
	devices[dev].type = index;
	put(&guis, type_gui(dev, index));
}

/* Lists the image or the folder's files; 0 when it can be read */
static int list_image(device_t *d)
{
	struct stat st;

	d->files = 0;
	if (stat(d->path, &st) != 0)
		return -1;
	if (d->type != TYPE_FOLDER) {
		if (!S_ISREG(st.st_mode) || access(d->path, R_OK) != 0)
			return -1;
		d->sizes[d->files++] = st.st_size;
		return 0;
	}
	struct dirent **entries;
	int n = S_ISDIR(st.st_mode) ? scandir(d->path, &entries, NULL, alphasort) : -1;
	char file[8192];

	for (int i = 0; i < n; i++) {
		snprintf(file, sizeof(file), "%s/%s", d->path, entries[i]->d_name);
		if (d->files < MAX_FILES && stat(file, &st) == 0 && S_ISREG(st.st_mode)) {
			snprintf(d->names[d->files], sizeof(d->names[0]), "%s", entries[i]->d_name);
			d->sizes[d->files++] = st.st_size;
		}
		free(entries[i]);
	}
	if (n >= 0)
		free(entries);
	return n >= 0 ? 0 : -1;
}

/* Reads the image, a folder's files one after the other; 0 when all was read */
static int read_image(device_t *d, long long offset, char *buf, int len)
{
	char file[8192];

	for (int i = 0; i < d->files && len > 0; offset -= d->sizes[i++]) {
		if (offset >= d->sizes[i])
			continue;
		if (d->type == TYPE_FOLDER)
			snprintf(file, sizeof(file), "%s/%s", d->path, d->names[i]);
		int fd = open(d->type == TYPE_FOLDER ? file : d->path, O_RDONLY);
		int n = len < d->sizes[i] - offset ? len : (int)(d->sizes[i] - offset);

		if (fd < 0 || pread(fd, buf, n, offset) != n) {
			if (fd >= 0)
				close(fd);
			return -1;
		}
		close(fd);
		buf += n;
		len -= n;
		offset += n;
	}
	return len == 0 ? 0 : -1;
}

static int connect_device(JNIEnv *env, device_t *d)
{
	if (sectype == 0)
		return link_connect(&d->link, ip, port);
	if (!cSSL)
		return -1;
	registering = &d->link;
	jint rc = (*env)->CallStaticIntMethod(env, cSSL, (*env)->GetStaticMethodID(env, cSSL, "createSocket", "(ILjava/lang/String;II)I"),
										  sectype, (*env)->NewStringUTF(env, ip), port, sectype);
	registering = NULL;
	if ((*env)->ExceptionCheck(env))
		(*env)->ExceptionClear(env);
	if (rc != 0 || !d->link.ssl)
		return -1;
	if (!(*env)->CallBooleanMethod(env, d->link.ssl, (*env)->GetMethodID(env, cSSL, "connect", "()Z"))) {
		link_close(env, &d->link);
		return -1;
	}
	return 0;
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_VUSPlugIn(JNIEnv *env, jobject obj, jint dev, jstring filepath, jint mountmode, jstring devtype)
{
	device_t *d = &devices[dev];
	char line[256];
	long long size = 0;

	if (d->plugged)
		return;
	if (mountmode <= TYPE_NONE || mountmode > TYPE_FOLDER) {
		msg(dev, MSG_NO_TYPE);
		return;
	}
	d->type = mountmode;
	get_string(env, filepath, d->path, sizeof(d->path));
	if (d->path[0] == 0) {
		msg(dev, MSG_NO_PATH);
		return;
	}
	if (list_image(d) != 0) {
		msg(dev, MSG_CANNOT_OPEN);
		return;
	}
	if (connect_device(env, d) != 0) {
		msg(dev, MSG_CONNECT_FAIL);
		return;
	}
	for (int i = 0; i < d->files; i++)
		size += d->sizes[i];
	link_printf(env, &d->link, "MOUNT %d %s %lld %s %s\n", dev, type_words[d->type], size, user, password);
	for (int i = 0; d->type == TYPE_FOLDER && i < d->files; i++)
		link_printf(env, &d->link, "FILE %lld %s\n", d->sizes[i], d->names[i]);
	if (d->type == TYPE_FOLDER)
		link_printf(env, &d->link, "END\n");
	if (link_readline(env, &d->link, line, sizeof(line)) < 0 || strcmp(line, "OK") != 0) {
		vm_print(env, "<3>", "device %d refused: %s", dev + 1, line);
		link_close(env, &d->link);
		msg(dev, MSG_REFUSED);
		return;
	}
	vm_print(env, "<6>", "device %d plugged in: %s, %lld bytes", dev + 1, d->path, size);
	pthread_mutex_lock(&lock);
	d->plugged = 1;
	d->unplug_msg = MSG_LINK_LOST;
	pthread_cond_broadcast(&dev_cond);
	pthread_mutex_unlock(&lock);
	put(&guis, DEV_BITS(dev) | GUI_OBJ_PLUGOUT);
	msg(dev, MSG_PLUGIN_OK);
}

/* Asks the BMC to unmount; the device's thread ends the link on its answer */
static void unplug(JNIEnv *env, int dev, int unplug_msg)
{
	device_t *d = &devices[dev];

	if (d->plugged) {
		d->unplug_msg = unplug_msg;
		link_printf(env, &d->link, "UNMOUNT %d\n", dev);
	}
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_VUSPlugOut(JNIEnv *env, jobject obj, jint dev, jint mountmode)
{
	unplug(env, dev, MSG_UNPLUG_OK);
}

/* Serves the BMC's reads for a device while it is plugged in */
static void serve_device(JNIEnv *env, int dev)
{
	device_t *d = &devices[dev];
	char line[256];
	long long offset;
	int len;

	while (1) {
		pthread_mutex_lock(&lock);
		while (!d->plugged && !terminated)
			pthread_cond_wait(&dev_cond, &lock);
		pthread_mutex_unlock(&lock);
		if (terminated)
			return;
		while (link_readline(env, &d->link, line, sizeof(line)) >= 0 && strcmp(line, "BYE") != 0) {
			if (sscanf(line, "READ %lld %d", &offset, &len) == 2 && len >= 0 && len <= MAX_READ
				&& read_image(d, offset, d->buf, len) == 0)
				link_write(env, &d->link, d->buf, len);
			else
				vm_print(env, "<3>", "device %d: cannot serve %s", dev + 1, line);
		}
		link_close(env, &d->link);
		vm_print(env, "<6>", "device %d unplugged", dev + 1);
		pthread_mutex_lock(&lock);
		d->plugged = 0;
		pthread_cond_broadcast(&dev_cond);
		pthread_mutex_unlock(&lock);
		put(&guis, type_gui(dev, d->type) | GUI_OBJ_SET_CB_IDX | (d->type << CB_IDX_SHIFT));
		msg(dev, d->unplug_msg);
	}
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartDev1Thread(JNIEnv *env, jobject obj)
{
	serve_device(env, 0);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartDev2Thread(JNIEnv *env, jobject obj)
{
	serve_device(env, 1);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartDev3Thread(JNIEnv *env, jobject obj)
{
	serve_device(env, 2);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartDev4Thread(JNIEnv *env, jobject obj)
{
	serve_device(env, 3);
}

/* Reports the number of devices plugged in when it changes */
JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartDevStatusThread(JNIEnv *env, jobject obj)
{
	int reported = -1;

	while (!terminated) {
		int count = 0;

		for (int dev = 0; dev < DEVICES; dev++)
			count += devices[dev].plugged;
		if (count != reported)
			(*env)->CallVoidMethod(env, obj, mGetVMCount, reported = count);
		sleep(1);
	}
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartShowMsgThread(JNIEnv *env, jobject obj)
{
	(*env)->CallVoidMethod(env, obj, mGetMsgID, take(&msgs));
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartChangeGUIObjectThread(JNIEnv *env, jobject obj)
{
	(*env)->CallVoidMethod(env, obj, mChangeGUIObject, take(&guis));
}

/* Unplugs a plugged image that disappears */
JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_StartCheckDevExistThread(JNIEnv *env, jobject obj)
{
	struct stat st;

	while (!terminated) {
		for (int dev = 0; dev < DEVICES; dev++)
			if (devices[dev].plugged && devices[dev].unplug_msg == MSG_LINK_LOST && stat(devices[dev].path, &st) != 0)
				unplug(env, dev, MSG_IMAGE_GONE);
		sleep(1);
	}
}

/* Unplugs all, waits for the BMC's answers a while, and ends the threads */
JNIEXPORT void JNICALL Java_tw_com_evvelio_vstorage_VirtualStorage_JThterminate(JNIEnv *env, jobject obj)
{
	struct timespec until;

	for (int dev = 0; dev < DEVICES; dev++)
		unplug(env, dev, MSG_UNPLUG_OK);
	clock_gettime(CLOCK_REALTIME, &until);
	until.tv_sec += 3;
	pthread_mutex_lock(&lock);
	for (int dev = 0; dev < DEVICES; dev++)
		while (devices[dev].plugged && pthread_cond_timedwait(&dev_cond, &lock, &until) == 0)
			;
	terminated = 1;
	pthread_cond_broadcast(&dev_cond);
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_ssl_SSLSocketVirtualStorageClient_initForNativeCode(JNIEnv *env, jclass cls)
{
	cSSL = (*env)->NewGlobalRef(env, cls);
}

JNIEXPORT void JNICALL Java_tw_com_evvelio_ssl_SSLSocketVirtualStorageClient_registerFunctionForNativeCode(JNIEnv *env, jobject obj, jclass cls, jobject readByteBuffer, jobject writeByteBuffer, jint secType)
{
	if (registering)
		link_set_ssl(env, registering, obj, readByteBuffer, writeByteBuffer);
}
