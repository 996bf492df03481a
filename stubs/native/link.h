/*
 * Stand-in for the maker's native libraries (libiKVM, libSharedLibrary): the link to the BMC that both use.
 * A plain link is a TCP socket. An encrypted link sends every byte through a Java TLS client object,
 * with sslWrite and sslRead on the direct buffers that the object registered.
 */
#ifndef LINK_H
#define LINK_H

#include <jni.h>
#include <pthread.h>

typedef struct {
	int fd;					/* the plain socket, -1 when none */
	jobject ssl;			/* global reference of the TLS client object, NULL for a plain link */
	char *rbuf;				/* its direct read buffer */
	char *wbuf;				/* its direct write buffer */
	jlong wcap;				/* the write buffer's capacity */
	char in[8192];			/* bytes received and not yet taken */
	int inpos, inlen;
	pthread_mutex_t wlock;
} link_t;

void link_init(link_t *l);
int link_connect(link_t *l, const char *ip, int port);
void link_set_ssl(JNIEnv *env, link_t *l, jobject ssl, jobject rbuf, jobject wbuf);
int link_is_open(link_t *l);
int link_write(JNIEnv *env, link_t *l, const void *data, int len);
int link_printf(JNIEnv *env, link_t *l, const char *fmt, ...);
int link_readline(JNIEnv *env, link_t *l, char *line, int max);
void link_close(JNIEnv *env, link_t *l);

#endif
