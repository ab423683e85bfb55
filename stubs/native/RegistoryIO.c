/* Stand-in for the Windows-registry library RegistoryIO (native loadReg/saveReg of
 * unnamed.RegistoryIO). Values are kept in a plain file, its path from the environment variable
 * REGISTORY_FILE, by default registory.dat in the working directory. One entry a line:
 *   root TAB key path TAB name TAB type TAB value LF
 * each field as the bytes passed (key path, name and value in Shift_JIS). A missing file is an
 * empty store. loadReg returns the value length (0: empty), -1 key missing, -3 entry missing,
 * -4 type differs; saveReg replaces or appends the line and returns 0. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *store(void)
{
	const char *p = getenv("REGISTORY_FILE");
	return (p && *p) ? p : "registory.dat";
}

/* The whole store in a malloc'd buffer; *n is its length. */
static char *readStore(long *n)
{
	FILE *f = fopen(store(), "rb");
	char *b;
	*n = 0;
	if (f && fseek(f, 0, SEEK_END) == 0) {
		*n = ftell(f);
		fseek(f, 0, SEEK_SET);
	}
	b = malloc(*n + 1);
	if (f) {
		*n = fread(b, 1, *n, f);
		fclose(f);
	}
	return b;
}

/* "root TAB key TAB name TAB": *kl is the length up to the key's TAB, *pl the whole length. */
static char *prefix(JNIEnv *env, jstring root, jbyteArray key, jbyteArray name, long *kl, long *pl)
{
	const char *r = (*env)->GetStringUTFChars(env, root, NULL);
	long rl = strlen(r), k = (*env)->GetArrayLength(env, key), m = (*env)->GetArrayLength(env, name);
	char *p = malloc(rl + k + m + 3);
	memcpy(p, r, rl);
	p[rl] = '\t';
	(*env)->GetByteArrayRegion(env, key, 0, k, (jbyte *)p + rl + 1);
	p[rl + 1 + k] = '\t';
	*kl = rl + k + 2;
	(*env)->GetByteArrayRegion(env, name, 0, m, (jbyte *)p + *kl);
	p[*kl + m] = '\t';
	*pl = *kl + m + 1;
	(*env)->ReleaseStringUTFChars(env, root, r);
	return p;
}

JNIEXPORT jint JNICALL Java_unnamed_RegistoryIO_loadReg(JNIEnv *env, jobject self, jstring root,
	jbyteArray key, jbyteArray name, jstring type, jbyteArray result)
{
	long n, kl, pl, tl;
	char *p, *b, *s, *e;
	const char *t;
	jint r = -1;
	if (!root || !key || !name || !type || !result) return -2;
	p = prefix(env, root, key, name, &kl, &pl);
	t = (*env)->GetStringUTFChars(env, type, NULL);
	tl = strlen(t);
	b = readStore(&n);
	for (s = b; s < b + n; s = e + 1) {
		e = memchr(s, '\n', b + n - s);
		if (!e) e = b + n;
		if (e - s < kl || memcmp(s, p, kl)) continue;
		r = -3;
		if (e - s < pl || memcmp(s, p, pl)) continue;
		s += pl;
		if (e - s <= tl || memcmp(s, t, tl) || s[tl] != '\t') {
			r = -4;
			break;
		}
		s += tl + 1;
		r = e - s;
		if (r > (*env)->GetArrayLength(env, result)) r = (*env)->GetArrayLength(env, result);
		(*env)->SetByteArrayRegion(env, result, 0, r, (jbyte *)s);
		break;
	}
	free(b);
	free(p);
	(*env)->ReleaseStringUTFChars(env, type, t);
	return r;
}

JNIEXPORT jint JNICALL Java_unnamed_RegistoryIO_saveReg(JNIEnv *env, jobject self, jstring root,
	jbyteArray key, jbyteArray name, jstring type, jbyteArray value)
{
	long n, kl, pl, vl;
	char *p, *b, *s, *e;
	const char *t;
	jbyte *v;
	FILE *f;
	if (!root || !key || !name || !type || !value) return -2;
	p = prefix(env, root, key, name, &kl, &pl);
	b = readStore(&n);
	f = fopen(store(), "wb");
	if (!f) {
		free(b);
		free(p);
		return 1;
	}
	/* every other entry stays, the entry itself goes to the end */
	for (s = b; s < b + n; s = e + 1) {
		e = memchr(s, '\n', b + n - s);
		if (!e) e = b + n;
		if (e == s || (e - s >= pl && !memcmp(s, p, pl))) continue;
		fwrite(s, 1, e - s, f);
		fputc('\n', f);
	}
	t = (*env)->GetStringUTFChars(env, type, NULL);
	v = (*env)->GetByteArrayElements(env, value, NULL);
	vl = (*env)->GetArrayLength(env, value);
	fwrite(p, 1, pl, f);
	fprintf(f, "%s\t", t);
	fwrite(v, 1, vl, f);
	fputc('\n', f);
	fclose(f);
	(*env)->ReleaseByteArrayElements(env, value, v, JNI_ABORT);
	(*env)->ReleaseStringUTFChars(env, type, t);
	free(b);
	free(p);
	return 0;
}
