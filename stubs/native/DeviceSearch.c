/* Stand-in for the Windows drive-listing library DeviceSearch (native search of
 * unnamed.DeviceSearch): this machine has one root, listed as "/ DRIVE_FIXED". */
#include <jni.h>

JNIEXPORT jint JNICALL Java_unnamed_DeviceSearch_search(JNIEnv *env, jobject self, jobjectArray device)
{
	(*env)->SetObjectArrayElement(env, device, 0, (*env)->NewStringUTF(env, "/ DRIVE_FIXED"));
	return 0;
}
