/*
 * Carries zipped request results: the varargs constructor stores them in arrayObj, while the
 * single-argument constructor also keeps its value in obj.
 */
package com.elnovio.BSLiveStreaming.base.api.net.zip;

public class ResultZip {
    public Object obj;
    public int tag;
    public Object[] arrayObj;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object arg6;

    public ResultZip(Object... t) {
        this.arrayObj = t;
    }

    public ResultZip(Object t) {
        this.obj = t;
        arrayObj = new Object[]{t};
    }

}
