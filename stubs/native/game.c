/*
 * Stand-in for libgame.so, the game's native engine, which is not rebuilt here. It holds only the
 * memory that the game shares with Java: a few slots of four ints (slot 0 settings, slot 1 requests
 * from the game, slot 2 results for the game).
 */
#include <jni.h>

#define SLOTS 4
#define SLOT_INTS 4

static jint memory[SLOTS][SLOT_INTS];

JNIEXPORT void JNICALL Java_dfw_ifast_dfwface_writememory(JNIEnv *env, jclass cls, jintArray mem, jint offset)
{
	if (offset >= 0 && offset < SLOTS)
		(*env)->GetIntArrayRegion(env, mem, 0, SLOT_INTS, memory[offset]);
}

JNIEXPORT void JNICALL Java_dfw_ifast_dfwface_readmemory(JNIEnv *env, jclass cls, jintArray mem, jint offset)
{
	if (offset >= 0 && offset < SLOTS)
		(*env)->SetIntArrayRegion(env, mem, 0, SLOT_INTS, memory[offset]);
}
