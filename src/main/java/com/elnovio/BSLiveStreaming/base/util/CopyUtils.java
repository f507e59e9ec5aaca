/*
 * Makes deep copies by writing an object graph to an in-memory byte array with Java serialization
 * and reading it back. The result shares no objects with the source. Every object reachable from
 * the source must be Serializable, or writing throws NotSerializableException, which is an
 * IOException. One overload casts the result to List; the other returns a plain Object.
 */
package com.elnovio.BSLiveStreaming.base.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 深度复制，包括复制列表
 */

public class CopyUtils {

    public static List deepcopy(List srcList) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        //序列化
        out.writeObject(srcList);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        // The cast holds because the graph read back has the same class as the list that was
        // written.
        List destList = (List) in.readObject();
        return destList;
    }

    /**
     * Same round trip for any object; a null argument is written and read back as null.
     */
    public static Object deepcopy(Object object) throws Exception {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        //序列化
        out.writeObject(object);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return in.readObject();
    }
}
