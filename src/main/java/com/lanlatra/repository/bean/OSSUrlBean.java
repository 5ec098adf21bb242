package com.lanlatra.repository.bean;

/**
 * The app's config file from the OSS server (OssConfigApi).
 */
public class OSSUrlBean {
}
