/*
 * Declares three switchable backends through the environment switcher library's annotations: a
 * config-file source, the V1 API and the live module. Each private inner class marked @Module is
 * one backend. Each String field marked @Environment is one choice with a display alias and base
 * URL, and isRelease marks the production choice. The fields are never assigned; only the
 * annotations carry data.
 */
package com.elnovio.BSLiveStreaming.sdks;

import com.xiaomai.environmentswitcher.annotation.Environment;
import com.xiaomai.environmentswitcher.annotation.Module;

public class EnvironmentConfig {

    @Module(alias = "配置中心获取配置文件")
    private class BxOSS {
        @Environment(alias = "开发", url = "https://config-uat.example/default-XXX.json")
        private String dev;

        @Environment(alias = "线上", url = "https://config.example/default-XXX.json", isRelease = true)
        private String prod;

        @Environment(alias = "镜像", url = "https://config-uat.example/default-XXX.json")
        private String uat;

    }

    @Module(alias = "2、碧选V1_API")
    private class BxAPIV1 {
        @Environment(alias = "开发", url = "http://172.16.6.121:10000/")
        private String dev;

        @Environment(alias = "线上", url = "https://api-v1.example/", isRelease = true)
        private String prod;

        @Environment(alias = "镜像", url = "https://api-v1-uat.example/")
        private String uat;

    }

    /**
     * app模块
     */
    @Module(alias = "1、直播模块")
    private class App {
        @Environment(alias = "开发", url = "http://172.16.6.122:9000/")
        private String dev;

        @Environment(alias = "线上", url = "https://live-api.example/", isRelease = true)
        private String prod;

        @Environment(alias = "镜像", url = "https://live-api-uat.example/")
        private String uat;

    }

}
