/*
 * Wraps a list of LiveHelperPerson entries in its records field, with no logic.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import java.util.List;

public class LiveHelper {
    public List<LiveHelperPerson> records;
}
