/*
 * Stand-in for the maker's native libraries: the link layer shared by libiKVM64 and libSharedLibrary64.
 */
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#include "link.h"

void link_init(link_t *l)
{
	l->fd = -1;
	l->ssl = NULL;
	l->inpos = l->inlen = 0;
	pthread_mutex_init(&l->wlock, NULL);
}

/* Opens a plain link; 0 when connected */
int link_connect(link_t *l, const char *ip, int port)
{
	struct sockaddr_in addr;
	int fd = socket(AF_INET, SOCK_STREAM, 0);

	memset(&addr, 0, sizeof(addr));
	addr.sin_family = AF_INET;
	addr.sin_port = htons(port);
	if (fd < 0 || inet_pton(AF_INET, ip, &addr.sin_addr) != 1 || connect(fd, (struct sockaddr *)&addr, sizeof(addr)) != 0) {
		if (fd >= 0)
			close(fd);
		return -1;
	}
	l->fd = fd;
	l->inpos = l->inlen = 0;
	return 0;
}

/* Makes the link go through a connected TLS client object */
void link_set_ssl(JNIEnv *env, link_t *l, jobject ssl, jobject rbuf, jobject wbuf)
{
	l->ssl = (*env)->NewGlobalRef(env, ssl);
	l->rbuf = (*env)->GetDirectBufferAddress(env, rbuf);
	l->wbuf = (*env)->GetDirectBufferAddress(env, wbuf);
	l->wcap = (*env)->GetDirectBufferCapacity(env, wbuf);
	l->inpos = l->inlen = 0;
}

int link_is_open(link_t *l)
{
	return l->fd >= 0 || l->ssl != NULL;
}

static jint ssl_call(JNIEnv *env, link_t *l, const char *name, jint len)
{
	jclass cls = (*env)->GetObjectClass(env, l->ssl);
	jint rc = (*env)->CallIntMethod(env, l->ssl, (*env)->GetMethodID(env, cls, name, "(I)I"), len);

	(*env)->DeleteLocalRef(env, cls);
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionClear(env);
		return -1;
	}
	return rc;
}

/* Sends all bytes; 0 when sent */
int link_write(JNIEnv *env, link_t *l, const void *data, int len)
{
	const char *p = data;
	int rc = 0;

	pthread_mutex_lock(&l->wlock);
	while (len > 0 && rc == 0) {
		int n;

		if (l->ssl) {
			n = len < l->wcap ? len : (int)l->wcap;
			memcpy(l->wbuf, p, n);
			n = ssl_call(env, l, "sslWrite", n);
		}
		else
			n = l->fd >= 0 ? (int)send(l->fd, p, len, MSG_NOSIGNAL) : -1;
		if (n <= 0)
			rc = -1;
		p += n;
		len -= n;
	}
	pthread_mutex_unlock(&l->wlock);
	return rc;
}

int link_printf(JNIEnv *env, link_t *l, const char *fmt, ...)
{
	char line[1024];
	va_list ap;

	va_start(ap, fmt);
	vsnprintf(line, sizeof(line), fmt, ap);
	va_end(ap);
	return link_write(env, l, line, strlen(line));
}

/* Reads one line without its end; its length, -1 when the link ended */
int link_readline(JNIEnv *env, link_t *l, char *line, int max)
{
	int len = 0;

	while (1) {
		while (l->inpos < l->inlen) {
			char c = l->in[l->inpos++];

			if (c == '\n') {
				line[len] = 0;
				return len;
			}
			if (c != '\r' && len < max - 1)
				line[len++] = c;
		}
		if (l->ssl) {
			l->inlen = ssl_call(env, l, "sslRead", sizeof(l->in));
			if (l->inlen > 0)
				memcpy(l->in, l->rbuf, l->inlen);
		}
		else
			l->inlen = l->fd >= 0 ? (int)recv(l->fd, l->in, sizeof(l->in), 0) : -1;
		l->inpos = 0;
		if (l->inlen <= 0) {
			l->inlen = 0;
			return -1;
		}
	}
}

void link_close(JNIEnv *env, link_t *l)
{
	if (l->ssl) {
		jclass cls = (*env)->GetObjectClass(env, l->ssl);

		(*env)->CallBooleanMethod(env, l->ssl, (*env)->GetMethodID(env, cls, "disconnect", "()Z"));
		if ((*env)->ExceptionCheck(env))
			(*env)->ExceptionClear(env);
		(*env)->DeleteLocalRef(env, cls);
		(*env)->DeleteGlobalRef(env, l->ssl);
		l->ssl = NULL;
	}
	if (l->fd >= 0) {
		shutdown(l->fd, SHUT_RDWR);
		close(l->fd);
		l->fd = -1;
	}
	l->inpos = l->inlen = 0;
}
