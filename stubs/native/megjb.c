/*
 * Stand-in for CMG's native library libmegjb.so, which no registry serves. CmgSdkLoader only
 * loads it; this build's billing SDK stand-in calls nothing in it, so it is empty.
 */
