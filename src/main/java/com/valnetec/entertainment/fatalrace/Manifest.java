/*
 * Holds one custom permission name as a string constant inside a nested permission class.
 */
package com.valnetec.entertainment.fatalrace;

public final class Manifest {
    public static final class permission {
        public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.coco.entertainment.immortalracer.qilong.baidu";
    }
}
